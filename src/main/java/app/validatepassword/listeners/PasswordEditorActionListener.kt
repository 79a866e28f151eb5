/*
 * Starts password validation when the keyboard's Go action is pressed. It reads and trims the
 * password input, clears focus, and runs validatePasswordCoroutine in the view model's scope.
 */
package app.validatepassword.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.validatepassword.validatePasswordCoroutine
import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment

class PasswordEditorActionListener(private val fragment: ValidatePasswordFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other editor actions, such as Done or Next, do nothing here.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            with(fragment.mFragmentValidatePasswordBinding) {
                val password = passwordInput.text.toString().trim()
                passwordInput.clearFocus()
                val viewModel = fragment.validatePasswordViewModel
                viewModel.viewModelScope.launch {
                    validatePasswordCoroutine(
                        viewModel,
                        password
                    )
                }
            }
        }
        // Returns false even after handling Go, so the action is reported as not consumed and the
        // editor's default handling still runs.
        return false
    }
}
