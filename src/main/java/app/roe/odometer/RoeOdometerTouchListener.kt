package app.roe.odometer

import android.view.MotionEvent
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment

class RoeOdometerTouchListener(
    private val fragment: RoeOdometerFragment,
    private val action: Int
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (action) {
            // Moving the cursor after forwarding keeps it at the end wherever the user taps;
            // returning true consumes the touch.
            0 -> {
                // Forward the touch to the edit text
                fragment.mFragmentRoeOdometerBinding.editText.onTouchEvent(event)
                // Move cursor, if has text, to the end
                val text = fragment.mFragmentRoeOdometerBinding.editText.text
                if (text != null) {
                    val length: Int = text.length
                    fragment.mFragmentRoeOdometerBinding.editText.setSelection(length)
                }
                return true
            }
            else -> {
                // Hide the keyboard; the touch is not consumed
                androidx.activity.m_2.hideKeyboard(fragment.mFragmentRoeOdometerBinding.editText)
                // False lets the view go on with its normal touch handling.
                return false
            }
        }
    }

}
