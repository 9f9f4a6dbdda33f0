/*
 * Compares two values key by key in selector order, returning the first nonzero result, or 0 if
 * all keys tie or there are no selectors.
 */
package app.sort

import kotlin.comparisons.compareValues

class SelectorsComparator(selectors: Array<(Any?) -> Comparable<*>?>) : Comparator<Any?> {
   @JvmField
   val selectors: Array<(Any?) -> Comparable<*>?>

   init {
      this.selectors = selectors;
   }

   override fun compare(a: Any?, b: Any?): Int {
      val count: Int = this.selectors.size;
      var result: Int = 0
      var index: Int = 0

      while (index < count) {
         val selector = this.selectors[index];
         // Null keys sort before non-null ones, as compareValues defines.
         val diff: Int = compareValues(selector.invoke(a) as Comparable<*>?, selector.invoke(b) as Comparable<*>?);
         result = diff;
         if (diff != 0) {
            break;
         }

         index += 1;
      }

      return result;
   }
}
