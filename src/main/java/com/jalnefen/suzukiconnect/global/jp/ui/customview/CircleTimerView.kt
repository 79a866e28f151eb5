/*
 * Shows a daily time window on a 24-hour ring, with 00:00 at the top and time running clockwise,
 * and lets the user drag either end of it. Hours and minutes live in four public properties whose
 * setters only redraw. The string setters parse their arguments, assign those properties and then
 * notify the listener with a zero-padded "HH:mm". A drag picks the nearer handle on ACTION_DOWN.
 * Each ACTION_MOVE snaps the touch to a step, writes it to that handle and reports it as a user
 * action until ACTION_UP or ACTION_CANCEL.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 24-hour dial with a start and an end handle; the arc between them is the active time. Dragging
 * a handle moves it in [STEP_MINUTES] steps and tells the listener the new "HH:mm" as a user
 * action; the setters move the handles without a user action, except [setAllDay], which stands for the
 * user's all-day switch and so is reported as theirs.
 */
class CircleTimerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnTimeChangedListener {
        fun onStartTimeChanged(starting: String, isUserAction: Boolean)
        fun onEndTimeChanged(ending: String, isUserAction: Boolean)
    }

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 16 * density
        color = Color.LTGRAY
    }
    private val rangePaint = Paint(trackPaint).apply { color = Color.rgb(0x1E, 0x5A, 0xA8) }
    private val startPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x2E, 0x9E, 0x4F) }
    private val endPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xD9, 0x4F, 0x2B) }
    private val oval = RectF()
    private var listener: OnTimeChangedListener? = null
    /**
     * The handle being dragged: 0 for none, 1 for start, 2 for end. It is set on ACTION_DOWN and
     * reset on ACTION_UP or ACTION_CANCEL.
     */
    private var dragging = 0

    /**
     * Assigning these four directly redraws but does not call the listener; setStartTime and
     * setEndTime do both.
     */
    var startHour = 9
        set(value) { field = value; invalidate() }
    var startMinute = 0
        set(value) { field = value; invalidate() }
    var endHour = 17
        set(value) { field = value; invalidate() }
    var endMinute = 0
        set(value) { field = value; invalidate() }

    fun setOnTimeChangedListener(listener: OnTimeChangedListener?) {
        this.listener = listener
    }

    /**
     * hour and minute must be decimal integer strings, since toInt throws NumberFormatException
     * otherwise; no range check is made here.
     */
    fun setStartTime(hour: String, minute: String, byUser: Boolean = false) {
        startHour = hour.toInt()
        startMinute = minute.toInt()
        listener?.onStartTimeChanged(format(startHour, startMinute), byUser)
    }

    fun setEndTime(hour: String, minute: String, byUser: Boolean = false) {
        endHour = hour.toInt()
        endMinute = minute.toInt()
        listener?.onEndTimeChanged(format(endHour, endMinute), byUser)
    }

    fun setTimeRange(startHour: String, startMinute: String, endHour: String, endMinute: String, byUser: Boolean = false) {
        // Start is reported before end, so for one call the listener sees the new start paired
        // with the old end.
        setStartTime(startHour, startMinute, byUser)
        setEndTime(endHour, endMinute, byUser)
    }

    /** The whole day, 00:00 to 24:00; the listener fills the time fields with it as it does for a drag. */
    fun setAllDay() = setTimeRange("0", "0", "24", "0", true)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = (240 * density).toInt()
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec))
    }

    /**
     * Maps minutes of the day to canvas degrees with 00:00 at the top: 09:00 gives 540 * 0.25 - 90
     * = 45, and 24:00 gives 270, the same point as 00:00.
     */
    private fun angle(hour: Int, minute: Int) = (hour * 60 + minute) * 360f / DAY_MINUTES - 90f

    override fun onDraw(canvas: Canvas) {
        val pad = trackPaint.strokeWidth
        val size = min(width, height) - 2 * pad
        oval.set(pad, pad, pad + size, pad + size)
        canvas.drawOval(oval, trackPaint)
        // A disabled view shows only the empty track, and setEnabled redraws so the change shows
        // at once.
        if (!isEnabled) return
        val start = angle(startHour, startMinute)
        var sweep = angle(endHour, endMinute) - start
        // A window that ends at or before its start wraps past midnight. From 22:00 to 06:00 the
        // sweep is 0 - 240 = -240, which becomes 120 degrees, or eight hours. Equal times give the
        // full ring, as 00:00 to 24:00 does.
        if (sweep <= 0f) sweep += 360f
        canvas.drawArc(oval, start, sweep, false, rangePaint)
        drawHandle(canvas, start, startPaint)
        drawHandle(canvas, start + sweep, endPaint)
    }

    private fun drawHandle(canvas: Canvas, deg: Float, paint: Paint) {
        val r = oval.width() / 2
        val rad = Math.toRadians(deg.toDouble())
        canvas.drawCircle(oval.centerX() + (r * cos(rad)).toFloat(), oval.centerY() + (r * sin(rad)).toFloat(), 12 * density, paint)
    }

    /** Minutes of the day at a touch point, rounded to the step. */
    private fun minutesAt(x: Float, y: Float): Int {
        // Adding 90 moves 0 degrees from 3 o'clock to the top. A touch left of centre gives 180 +
        // 90 = 270 degrees, which is 1080 minutes, or 18:00.
        var deg = Math.toDegrees(atan2((y - oval.centerY()).toDouble(), (x - oval.centerX()).toDouble())) + 90
        if (deg < 0) deg += 360.0
        // Rounding to the step can reach 1440, which the modulo folds back to 0.
        return ((deg / 360 * DAY_MINUTES / STEP_MINUTES).roundToInt() * STEP_MINUTES) % DAY_MINUTES
    }

    private fun distanceTo(deg: Float, x: Float, y: Float): Double {
        val rad = Math.toRadians(deg.toDouble())
        val r = oval.width() / 2
        return hypot(x - oval.centerX() - r * cos(rad), y - oval.centerY() - r * sin(rad))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val ds = distanceTo(angle(startHour, startMinute), event.x, event.y)
                val de = distanceTo(angle(endHour, endMinute), event.x, event.y)
                // When both handles are the same distance away, the start handle is picked.
                dragging = if (ds <= de) 1 else 2
                // Keeps scrolling parents from taking over the gesture in the middle of a drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val m = minutesAt(event.x, event.y)
                if (dragging == 1) {
                    startHour = m / 60; startMinute = m % 60
                    listener?.onStartTimeChanged(format(startHour, startMinute), true)
                } else if (dragging == 2) {
                    // A snap to 0 on the end handle becomes 24:00, so a window that ends at
                    // midnight stays after its start. The start handle never gets hour 24 from a
                    // drag.
                    endHour = if (m == 0) 24 else m / 60; endMinute = m % 60
                    listener?.onEndTimeChanged(format(endHour, endMinute), true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = 0
        }
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    private fun format(hour: Int, minute: Int) = "%02d:%02d".format(hour, minute)

    private companion object {
        const val DAY_MINUTES = 24 * 60
        const val STEP_MINUTES = 10
    }
}
