package resetpassword

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The keyboard's Next on the reset screen's new-password field moves the focus to the field below. */
class ResetPasswordEditorActionListener : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            textView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
            return true
        }
        return false
    }
}
