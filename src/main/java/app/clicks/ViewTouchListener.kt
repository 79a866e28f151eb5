/*
 * Handles touches for the screen chosen by kind, casting target to the matching type. For kind 0
 * every touch is forwarded to a TimeInputView's hours field with the cursor kept at the end, and
 * consumed. For ForgotPasswordFragment (2) and ResetPasswordFragment (any value above 2), a press
 * on a view that is not an EditText hides the keyboard, clears focus and restyles the input
 * layouts. These branches return false, so the touched view still handles the event.
 */
package app.clicks

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.InputLayoutState
import app.ui.KeyboardVisibilityListener as KeyboardUtils
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment

class ViewTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                target as TimeInputView
                target.hhEditText.apply {
                    onTouchEvent(event)
                    // The selection is set after the event is handled, so the cursor lands after
                    // the last hours digit wherever the user tapped.
                    setSelection(this.text.length)
                }
                return true
            }
            1 -> {
                target as DashboardFragment
            }
            2 -> {
                target as ForgotPasswordFragment
                if (event.action == MotionEvent.ACTION_DOWN && view !is EditText) {
                    KeyboardUtils.hideKeyboard(view)
                    view.clearFocus()
                    val emailEditText = target.forgotPasswordBinding.emailEditText
                    val tilEmailInput = target.forgotPasswordBinding.emailInput
                    if (emailEditText.text.toString().isNotEmpty()) {
                        tilEmailInput.setPadding(8, 0, 0, 0)
                    }else{
                        tilEmailInput.setPadding(8, 0, 0, 35)
                    }
                }
            }
            else -> {
                target as ResetPasswordFragment
                if (event.action == MotionEvent.ACTION_DOWN && view !is EditText) {
                    KeyboardUtils.hideKeyboard(view)
                    view.clearFocus()
                    InputLayoutState.state(target.resetPasswordBinding.confirmInput.text.toString(), target.resetPasswordBinding.confirmLayout)
                    InputLayoutState.state(target.resetPasswordBinding.passwordInput.text.toString(), target.resetPasswordBinding.passwordLayout)
                    // Each password field is validated only when the other field has text: with
                    // only a password typed, a tap outside runs validateConfirmPassword but not
                    // validateNewPassword.
                    if (target.resetPasswordBinding.confirmInput.text.toString().isNotEmpty()) {
                        target.validateNewPassword()
                    }
                    if (target.resetPasswordBinding.passwordInput.text.toString().isNotEmpty()) {
                        target.validateConfirmPassword()
                    }
                }
            }
        }
        return false
    }
}
