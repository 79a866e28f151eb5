/*
 * Draws a 270-degree arc with a thumb and turns touches on it into an integer progress from 0 to
 * maxValue. Progress flows one way: setProgress clamps it, tells the listener and asks for a
 * redraw, and onDraw turns it back into the thumb's angle. Touches and setMaxValue both go through
 * setProgress, so the listener hears of every change, including ones made in code. The arc shader
 * is built lazily: setArcColors drops it and the next onDraw rebuilds it.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Seek bar drawn as an open arc from [START_ANGLE] sweeping [SWEEP] degrees, with a round thumb.
 * Dragging along the arc sets the progress between 0 and the max value.
 */
class ArcSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface ArcSeekBarListener {
        fun onStartTrackingTouch(seekBar: ArcSeekBar)
        fun onStopTrackingTouch(seekBar: ArcSeekBar)
        fun onProgressChanged(seekBar: ArcSeekBar, progress: Int)
    }

    private val density = resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 12 * density
        color = Color.GRAY
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val oval = RectF()
    /**
     * Null or empty keeps the paint's plain colour, one colour replaces that colour, and two or
     * more become a sweep gradient around the arc centre.
     */
    private var arcColors: IntArray? = null
    private var thumbRadius = 14 * density
    private var maxValue = 100
    private var progress = 0
    private var listener: ArcSeekBarListener? = null

    fun setThumbColor(color: Int) {
        thumbPaint.color = color
        invalidate()
    }

    fun setArcColors(colors: IntArray?) {
        arcColors = colors
        arcPaint.shader = null
        invalidate()
    }

    fun setThumbRadius(radius: Int) {
        thumbRadius = radius.toFloat()
        invalidate()
    }

    fun setMaxValue(max: Int) {
        maxValue = max
        // Re-clamps the current progress to the new max, which also notifies the listener.
        setProgress(progress)
    }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, maxValue)
        listener?.onProgressChanged(this, progress)
        invalidate()
    }

    fun setOnProgressChangeListener(listener: ArcSeekBarListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = (220 * density).toInt()
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Insets the arc by half the stroke plus the thumb radius, so neither the stroke nor a
        // thumb at either end is cut off by the view edge.
        val pad = arcPaint.strokeWidth / 2 + thumbRadius
        val size = min(width, height) - 2 * pad
        oval.set(pad, pad, pad + size, pad + size)
        val colors = arcColors
        // A shader is built only when none is set, so it is kept across redraws until setArcColors
        // clears it.
        if (arcPaint.shader == null && colors != null && colors.size > 1) {
            arcPaint.shader = SweepGradient(oval.centerX(), oval.centerY(), colors, null)
        } else if (colors != null && colors.size == 1) {
            arcPaint.color = colors[0]
        }
        canvas.drawArc(oval, START_ANGLE, SWEEP, false, arcPaint)
        if (thumbRadius > 0) {
            // Angles run clockwise from 3 o'clock, so progress 50 of 100 puts the thumb at 135 +
            // 135 = 270 degrees, the top of the arc; coerceAtLeast(1) avoids dividing by a zero
            // max.
            val angle = Math.toRadians((START_ANGLE + SWEEP * progress / maxValue.coerceAtLeast(1)).toDouble())
            val r = size / 2
            canvas.drawCircle(
                oval.centerX() + (r * cos(angle)).toFloat(),
                oval.centerY() + (r * sin(angle)).toFloat(),
                thumbRadius, thumbPaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            // Falls through after the start callback, so the touch-down point itself already sets
            // progress.
            MotionEvent.ACTION_DOWN -> listener?.onStartTrackingTouch(this)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onStopTrackingTouch(this)
                return true
            }
        }
        // A touch straight above the centre gives -90 - 135 = -225, then 135 after adding 360, and
        // 135 / 270 * 100 rounds to 50.
        var deg = Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble())) - START_ANGLE
        while (deg < 0) deg += 360.0
        // Touches in the 90-degree gap below the arc leave progress unchanged.
        if (deg <= SWEEP) setProgress((deg / SWEEP * maxValue).roundToInt())
        return true
    }

    private companion object {
        const val START_ANGLE = 135f
        const val SWEEP = 270f
    }
}
