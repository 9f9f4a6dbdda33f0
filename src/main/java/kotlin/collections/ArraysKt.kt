/*
 * Static helpers that each forward to one kotlin.collections call: copyInto with various offset
 * and range arguments, sortWith over a prefix, fill, plus and joinToString. The argument order
 * differs from helper to helper, so callers must match each signature rather than the copyInto
 * order. copyInto throws when a range falls outside either array.
 */
package kotlin.collections

import java.io.IOException

import markers.FillMarker

class ArraysKt private constructor() : ArraysKt___ArraysKt() {
    companion object {
        @JvmStatic
        fun weldenor(source: ByteArray, startIndex: Int, endIndex: Int, destination: ByteArray) {
            // Copies source[startIndex, endIndex) to the start of destination.
            source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
        }

        // Bit 8 of the defaults mask copies up to the end of the source instead of endIndex.
        @JvmStatic
        fun kana(endIndex: Int, defaultsMask: Int, source: IntArray, destination: IntArray) {
            // With mask 8 and a 10-element source, all 10 elements are copied; with mask 0 and
            // endIndex 4, only the first 4 are copied.
            source.copyInto(destination, 0, 0, if ((defaultsMask and 8) != 0) source.size else endIndex)
        }

        @JvmStatic
        fun <T> kaori(array: Array<T>, comparator: Comparator<in T>, toIndex: Int) {
            // Sorts only indices 0 until toIndex and leaves the rest in place.
            array.sortWith(comparator, 0, toIndex)
        }

        @JvmStatic
        fun kazuya(source: FloatArray, destination: FloatArray, endIndex: Int) {
            source.copyInto(destination, 0, 0, endIndex)
        }

        @JvmStatic
        fun liyuu(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
            source.copyInto(destination, destinationOffset, startIndex, endIndex)
        }

        @JvmStatic
        fun midori(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            source.copyInto(destination, destinationOffset, startIndex, endIndex)
        }

        @JvmStatic
        fun <T> mio(source: Array<out T>, destination: Array<T>, endIndex: Int) {
            // Copies source[0, endIndex) to destination, starting at index 0.
            source.copyInto(destination, endIndex = endIndex)
        }

        @JvmStatic
        fun miyako(array: Array<Any?>) {
            // Sets every slot to null, which drops the references the array held.
            array.fill(null)
        }

        @JvmStatic
        fun mochizou(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            source.copyInto(destination, destinationOffset, startIndex, endIndex)
        }

        // Appends the set itself as a single element.
        @JvmStatic
        fun momoko(set: Set<*>, array: Array<Any?>): Array<Any?> = array.plus(element = set)

        @JvmStatic
        fun sakura(array: IntArray) {
            array.fill(-1)
        }

        @JvmStatic
        fun shiori(source: FloatArray, destination: FloatArray) {
            // Copies exactly the first six floats, so both arrays need at least six elements.
            source.copyInto(destination, endIndex = 6)
        }

        @JvmStatic
        fun tamako(source: ByteArray, destinationOffset: Int, startIndex: Int, destination: ByteArray, endIndex: Int) {
            source.copyInto(destination, destinationOffset, startIndex, endIndex)
        }

        @JvmStatic
        fun <T> tanaka(source: Array<out T>, destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            source.copyInto(destination, destinationOffset, startIndex, endIndex)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun yukari(array: Array<*>): String = array.joinToString()

        @JvmStatic
        fun yuu(array: Array<Any?>, element: FillMarker, fromIndex: Int, toIndex: Int) {
            // Fills only the indices from fromIndex until toIndex, each with the same element
            // reference.
            array.fill(element, fromIndex, toIndex)
        }
    }
}
