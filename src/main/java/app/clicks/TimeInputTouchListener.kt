/*
 * Touch handler whose target type depends on index: 0 expects a TimeInputView, and any other value
 * expects a RoeOdometerFragment. A mismatched target throws ClassCastException at the cast.
 */
package app.clicks

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment

class TimeInputTouchListener(
    private val target: Any,
    private val index: Int,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (index) {
            0 -> {
                // The event is passed to the minutes field and the cursor is then moved to the end
                // of its text. Returning true consumes the touch, so the touched view does no
                // handling of its own.
                val view = target as TimeInputView
                view.mmEditText.apply {
                    onTouchEvent(event)
                    setSelection(text.length)
                }
                true
            }

            else -> {
                val fragment = target as RoeOdometerFragment
                fragment.clearOdometerFocus()
                // Returning false lets the touched view still handle the event after the odometer
                // focus is cleared.
                false
            }
        }
    }
}
