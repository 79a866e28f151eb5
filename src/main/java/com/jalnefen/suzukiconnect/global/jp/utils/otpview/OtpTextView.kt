package com.jalnefen.suzukiconnect.global.jp.utils.otpview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Row of OTP digit boxes. Each [ItemView] shows one digit and its state. The code is typed into the
 * screen's text field, not into the boxes, so no listener is ever told of a complete code.
 */
class OtpTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OtpListener

    /** One digit box: state -1 is empty, 0 is the active box, 1 holds a digit, 2 is an error. */
    class ItemView(context: Context) : TextView(context) {
        init {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setViewState(-1)
        }

        fun setViewState(state: Int) {
            if (state == -1) text = ""
            setBackgroundColor(
                when (state) {
                    0 -> Color.rgb(0xBB, 0xD2, 0xF0)
                    2 -> Color.rgb(0xF4, 0xC7, 0xC3)
                    else -> Color.rgb(0xEE, 0xEE, 0xEE)
                }
            )
        }
    }

    var otpDigitViews: List<ItemView>? = null
        private set

    init {
        orientation = HORIZONTAL
        val margin = (4 * resources.displayMetrics.density).toInt()
        otpDigitViews = List(OTP_LENGTH) { ItemView(context) }.onEach { item ->
            addView(item, LayoutParams(0, (48 * resources.displayMetrics.density).toInt(), 1f).apply {
                setMargins(margin, 0, margin, 0)
            })
        }
    }

    fun setOtpListener(listener: OtpListener?) {
    }

    private companion object {
        const val OTP_LENGTH = 6
    }
}
