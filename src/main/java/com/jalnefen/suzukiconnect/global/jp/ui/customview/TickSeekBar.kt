/*
 * Draws a short vertical grey tick at each step of the seek bar's range, beneath the bar and thumb
 * that the base class draws.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** Seek bar with a tick mark under each step of its range. */
class TickSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        val steps = max - min
        // An empty range or one above 100 steps gets no ticks; a 0..10 range gives 11 ticks, at
        // left + span * i / 10.
        if (steps in 1..100) {
            val left = paddingLeft.toFloat()
            val span = (width - paddingLeft - paddingRight).toFloat()
            val y = height / 2f
            val half = 4 * resources.displayMetrics.density
            for (i in 0..steps) {
                val x = left + span * i / steps
                canvas.drawLine(x, y - half, x, y + half, tickPaint)
            }
        }
        // Called after the ticks, so the track and thumb are painted over them.
        super.onDraw(canvas)
    }
}
