/*
 * Keeps the EditText's input handling but does its own drawing. The real text is transparent with
 * no cursor, and onDraw paints each typed character centred in one of six cells above an
 * underline. Clicks go through a wrapper installed in init that moves the selection to the end and
 * then calls whatever setOnClickListener stored.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * OTP field of [OTP_LENGTH] digits, each drawn over an underline in the primary colour. A click
 * keeps the cursor at the end before the listener set with setOnClickListener runs.
 */
class CustomOtpEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * Holds the caller's listener, since the View's own click listener is the wrapper set in init.
     */
    var clickListener: OnClickListener? = null
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density }
    private val digitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 22 * resources.displayMetrics.scaledDensity
        color = Color.BLACK
    }

    /**
     * setOevPrimaryColor needs linePaint, so this block must stay below the paint initialisers.
     */
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
        setTextColor(Color.TRANSPARENT)
        setOevPrimaryColor(Color.rgb(0x1E, 0x5A, 0xA8))
        super.setOnClickListener { v ->
            setSelection(text?.length ?: 0)
            clickListener?.onClick(v)
        }
    }

    /**
     * Leaves the wrapper in place, so the move to the end always runs first.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    /** Colour of the underlines. */
    fun setOevPrimaryColor(color: Int) {
        linePaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((44 * OTP_LENGTH * density).toInt(), widthMeasureSpec),
            resolveSize((52 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / OTP_LENGTH.toFloat()
        val typed = text?.toString() ?: ""
        // Baseline that centres the digits vertically; ascent is negative, so this moves down by
        // half the text height.
        val base = height / 2f - (digitPaint.descent() + digitPaint.ascent()) / 2
        for (i in 0 until OTP_LENGTH) {
            val left = i * cell
            // Each underline spans the middle three quarters of its cell, one density unit above
            // the bottom edge.
            canvas.drawLine(left + cell / 8, height - density, left + cell * 7 / 8, height - density, linePaint)
            if (i < typed.length) canvas.drawText(typed[i].toString(), left + cell / 2, base, digitPaint)
        }
    }

    private companion object {
        const val OTP_LENGTH = 6
    }
}
