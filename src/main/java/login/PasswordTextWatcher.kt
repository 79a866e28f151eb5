package login

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment

/** Watches the sign-in screen's password field. */
class PasswordTextWatcher(private val fragment: LoginFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /** Every edit clears the password error shown and re-evaluates whether sign-in is enabled. */
    override fun afterTextChanged(s: Editable?) {
        fragment.clearPasswordError()
        LoginFragment.updateLoginButton(fragment)
    }
}
