/*
 * Shows the password toggle icon on the confirm field only while that field has text, and removes
 * the icon when the text is emptied.
 */
package resetpassword.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment
import suzuki.app.A017.SzkCnnctJp.R

class PasswordToggleWatcher(private val fragment: ResetPasswordFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed
    }
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Not needed
    }
    override fun afterTextChanged(editable: Editable?) {
        // A null or empty Editable both fall to the else branch, which clears the icon.
        if (editable != null && editable.isNotEmpty())
        {
            // The drawable is resolved with the activity's theme, so requireActivity throws if the
            // fragment is detached when text arrives.
            fragment.resetPasswordBinding.confirmLayout.endIconDrawable = ResourcesCompat.getDrawable(
                fragment.resources, R.drawable.password_toggle,
                fragment.requireActivity().theme)
        } else {
            fragment.resetPasswordBinding.confirmLayout.endIconDrawable = null
        }
    }
}
