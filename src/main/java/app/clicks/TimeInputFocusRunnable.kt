/*
 * Acts on the minutes edit text of a TimeInputView: index 0 moves the cursor to the end of its
 * text, and any other index colors it with activated_color.
 */
package app.clicks

import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import suzuki.app.A017.SzkCnnctJp.R

class TimeInputFocusRunnable(
    private val view: TimeInputView,
    private val index: Int,
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                view.mmEditText.apply {
                    setSelection(text.length)
                }
            }

            else ->
                view.mmEditText.setTextColor(
                    view.context.getColor(R.color.activated_color)
                )
        }
    }
}
