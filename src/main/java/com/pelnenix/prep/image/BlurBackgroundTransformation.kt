/*
 * Fits an image into the target size without cropping and fills the leftover area with a blurred,
 * tinted copy of the same image. transform first checks whether the aspect ratio already matches.
 * If it does not, blurDownscaled center-crops the source into a small pooled bitmap and blurs it.
 * drawWithOverlay then stretches that blur to full size, tints it and draws the whole source
 * fitted and centered on top. equals, hashCode and updateDiskCacheKey build the cache identity
 * from the three constructor fields, and companion counters log the average time across all
 * instances.
 */
package com.pelnenix.prep.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.SystemClock
import android.util.DisplayMetrics
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.pelnenix.sdk.log.Logger
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// Blurs a downscaled copy of the image as background, darkens it with an overlay color
// and draws the original image centered on top.
class BlurBackgroundTransformation : jp.wasabeef.glide.transformations.BitmapTransformation {
    /**
     * This value is in unscaled units: blurDownscaled multiplies it by the display density and
     * divides it by downSamplingFactor.
     */
    private val blurRadius: Int
    /**
     * This is the divisor for the background size, so with 4 a 400x400 output blurs a 100x100
     * bitmap.
     */
    private val downSamplingFactor: Float
    private val overlayColor: Int

    /**
     * @param blurRadius     Blur radius, scaled by the display density and the down sampling factor.
     * @param overlayColor   Overlay color of the background
     */
    @JvmOverloads constructor(
        blurRadius: Int = DEFAULT_BLUR_RADIUS_SCALE,
        downSamplingFactor: Float = DEFAULT_DOWN_SAMPLING_FACTOR,
        overlayColor: Int = DEFAULT_OVERLAY_COLOR
    ) : super() {
        this.blurRadius = blurRadius
        this.downSamplingFactor = downSamplingFactor
        this.overlayColor = overlayColor
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val startTime: Long = SystemClock.elapsedRealtime()

        val widthToHeightRatio =
            toTransform.width.toFloat() / toTransform.height.toFloat()
        val expectedWidthToHeightRatio =
            outWidth.toFloat() / outHeight.toFloat()
        val scale: Float =
            outWidth.toFloat() / toTransform.width.toFloat()

        val a: Float =
            abs(widthToHeightRatio - expectedWidthToHeightRatio)
        // Example: a 1000x500 source for a 500x250 output has ratio 2 on both sides, so no
        // background is needed, and scale 0.5 selects a plain downscale. A source narrower than
        // the output is returned unchanged, never enlarged.
        if (a < 0.0001) {
            // ratio not really changed, just scale to expected size or leave it
            return if (scale < 1) {
                Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, false)
            } else {
                toTransform
            }
        }

        // Only mismatched ratios reach this point, and only they need a background to fill the
        // empty bands.
        val blurredBitmap: Bitmap =
            blurDownscaled(context, toTransform, pool, outWidth, outHeight)
        val transformedBitmap: Bitmap = drawWithOverlay(
            blurredBitmap,
            toTransform,
            overlayColor,
            pool,
            outWidth,
            outHeight
        )

        pool.put(blurredBitmap) // give the intermediate blurred bitmap back to the pool

        val duration = SystemClock.elapsedRealtime() - startTime
        // The counters live in the companion object, so the average covers every instance. For
        // example, durations of 30 and 50 ms give 40.
        transformCount++
        totalTransformTimeMs += duration
        val avgTime = (totalTransformTimeMs.toFloat() / transformCount).roundToInt()
        Logger.d(CONVERTER_TAG, "Transformation time = $duration")
        Logger.d(CONVERTER_TAG, "            Average = $avgTime")

        return transformedBitmap
    }

    private fun drawWithOverlay(
        blurredBitmap: Bitmap,
        toTransform: Bitmap,
        overlayColor: Int,
        pool: BitmapPool,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val outWidthFloat: Float = outWidth.toFloat()
        val outHeightFloat: Float = outHeight.toFloat()
        val transformedBitmap: Bitmap =
            pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(transformedBitmap)
        // The small blurred bitmap is stretched over the whole output, and the filter flag smooths
        // the enlargement.
        canvas.drawBitmap(
            blurredBitmap,
            Rect(0, 0, blurredBitmap.width, blurredBitmap.height),
            Rect(0, 0, outWidth, outHeight),
            Paint(Paint.FILTER_BITMAP_FLAG)
        )

        // apply color overlay
        canvas.drawColor(overlayColor)

        // center image
        val scale: Float = min(
            outWidthFloat / toTransform.width.toFloat(),
            outHeightFloat / toTransform.height.toFloat()
        )

        // The fit scale uses min so the whole source stays visible. For example, 800x600 into
        // 400x400 gives min(0.5, 0.667) = 0.5, which yields 400x300.
        val scaledWidth: Float = toTransform.width.toFloat() * scale
        val scaledHeight: Float = toTransform.height.toFloat() * scale

        // In that example top = (400 - 300) / 2 = 50 and left = 0, leaving 50-pixel bands above
        // and below where the tinted background shows.
        val top: Int = ((outHeightFloat - scaledHeight) / 2).roundToInt()
        val left: Int = ((outWidthFloat - scaledWidth) / 2).roundToInt()

        // A null source rect draws the entire source bitmap into the centered destination rect.
        canvas.drawBitmap(
            toTransform,
            null,
            Rect(left, top, (left + scaledWidth).roundToInt(), (top + scaledHeight).roundToInt()),
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        return transformedBitmap
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BlurBackgroundTransformation) {
            return false
        }
        // These are the same three fields that updateDiskCacheKey writes, so any new field that
        // changes the output must be added to both places.
        return this.blurRadius == other.blurRadius
                && this.downSamplingFactor == other.downSamplingFactor
                && this.overlayColor == other.overlayColor
    }

    override fun hashCode(): Int {
        // Every instance returns the same hash, which stays consistent with equals because equal
        // instances always share it. Instances with different settings are told apart only by
        // equals.
        return CACHE_KEY_NAME.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(CACHE_KEY_BYTES)
        // The cache key is the name bytes plus 12 bytes: a 4-byte int, a 4-byte float and a 4-byte
        // int, the same fields equals compares.
        val result: ByteBuffer = ByteBuffer.allocate(12)
        result.putInt(blurRadius).putFloat(downSamplingFactor).putInt(overlayColor)
        messageDigest.update(result.array())
    }

    private fun blurDownscaled(
        context: Context,
        bitmap: Bitmap,
        pool: BitmapPool,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // With the default factor of 4, a 400x400 output gives a 100x100 background bitmap.
        val width: Int = (outWidth / downSamplingFactor).roundToInt()
        val height: Int = (outHeight / downSamplingFactor).roundToInt()
        val downscaled: Bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)

        val canvas: Canvas = Canvas(downscaled)
        val paint: Paint = Paint()
        paint.setFlags(Paint.FILTER_BITMAP_FLAG)
        // max makes the source cover the small bitmap completely, cropping the overflow. For
        // example, 800x600 into 100x100 gives max(0.125, 0.167) = 0.167, which yields about
        // 133x100.
        val scale: Float =
            max(
                downscaled.width.toFloat() / bitmap.width,
                downscaled.height.toFloat() / bitmap.height
            )

        val matrix: Matrix = Matrix()
        matrix.postScale(scale, scale)
        // The translation centers the overflow. In that example left = (100 - 133) / 2, about -17,
        // and top = 0, so equal strips are cut from the left and right.
        val left: Float = (downscaled.width - bitmap.width * scale) / 2
        val top: Float = (downscaled.height - bitmap.height * scale) / 2
        matrix.postTranslate(left, top)
        canvas.drawBitmap(bitmap, matrix, paint)

        val displayMetrics: DisplayMetrics = context.getResources().displayMetrics
        // Example: the default 30 at density 2 with factor 4 gives 30 * 2 / 4 = 15 pixels on the
        // small bitmap. The later stretch to full size enlarges that radius by the same factor.
        val scaledBlurRadius: Int =
            (blurRadius * displayMetrics.density / downSamplingFactor).roundToInt()
        return jp.wasabeef.glide.transformations.internal.FastBlur.blur(downscaled, scaledBlurRadius, true)
    }

    companion object {
        private val CACHE_KEY_NAME: String = "BlurBackgroundTransformation"
        private val CACHE_KEY_BYTES: ByteArray = CACHE_KEY_NAME.toByteArray(Charsets.UTF_8)

        private val DEFAULT_BLUR_RADIUS_SCALE = 30

        private val DEFAULT_DOWN_SAMPLING_FACTOR = 4f

        // translucent black
        private val DEFAULT_OVERLAY_COLOR = 0x2F000000

        private val CONVERTER_TAG = "BlurBackgroundTransformation"

        /**
         * These counters are shared by all instances and updated on each transform that takes the
         * blur path.
         */
        private var transformCount = 0
        private var totalTransformTimeMs: Long = 0
    }
}
