/*
 * Re-evaluates the reset screen's submit button after every edit by passing its fragment to
 * ResetPasswordFragment.updateSubmitButton.
 */
package resetpassword.ui

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment

class PasswordCheckWatcher(private val fragment: ResetPasswordFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Not needed
    }

    /**
     * This runs once per completed change, so the button state follows each keystroke.
     */
    override fun afterTextChanged(editable: Editable?) {
        ResetPasswordFragment.updateSubmitButton(fragment)
    }

}
