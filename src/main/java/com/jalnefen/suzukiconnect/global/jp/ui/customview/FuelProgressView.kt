/*
 * Draws a horizontal fuel gauge: a background track, a fill up to progressValue percent, tick
 * marks, an outline, and "E" and "F" labels at the ends. Five public properties hold the colours
 * and the text size. Each setter stores its value, runs the matching app.clicks updater with this
 * view, then redraws. Drawing reads only the four public paints, never the properties themselves.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.clicks.FuelPrimaryColorUpdater
import app.clicks.FuelQuaternaryColorUpdater
import app.clicks.FuelSecondaryColorUpdater
import app.clicks.FuelTertiaryColorUpdater
import app.clicks.FuelTextSizeUpdater
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Fuel gauge bar: a track (secondary) with a frame (tertiary) and an "E" / "F" scale in the
 * quaternary paint; primaryPaint holds the fill colour. Each colour and the text size go to their paint through the
 * app.clicks updaters, then the view redraws.
 */
class FuelProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val tertiaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    val quaternaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var primaryColor = Color.rgb(0x1E, 0x5A, 0xA8)
        set(value) { field = value; FuelPrimaryColorUpdater(this)(); invalidate() }
    var secondaryColor = Color.LTGRAY
        set(value) { field = value; FuelSecondaryColorUpdater(this)(); invalidate() }
    var tertiaryColor = Color.DKGRAY
        set(value) { field = value; FuelTertiaryColorUpdater(this)(); invalidate() }
    var quaternaryColor = context.getColor(R.color.black1)
        set(value) { field = value; FuelQuaternaryColorUpdater(this)(); invalidate() }
    var textSize = 12 * resources.displayMetrics.scaledDensity
        set(value) { field = value; FuelTextSizeUpdater(this)(); invalidate() }

    /**
     * Property initialisers assign the backing fields without running the custom setters, so each
     * updater is called once here. This block must stay after the paints and properties it
     * follows.
     */
    init {
        FuelPrimaryColorUpdater(this)()
        FuelSecondaryColorUpdater(this)()
        FuelTertiaryColorUpdater(this)()
        FuelQuaternaryColorUpdater(this)()
        FuelTextSizeUpdater(this)()
    }

    /** Fuel level in percent, drawn as the filled part of the bar. */
    private var progressValue = 0
    /** Percent positions of the tick marks over the bar. */
    private var markers: List<Int> = emptyList()

    fun setCurrentProgressValue(value: Int) {
        // Values outside 0 to 100 are clamped, so 130 draws a full bar.
        progressValue = value.coerceIn(0, 100)
        invalidate()
    }

    fun setMarkersList(list: List<Int>) {
        // Kept exactly as given, with no clamping or sorting.
        markers = list
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((160 * density).toInt(), widthMeasureSpec),
            resolveSize((24 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Space reserved on each side for a label: the width of "F" plus 4dp. The bar runs from
        // label to width - label.
        val label = quaternaryPaint.measureText("F") + 4 * density
        // The bar fills the middle half of the view's height.
        val top = height / 4f
        val bottom = height * 3 / 4f
        canvas.drawRect(label, top, width - label, bottom, secondaryPaint)
        val span = width - 2 * label
        // The fill's width is span * percent / 100. With width 200 px and label 20 px, span is
        // 160, so 25% ends the fill at 60 px.
        canvas.drawRect(label, top, label + span * progressValue / 100f, bottom, primaryPaint)
        for (m in markers) canvas.drawLine(label + span * m / 100f, top, label + span * m / 100f, bottom, quaternaryPaint)
        // The outline is drawn last so it stays on top of the fill and the ticks.
        canvas.drawRect(label, top, width - label, bottom, tertiaryPaint)
        val base = height / 2f - (quaternaryPaint.descent() + quaternaryPaint.ascent()) / 2
        canvas.drawText("E", 0f, base, quaternaryPaint)
        // Starts at width - label + 4dp, which equals width minus the width of "F", so the label
        // ends flush with the right edge.
        canvas.drawText("F", width - label + 4 * density, base, quaternaryPaint)
    }
}
