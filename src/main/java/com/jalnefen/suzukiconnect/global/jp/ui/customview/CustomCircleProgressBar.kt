/*
 * Draws a ring gauge: a full grey circle with a coloured arc of 360 * progress / progressMax
 * degrees starting at 12 o'clock, so 25 of 100 fills to 3 o'clock. Progress can be set directly or
 * animated; both paths go through its clamping setter, which redraws.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Ring that fills clockwise from the top in proportion to progress / progressMax over a grey track.
 */
class CustomCircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val stroke = 10 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.rgb(0x1E, 0x5A, 0xA8)
    }
    private val oval = RectF()
    private var animator: ValueAnimator? = null

    var progress = 0f
        set(value) {
            // Clamped against the max in force when progress is set; changing progressMax later
            // does not re-clamp it.
            field = value.coerceIn(0f, progressMax)
            invalidate()
        }
    var progressMax = 100f
        set(value) {
            field = value
            invalidate()
        }
    var roundBorder = false
        set(value) {
            field = value
            // Round caps add half the stroke beyond each end of the arc, while butt caps stop
            // exactly at the angle.
            progressPaint.strokeCap = if (value) Paint.Cap.ROUND else Paint.Cap.BUTT
            invalidate()
        }

    /** Animates from the current progress to [value] over [duration] ms. */
    fun setProgressWithAnimation(value: Float, duration: Long) {
        // Cancels any earlier animation so two animators do not take turns writing progress.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, value).apply {
            this.duration = duration
            // Each frame goes through the progress setter, so every value is clamped and redrawn.
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = (120 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val size = min(width, height) - stroke
        // Inset by half the stroke so the ring's outer edge meets the view bounds without being
        // cut off.
        oval.set(stroke / 2, stroke / 2, stroke / 2 + size, stroke / 2 + size)
        canvas.drawOval(oval, trackPaint)
        // The guard skips the arc when progressMax is zero or negative, which avoids dividing by
        // zero.
        if (progressMax > 0) canvas.drawArc(oval, -90f, 360f * progress / progressMax, false, progressPaint)
    }

    companion object {
        /** Stops any running animation and empties the ring. */
        @JvmStatic
        fun resetProgress(view: CustomCircleProgressBar) {
            view.animator?.cancel()
            view.progress = 0f
        }
    }
}
