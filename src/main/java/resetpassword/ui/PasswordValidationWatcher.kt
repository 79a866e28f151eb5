/*
 * Checks the confirm password text after each edit and switches the field between an error look
 * and its normal focused look. It first refreshes the submit button. When there is enough text and
 * a_2.E rejects it, it shows the character-not-allowed error. Otherwise it restores the caption
 * about the password needing more than 8 alphanumerics.
 */
package resetpassword.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.a_2
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment
import suzuki.app.A017.SzkCnnctJp.R

class PasswordValidationWatcher(private val fragment: ResetPasswordFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Not needed
    }

    override fun afterTextChanged(editable: Editable?) {
        ResetPasswordFragment.updateSubmitButton(fragment)
        // Only text longer than one character is checked. For example, "a" (length 1) goes
        // straight to the normal focused look, but "a#" is passed to a_2.E.
        if (fragment.resetPasswordBinding.confirmInput.text != null && fragment.resetPasswordBinding.confirmInput.text!!.length > 1) {
            if (!a_2.E(fragment.resetPasswordBinding.confirmInput.text.toString())) {
                val value = "--${a_2.E(fragment.resetPasswordBinding.confirmInput.text.toString())}"
                // In the error state the caption is hidden while the hint view is shown, and the
                // error message is passed to showNewPasswordError.
                fragment.resetPasswordBinding.captionView.visibility = View.INVISIBLE
                fragment.resetPasswordBinding.hintView.visibility = View.VISIBLE
                fragment.resetPasswordBinding.confirmLayout.setErrorEnabled(true)
                fragment.resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_error_bg)

                val id = fragment.activity?.resources?.getString(R.string.character_not_allowed_error)
                fragment.showNewPasswordError(id)
            } else {
                // The accepted-text branch and the short-text branch below apply the same reset:
                // clear the error, zero the padding, use the focused background and show the
                // caption.
                fragment.clearConfirmPasswordError()
                fragment.resetPasswordBinding.confirmLayout.setPadding(8, 0, 0, 0)
                fragment.resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_login_focused)
                fragment.resetPasswordBinding.captionView.visibility = View.VISIBLE
                fragment.resetPasswordBinding.captionView.text = fragment.context?.resources?.getText(R.string.more_than_8_alphanumeric)
            }
        } else {
            fragment.clearConfirmPasswordError()
            fragment.resetPasswordBinding.confirmLayout.setPadding(8, 0, 0, 0)
            fragment.resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_login_focused)
            fragment.resetPasswordBinding.captionView.visibility = View.VISIBLE
            fragment.resetPasswordBinding.captionView.text = fragment.context?.resources?.getText(R.string.more_than_8_alphanumeric)
        }
    }

}
