/*
 * On the keyboard's Done action, focus moves to the TimeInputView's root; false is returned so the
 * editor's default handling of the action still runs.
 */
package app.clicks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView

class TimeInputEditorActionListenerCopy(
    val view: TimeInputView
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view. root.requestFocus()
            // Handle IME_ACTION_DONE
        }
        return false
    }
}
