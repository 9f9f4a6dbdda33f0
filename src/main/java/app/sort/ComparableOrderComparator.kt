/*
 * Orders comparables naturally when kind is 0 and in reverse for any other kind, with two shared
 * instances covering both directions.
 */
package app.sort

class ComparableOrderComparator(val kind: Int) : Comparator<Comparable<Any>> {
   override fun reversed(): Comparator<Comparable<Any>> {
      // Returns the shared instance of the opposite direction, so reversing twice restores the
      // original order.
      return if (kind != 0) REVERSE_ORDER else REVERSED_ORDER;
   }

   override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
      return when (kind) {
         0 -> a.compareTo(b)
         else -> b.compareTo(a)
      }
   }

   companion object {
      @JvmField
      val REVERSE_ORDER: ComparableOrderComparator = ComparableOrderComparator(0)
      @JvmField
      val REVERSED_ORDER: ComparableOrderComparator = ComparableOrderComparator(1)
   }
}
