/*
 * Controls the end icon of the main password field as its text changes. Non-empty text turns the
 * visibility toggle on and sets the toggle drawable. Empty or null text only removes the drawable,
 * so the toggle flag stays as it was.
 */
package resetpassword.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment
import suzuki.app.A017.SzkCnnctJp.R

class PasswordVisibilityWatcher(private val fragment: ResetPasswordFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed
    }
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Not needed
    }
    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && editable.isNotEmpty())
        {
            // The toggle is enabled before the custom drawable is assigned, so the drawable is
            // what appears as the end icon.
            fragment.resetPasswordBinding.passwordLayout.isPasswordVisibilityToggleEnabled =true
            fragment.resetPasswordBinding.passwordLayout.endIconDrawable = ResourcesCompat.getDrawable(
                fragment.resources, R.drawable.password_toggle,
                fragment.requireActivity().theme)


        } else {
            fragment.resetPasswordBinding.passwordLayout.endIconDrawable = null
        }
    }
}
