/*
 * Runnable that acts on a TimeInputView's hour field by mode: mode 0 colors its text black1, and
 * any other mode moves the cursor to the end of the text.
 */
package app.clicks

import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import suzuki.app.A017.SzkCnnctJp.R

class TimeInputRunnable(val timeInputView: TimeInputView, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> timeInputView.hhEditText.setTextColor(
                timeInputView.context.getColor(
                    R.color.black1
                )
            )

            else -> {
                timeInputView.hhEditText.setSelection(timeInputView.hhEditText.text.length)
            }
        }
    }
}
