/*
 * Watches the password field and, after each edit, reapplies the fragment's error state and shows
 * or hides the password visibility toggle icon.
 */
package app.validatepassword.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment
import suzuki.app.A017.SzkCnnctJp.R

class PasswordTextWatcher(
    private val fragment: ValidatePasswordFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when {
            // The state passed on is the fragment's isError flag, not something worked out from
            // the new text.
            fragment.isError -> fragment.setErrorState(true)
            else -> fragment.setErrorState(false)
        }

        when {
            // The toggle icon appears only while the field holds at least one character; clearing
            // the field removes it.
            s != null && s.isNotEmpty() -> with(fragment.mFragmentValidatePasswordBinding) {
                passwordLayout.endIconDrawable = ResourcesCompat.getDrawable(
                    fragment.resources,
                    R.drawable.password_toggle,
                    fragment.requireActivity().theme
                )
            }
            else -> with(fragment.mFragmentValidatePasswordBinding) {
                passwordLayout.endIconDrawable = null
            }
        }
    }
}
