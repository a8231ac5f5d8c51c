/*
 * Blurs a bitmap for Glide. It copies the pixels into an int array and, for each repeat, runs a
 * horizontal box-blur pass and then a vertical one. The result is written into a bitmap taken from
 * Glide's pool. The disk cache key, equals and hashCode depend only on radius and repeat, so
 * instances with equal values count as the same transformation.
 */
package com.quavaren.hubbard.widget.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an image with a box blur of the given radius, repeated (a few repeats approach a gaussian
 * blur).
 */
class BlurTransformation(
    context: Context,
    private val radius: Int,
    private val repeat: Int,
) : BitmapTransformation() {

    /**
     * outWidth and outHeight are not read, so the result always has the source's size; the
     * source's pixels are only read into the array.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        // Each repeat blurs rows (step 1, rows width apart) and then columns (step width, columns
        // 1 apart); with repeat 0 the image comes back unchanged.
        repeat(repeat) {
            boxBlur(pixels, width, height, 1, width)
            boxBlur(pixels, height, width, width, 1)
        }
        // setPixels fills all width*height pixels, so nothing from a reused pooled bitmap shows
        // through.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * Averages each pixel with its radius neighbours along one direction: lines of length pixels
     * step by step, one line after another by lineStep.
     */
    private fun boxBlur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        // The line is copied first so each average reads this pass's unblurred values, not ones
        // already written back earlier in the same line.
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[l * lineStep + i * step]
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                // The window is clamped at the edges and n counts only pixels inside it: with
                // radius 2 at i = 0, from is 0, to is 2 and n is 3.
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                for (j in from..to) {
                    val c = line[j]
                    // ushr keeps alpha in 0..255, where shr would sign-extend pixels with alpha
                    // above 127; the four 8-bit channels are summed separately.
                    a += c ushr 24
                    r += (c shr 16) and 0xFF
                    g += (c shr 8) and 0xFF
                    b += c and 0xFF
                }
                val n = to - from + 1
                // Integer division truncates, and each average stays within 0..255, so the shifted
                // channels repack without overlapping.
                pixels[l * lineStep + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key changes with radius or repeat, so cached results of different strength are kept
        // apart.
        messageDigest.update("blur:$radius:$repeat".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation && other.radius == radius && other.repeat == repeat

    /**
     * Agrees with equals: the same radius and repeat give the same hash.
     */
    override fun hashCode(): Int = radius * 31 + repeat
}
