/*
 * Static helpers that each forward to one Kotlin collection call: element access, removal, search,
 * copying, reversal, zipping, sorting and joining. The file suppresses visibility checks so it can
 * reach internal library functions such as collectionSizeOrDefault and optimizeReadOnlyList.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import functions.UnaryFunction
import items.ItemCollection
import kotlin.random.Random
import randomness.RandomSource

class CollectionsKt private constructor() : CollectionsKt___CollectionsKt() {
    companion object {
        @JvmStatic
        fun weldenor(index: Int, list: List<*>) {
            list.getOrNull(index)
        }

        /**
         * Returns the element added first, since LinkedHashSet keeps insertion order, or null when
         * the set is empty.
         */
        @JvmStatic
        fun <T> kana(set: LinkedHashSet<T>): T? = set.firstOrNull()

        @JvmStatic
        fun <T> kaori(list: ArrayList<T>): T? = list.removeFirstOrNull()

        /**
         * The list must already be sorted ascending with nulls first, since binarySearch orders
         * null below any value. A miss returns minus the insertion point minus one: searching 5 in
         * [1, 3, 7] gives -3.
         */
        @JvmStatic
        fun <T : Comparable<T>> kazuya(list: List<T?>, element: T?): Int = list.binarySearch(element)

        @JvmStatic
        fun <T> lemon(list: List<T>): T {
            val items: Iterable<T> = list
            // Throws when the list is empty or holds more than one element.
            return items.single()
        }

        @JvmStatic
        fun <T> liyuu(list: ArrayList<in T>, elements: Array<out T>) {
            list.addAll(elements)
        }

        /**
         * Returns a new list without the last element; an empty list gives an empty list.
         */
        @JvmStatic
        fun <T> midori(list: List<T>): List<T> = list.dropLast(1)

        // Each set bit of the defaults mask replaces the matching argument with the library default.
        @JvmStatic
        fun mio(
            iterable: Iterable<Any?>,
            separator: String?,
            prefix: String?,
            postfix: String?,
            transform: UnaryFunction?,
            defaultsMask: Int
        ): String {
            @Suppress("UNCHECKED_CAST")
            return iterable.joinToString(
                separator = if ((defaultsMask and 1) != 0) ", " else separator.toString(),
                prefix = if ((defaultsMask and 2) != 0) "" else prefix.toString(),
                postfix = if ((defaultsMask and 4) != 0) "" else postfix.toString(),
                limit = if ((defaultsMask and 8) != 0) -1 else 0,
                truncated = if ((defaultsMask and 16) != 0) "..." else "null",
                transform = if ((defaultsMask and 32) != 0) null else transform as ((Any?) -> CharSequence)?
            )
        }

        @JvmStatic
        fun <T> misuzu(list: ArrayList<T>) {
            list.removeLastOrNull()
        }

        @JvmStatic
        fun <T> mitsuki(list: List<T>): List<T> = list.reversed()

        /**
         * The pairs run only as long as the shorter list.
         */
        @JvmStatic
        fun <T, R> miwatasu(list: List<T>, other: ArrayList<R>): List<Pair<T, R>> = list.zip(other)

        @JvmStatic
        fun <T> miyako(list: List<T>, element: T): List<T> = list.plus(element = element)

        /**
         * Returns the size when the iterable is a Collection, and 10 otherwise.
         */
        @JvmStatic
        fun mochizou(iterable: Iterable<*>): Int = iterable.collectionSizeOrDefault(10)

        @JvmStatic
        fun <T> momoko(list: List<T>, random: RandomSource): T = list.random(random as Random)

        /**
         * May return a shared empty or single-element list instead of the given ArrayList.
         */
        @JvmStatic
        fun <T> sakura(list: ArrayList<T>): List<T> = list.optimizeReadOnlyList()

        @JvmStatic
        fun shiori(list: ArrayList<*>, builder: StringBuilder): Appendable = list.joinTo(builder, "\n")

        @JvmStatic
        fun <T> tamako(collection: MutableCollection<in T>, elements: Iterable<T>) {
            collection.addAll(elements)
        }

        /**
         * A count larger than the size gives an empty list, and a negative count throws.
         */
        @JvmStatic
        fun <T> tanaka(count: Int, list: List<T>): List<T> = list.drop(count)

        @JvmStatic
        fun <T : Comparable<T>> tazusawaru(list: List<T>): List<T> = list.sorted()

        @JvmStatic
        fun tsugeru(list: ArrayList<Int>): IntArray = list.toIntArray()

        /**
         * Duplicates collapse, and the order of first occurrences is kept.
         */
        @JvmStatic
        fun <T> tsuusetsu(list: List<T>): Set<T> = list.toMutableSet()

        @JvmStatic
        fun yukari(first: ItemCollection, second: ItemCollection): List<*> = first.plus(second)

        /**
         * Returns null when the list is empty.
         */
        @JvmStatic
        fun <T : Comparable<T>> yuu(list: ArrayList<T>): T? = list.minOrNull()
    }
}
