/*
 * Moves focus to the TimeInputView's root view when the keyboard reports the Done action,
 * returning false so the action is not marked as consumed.
 */
package app.clicks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView

class TimeInputEditorActionListener(
    val view: TimeInputView
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.root.requestFocus()
            // Handle IME_ACTION_DONE
        }
        return false
    }
}
