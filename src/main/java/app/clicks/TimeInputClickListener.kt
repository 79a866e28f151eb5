/*
 * Handles clicks on a TimeInputView. The first click, while firstFocus is still (0, 0), switches
 * firstFocus to (1, 1) and moves focus to the minutes input; later clicks do nothing.
 */
package app.clicks

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView

class TimeInputClickListener(
    private val view: TimeInputView,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The (1, 1) value set here is what TimeInputFormatWatcher checks before it shifts
                // digits between the hours and minutes fields.
                if (view.firstFocus.first == 0 && view.firstFocus.second == 0) {
                    view.firstFocus = TimeInputView.FirstFocus(1, 1)
                    view.focusMinutesInput()
                }
            }

            else -> {
                if (view.firstFocus.first == 0 && view.firstFocus.second == 0) {
                    view.firstFocus = TimeInputView.FirstFocus(1, 1)
                    view.focusMinutesInput()
                }
            }
        }
    }
}
