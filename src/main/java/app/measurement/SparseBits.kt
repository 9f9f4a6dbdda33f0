/*
 * Stores a bit sequence in 64-bit words linked through next: each word holds indices 0 to 63 and
 * passes higher indices to the next word, minus 64. Chunks built with type 3 form that chain. The
 * other constructors reuse the same fields to hold an executor, a clock or a line source, and
 * readHeaders treats bits as a running count. insert and removeAt carry bits across word
 * boundaries, so the chain behaves as one list.
 */
package app.measurement

import http.HeaderList
import http.HeaderListBuilder
import io.LineSource
import java.io.EOFException
import java.util.concurrent.Executors
import time.Clock
import util.Checks

class SparseBits {

    @JvmField
    val type: Int
    @JvmField
    var next: Any? = null
    @JvmField
    var bits: Long = 0

    constructor(type: Int) {
        this.type = type
        // Type 3 starts as an empty plain chunk; any other type puts an executor in next and a
        // fixed starting value in bits.
        when (type) {
            3 -> this.bits = 0
            else -> {
                this.next = Executors.newSingleThreadExecutor()
                this.bits = 536870912L
            }
        }
    }

    constructor(clock: Clock) {
        type = 0
        Checks.checkNotNull(clock)
        this.next = clock
    }

    constructor(source: LineSource) {
        type = 1
        this.next = source
        this.bits = 262144L
    }

    fun clear() {
        bits = 0
        val bundle = next as SparseBits?
        if (bundle != null) bundle.clear()
    }

    fun removeAt(i: Int): Boolean {
        if (i >= 64) {
            ensureNext()
            return (next as SparseBits).removeAt(i - 64)
        }
        val mask = 1L shl i
        val result = bits and mask != 0L

        // Clear bit at index i
        bits = bits and mask.inv()

        // Split into the bits below and above i
        val lowerBits = mask - 1L // bits below i
        // Example: i = 2 with bits 0b110110 becomes 0b110010 after clearing, so retainedLower is
        // 0b10 and retainedUpper is 0b110000; shifting gives 0b11000, and the result is 0b11010.
        val retainedLower = bits and lowerBits

        val upperBits = lowerBits.inv() // bits above i
        val retainedUpper = bits and upperBits

        // Move the upper bits down by one position
        val shiftedUpper = java.lang.Long.rotateRight(retainedUpper, 1)

        // Combine back
        bits = (shiftedUpper or retainedLower)
        val bucket = next as SparseBits?
        if (bucket != null) {
            // Pulls the next word's bit 0 into bit 63 and then removes it there, so the shift
            // carries down the whole chain.
            if (bucket.get(0)) {
                set(63)
            }
            (next as SparseBits).removeAt(0)
        }
        return result
    }

    fun ensureNext() {
        if (next == null) {
            next = SparseBits(3)
        }
    }


    // Clears the bit at index i
    fun clearBit(i: Int) {
        if (i >= 64) {
            val bundle = next as SparseBits?
            if (bundle != null) bundle.clearBit(i - 64)
        } else {
            val mask = 1L shl i
            bits = bits and mask.inv()
        }
    }

    @Throws(EOFException::class)
    fun readHeaders(): HeaderList {
        val headers = HeaderListBuilder(0)
        while (true) {
            // Each line is read with the current bits value, which then drops by that line's
            // length; an empty line ends the block.
            val line = (next as LineSource).readLine(bits)
            bits -= line.length.toLong()
            if (line.isEmpty()) {
                break
            }
            // Searching from index 1 means a leading colon is never the separator: "Host:x" gives
            // name "Host" and value "x", while ":path" goes to the else branch.
            val index = line.indexOf(':', 1)
            if (index != -1) {
                val name = line.substring(0, index)
                val value = line.substring(index + 1)
                headers.add(name, value)
            } else {
                // No separator after the first character: store without a name
                headers.add(
                    "",
                    if (line[0] == ':') line.substring(1) else line,
                )
            }
        }
        return headers.build()
    }

    // Returns the value of the bit at index i
    fun get(i: Int): Boolean {
        if (i >= 64) {
            // Reading past index 63 appends empty words through ensureNext, so get can grow the
            // chain.
            ensureNext()
            return (next as SparseBits).get(i - 64)
        }
        return bits and (1L shl i) != 0L
    }

    // Sets the bit at index i
    fun set(i: Int) {
        if (i >= 64) {
            ensureNext()
            (next as SparseBits).set(i - 64)
        } else {
            bits = bits or (1L shl i)
        }
    }

    // Counts the set bits below index i
    fun rank(i: Int): Int {
        // Adds the full count of each earlier word to the masked count of the word holding i;
        // rank(3) on bits 0b1011 masks with 0b111 and returns 2.
        val bun = next as SparseBits?
        if (bun == null) {
            return if (i >= 64) {
                java.lang.Long.bitCount(bits)
            } else {
                java.lang.Long.bitCount(bits and ((1L shl i) - 1L))
            }
        } else {
            return if (i >= 64) {
                java.lang.Long.bitCount(bits) + bun.rank(i-64)
            } else {
                java.lang.Long.bitCount(bits and ((1L shl i) - 1L))
            }
        }

    }

    // Inserts a bit at index i and shifts higher bits up
    fun insert(i: Int, bit: Boolean) {
        if (i >= 64) {
            ensureNext()
            return (next as SparseBits).insert(i - 64, bit)
        } else {
            // Saves bit 63 before the shift drops it, so it can be inserted at index 0 of the next
            // word.
            val last = bits and Long.MIN_VALUE
            val mask = (1L shl i) - 1L
            val lower = bits and mask
            val upper = bits and mask.inv()
            // Example: i = 1 with bits 0b101 gives lower 0b1 and upper 0b100, which becomes
            // 0b1000, so bits is 0b1001 before bit 1 is written.
            bits = (upper shl 1) or lower
            if (bit) {
                set(i)
            } else {
                clearBit(i)
            }
            // The carry moves on whenever a next word exists, even when it is zero, because every
            // later bit must still move up by one.
            if (last != 0L || next != null) {
                ensureNext()
                (next as SparseBits).insert(0, last != 0L)
            }
        }
    }

    override fun toString(): String {
        when (type) {
            3 -> {
                // Deeper words print first, each joined to the next by "xx".
                if (next == null) return java.lang.Long.toBinaryString(bits) else return next.toString() + "xx" +java.lang.Long.toBinaryString(bits)

            }
        }
        return super.toString()
    }

}
