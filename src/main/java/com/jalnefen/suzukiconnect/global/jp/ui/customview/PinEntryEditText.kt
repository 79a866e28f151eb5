/*
 * Uses EditText input for a four-digit numeric password but draws the field itself: text is
 * transparent, the cursor hidden, and onDraw paints boxes with a dot for each typed character. The
 * TextWatcher redraws after every change and passes the text to the listener whenever its length
 * is exactly four. onEnterKey edits the same Editable, so keypad deletions also pass through the
 * watcher.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * PIN field of [PIN_LENGTH] digits drawn as boxes, a dot in each typed box. When the last digit is
 * typed the listener gets the whole PIN; setError(true) draws the boxes red until cleared.
 */
class PinEntryEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    fun interface OnPinEnteredListener {
        fun onPinEntered(sequence: CharSequence)
    }

    private var listener: OnPinEnteredListener? = null
    private var error = false
    private val density = resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
        setTextColor(Color.TRANSPARENT)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                invalidate()
                // Fires on every change that leaves four characters, not only the first. The
                // argument is the field's own Editable, so copy it with toString to keep the
                // value.
                if (s != null && s.length == PIN_LENGTH) listener?.onPinEntered(s)
            }
        })
    }

    fun setOnPinEnteredListener(listener: OnPinEnteredListener?) {
        this.listener = listener
    }

    /**
     * Typing does not clear the error state; it stays until setError(false) is called.
     */
    fun setError(hasError: Boolean) {
        error = hasError
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val box = (48 * density).toInt()
        setMeasuredDimension(
            resolveSize(box * PIN_LENGTH + (PIN_LENGTH - 1) * box / 3, widthMeasureSpec),
            resolveSize(box, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The width splits into 15 gaps, and each box is three of them. With 300 px the gap is 20
        // and the box 60, with boxes starting at 0, 80, 160 and 240.
        val gap = width / (PIN_LENGTH * 4f - 1)
        val box = gap * 3
        val typed = text?.length ?: 0
        // Error red takes priority over focus blue, and focus blue over grey.
        boxPaint.color = if (error) Color.RED else if (isFocused) Color.rgb(0x1E, 0x5A, 0xA8) else Color.GRAY
        for (i in 0 until PIN_LENGTH) {
            val left = i * (box + gap)
            canvas.drawRect(left, 0f, left + box, height.toFloat(), boxPaint)
            if (i < typed) canvas.drawCircle(left + box / 2, height / 2f, 6 * density, dotPaint)
        }
    }

    private companion object {
        const val PIN_LENGTH = 4
    }

    /** A key of the on-screen keypad: R.id.ic_delete removes the last digit. */
    fun onEnterKey(keyId: Int) {
        val current = text
        // Other key ids do nothing here, and a delete on an empty field is skipped.
        if (keyId == suzuki.app.A017.SzkCnnctJp.R.id.ic_delete && !current.isNullOrEmpty()) {
            current.delete(current.length - 1, current.length)
        }
    }
}
