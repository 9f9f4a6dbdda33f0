/*
 * Draws a region of an image, given by a packed source offset and size, into a destination size
 * taken from the draw scope. Alpha and the color filter arrive through the Painter setters. They
 * are passed, together with the region and filterQuality, to a single draw call in onDraw. The
 * constructor checks the packed values before any drawing can happen.
 */
package painter

import Q.weldenor_2
import Q.kana_2

import l.midori

import m.meihaku_2
import m.misuzu_2
import m.mochizou_2

import o.tanaka_2

import q2.momoko

class BitmapPainter(
    val image: mochizou_2,
    srcOffset: Long,
    srcSize: Long
) : Painter() {
    val srcOffset: Long = srcOffset
    val srcSize: Long = srcSize
    private var alpha: Float = 1.0f
    private var colorFilter: misuzu_2? = null
    var filterQuality: Int = 1

    /**
     * Holds srcSize, so intrinsicSize reports the size of the source region rather than the whole
     * image.
     */
    val packedSrcOffset: Long = srcSize

    init {
        // Packed values: x / width in the high 32 bits, y / height in the low 32 bits
        require((srcOffset shr 32).toInt() >= 0 && (srcOffset and 0xFFFFFFFFL).toInt() >= 0)
        // Example: for a 100x50 image, a srcSize packed as (100 shl 32) or 50 passes. A width of
        // 101 fails with IllegalArgumentException, and so does any half whose 32 bits read as a
        // negative Int.
        require(
            (srcSize shr 32).toInt() >= 0 && (srcSize and 0xFFFFFFFFL).toInt() >= 0 &&
                (srcSize shr 32).toInt() <= image.liyuu.width && (srcSize and 0xFFFFFFFFL).toInt() <= image.liyuu.height
        )
    }

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: misuzu_2?) {
        this.colorFilter = colorFilter
    }

    override fun intrinsicSize(): Long = momoko.yurupa(packedSrcOffset)

    override fun onDraw(drawScope: tanaka_2) {
        // The draw scope size is split into width and height, each is passed through miwatasu, and
        // the two are repacked as the destination size.
        val dstSize = momoko.liyuu(p8.liyuu_2.miwatasu(midori.kazuya(drawScope.miyako())), p8.liyuu_2.miwatasu(midori.tamako(drawScope.miyako())))
        // 328 is the mask of the arguments left at their defaults
        tanaka_2.tanaka(drawScope, image, srcOffset, srcSize, dstSize, alpha, colorFilter, filterQuality, 328)
    }

    override fun hashCode(): Int {
        val result = image.hashCode() * 31
        val combined = kotlin.collections.liyuu_2.midori(kotlin.collections.liyuu_2.midori(result, srcOffset, 31), srcSize, 31)
        return filterQuality.hashCode() + combined
    }

    /**
     * alpha and colorFilter are not compared, so painters that differ only in those values are
     * equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (!meihaku_2.shiori(filterQuality, other.filterQuality)) return false
        return true
    }

    /**
     * filterQuality values 0 to 3 print as None, Low, Medium and High, and any other value prints
     * Unknown.
     */
    override fun toString(): String {
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=${kana_2.liyuu(srcOffset)}, " +
                "srcSize=${weldenor_2.liyuu(srcSize)}, " +
                "filterQuality=${
                    if (meihaku_2.shiori(filterQuality, 0)) "None"
                    else if (meihaku_2.shiori(filterQuality, 1)) "Low"
                    else if (meihaku_2.shiori(filterQuality, 2)) "Medium"
                    else if (meihaku_2.shiori(filterQuality, 3)) "High"
                    else "Unknown"
                }" +
                ")"
    }
}
