/*
 * Recolors one field of a TimeInputView: index 0 sets the minutes edit text to black1, and any
 * other index sets the hours edit text to activated_color.
 */
package app.clicks

import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import suzuki.app.A017.SzkCnnctJp.R

class TimeInputColorRunnable(
    private val view: TimeInputView,
    private val index: Int,
) : Runnable {
    override fun run() {
        when (index) {
            0 ->
                view.mmEditText.setTextColor(
                    view.context.getColor(R.color.black1)
                )

            else ->
                view.hhEditText.setTextColor(
                    view.context.getColor(R.color.activated_color)
                )
        }
    }
}
