/*
 * Keeps the forgot-password form in step with typing: after every edit, the fragment first
 * recomputes whether submitting is allowed and then clears any error shown. Only afterTextChanged
 * acts; the other two callbacks are empty.
 */
package forgotpassword

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment

class ForgotPasswordTextWatcher(private val fragment: ForgotPasswordFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitState()
        fragment.resetErrorState()
    }
}
