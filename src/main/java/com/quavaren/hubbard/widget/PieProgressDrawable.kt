/*
 * Draws a disc across its bounds at a quarter of the paint's alpha. Over it, a wedge starts at the
 * top and sweeps clockwise for progress × 360 degrees at full alpha. Setting progress clamps the
 * value and asks for a redraw.
 */
package com.quavaren.hubbard.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The share done, from 0 to 1, as a pie in color over a faint disc.
 */
class PieProgressDrawable(color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val oval = RectF()

    var progress: Float = 0f
        set(value) {
            // For example, 1.5 becomes 1 and draws a full circle, and -0.2 becomes 0 and draws no
            // wedge.
            field = value.coerceIn(0f, 1f)
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        // The oval fills the bounds, so bounds that are not square draw an ellipse.
        oval.set(bounds)
        val alpha = paint.alpha
        // Integer division applies here, so an alpha of 255 draws the faint disc at 63.
        paint.alpha = alpha / 4
        canvas.drawOval(oval, paint)
        // Restoring the alpha lets the wedge, and later draws, use the value from setAlpha.
        paint.alpha = alpha
        // A start of -90 degrees is the top of the circle. A progress of 0.25 sweeps 90 degrees,
        // round to the right side, and useCenter set to true closes the arc into a pie slice.
        canvas.drawArc(oval, -90f, 360f * progress, true, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
