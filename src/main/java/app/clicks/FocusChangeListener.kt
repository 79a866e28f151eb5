/*
 * Restyles one text input when it gains or loses focus, for the screen chosen by kind: 0 a
 * TimeInputView, 1 SecondUsrInviteFragment, 2 SecondaryUsrDetailFragment, 3 ResetPasswordFragment,
 * and any other value LoginFragment. kind must match the real type of target, because each branch
 * casts target and a mismatch throws ClassCastException. The text-field branches share one
 * pattern: on gain the layout gets the focused background, zero padding and a label hint, and the
 * screen's error is cleared. On loss the plain background returns; an empty field gets a
 * placeholder hint and 35 px bottom padding, while a filled one keeps zero padding. The e-mail
 * branches pass the text to a view model on every loss, while the password and login branches
 * validate only filled fields.
 */
package app.clicks

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import suzuki.app.A017.SzkCnnctJp.R

/** Focus handling for the inputs of several screens; [kind] selects which screen [target] is. */
class FocusChangeListener(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {
    /**
     * Android calls this on each focus change of the view it is set on; view is ignored and every
     * branch works on target's own fields, so only kind and target decide what happens.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                target as TimeInputView
                if (hasFocus) {
                    // firstFocus.first counts every focus gain. Only the first gain (first == 1)
                    // moves focus on to the minutes input. Later gains highlight hours and dim
                    // minutes instead.
                    target.firstFocus.first++
                    if (target.firstFocus.first == 1) {
                        target.focusMinutesInput()
                    } else{
                        target.hhEditText.setTextColor(target.context.getColor(R.color.activated_color))
                        target.mmEditText.setTextColor(target.context.getColor(R.color.black1))
                    }
                    target.wasFocused = true
                    // Posted rather than run directly, so TimeInputRunnable executes after this
                    // focus callback returns, on a later pass of the hours field's message queue.
                    target.hhEditText.post(TimeInputRunnable(target, 1))
                } else {
                    // On loss the hours text goes back to the normal colour and normalizeTime is
                    // applied to whatever was typed.
                    target.hhEditText.setTextColor(target.context.getColor(R.color.black1))
                    target.normalizeTime()
                }
            }

            1 -> {
                target as SecondUsrInviteFragment
                if (hasFocus) {
                    target.binding.emailLayout.setPadding(8, 0, 0, 0)
                    target.binding.emailLayout.setBackgroundResource(R.drawable.et_login_focused)
                    target.binding.emailLayout.hint =
                        target.activity?.resources?.getString(R.string.email_address)
                    // Gaining focus clears any shown e-mail error before the user edits.
                    target.clearEmailError()
                } else {
                    target.binding.emailLayout.setBackgroundResource(R.drawable.et_login_bg_color)
                    // An empty field on loss gets the invite-screen placeholder hint and 35 px
                    // bottom padding; a filled one keeps the label hint set on gain.
                    if (target.binding.emailInput.text?.isNotEmpty()!!) {
                        target.binding.emailLayout.setPadding(8, 0, 0, 0)
                    } else {
                        target.binding.emailLayout.hint =
                            target.activity?.resources?.getString(R.string.e_mail_hint_invite_screen)
                        target.binding.emailLayout.setPadding(8, 0, 0, 35)
                    }
                    // The text reaches the view model on every loss of focus, empty or not, so an
                    // emptied field is reported too.
                    target.viewModel.onEmailChanged(target.binding.emailInput.text.toString())
                }
            }

            2 -> {
                target as SecondaryUsrDetailFragment
                if (hasFocus) {
                    // emailInputLayout is nullable here; when it is null the styling is skipped
                    // but clearEmailError still runs.
                    target.emailInputLayout?.apply {
                        setPadding(8, 0, 0, 0)
                        setBackgroundResource(R.drawable.et_login_focused)
                        hint = target.activity?.resources?.getString(R.string.email_address)
                    }
                    target.clearEmailError()
                } else {
                    target.emailInputLayout?.setBackgroundResource(R.drawable.et_login_bg_color)
                    if (target.emailEditText?.text?.isNotEmpty()!!) {
                        target.emailInputLayout?.setPadding(8, 0, 0, 0)
                    } else {
                        target.emailInputLayout?.apply {
                            // This screen uses the e_mail_hint placeholder, not the invite-screen
                            // one used by kind 1.
                            hint = target.activity?.resources?.getString(R.string.e_mail_hint)
                            setPadding(8, 0, 0, 35)
                        }
                    }
                    target.secondUserDetailViewModel
                        .onEmailChanged(target.emailEditText?.text.toString())
                }
                // Runs after both gain and loss, so the send button state follows every focus
                // change.
                target.updateSendButtonState()
            }

            3 -> {
                target as ResetPasswordFragment
                if (hasFocus) {
                    target.resetPasswordBinding.passwordLayout.setPadding(8, 0, 0, 0)
                    target.resetPasswordBinding.passwordLayout.setBackgroundResource(R.drawable.et_login_focused)
                    target.clearNewPasswordError()
                    target.resetPasswordBinding.passwordLayout.hint =
                        target.activity?.resources?.getString(R.string.password)
                    // subtitleView is shown on gain only when titleView is INVISIBLE; messageView
                    // is hidden either way.
                    if (target.resetPasswordBinding.titleView.visibility == View.INVISIBLE) {
                        target.resetPasswordBinding.subtitleView.visibility = View.VISIBLE
                    }
                    target.resetPasswordBinding.messageView.visibility = View.INVISIBLE
                } else {
                    target.resetPasswordBinding.passwordLayout.setBackgroundResource(R.drawable.et_login_bg_color)
                    // Leaving a filled password field re-checks the confirmation field against it;
                    // leaving an empty one disables the visibility toggle, swaps to the
                    // confirm_password_e_g hint and shows messageView instead of subtitleView.
                    if (target.resetPasswordBinding.passwordInput.text.toString().isNotEmpty()) {
                        target.resetPasswordBinding.passwordLayout.setPadding(8, 0, 0, 0)
                        target.resetPasswordBinding.messageView.visibility = View.INVISIBLE
                        target.validateConfirmPassword()
                    } else {
                        target.resetPasswordBinding.passwordLayout.setPasswordVisibilityToggleEnabled(false)
                        target.clearNewPasswordError()
                        target.resetPasswordBinding.passwordLayout.hint =
                            target.activity?.resources?.getString(R.string.confirm_password_e_g)
                        target.resetPasswordBinding.passwordLayout.setPadding(8, 0, 0, 35)
                        target.resetPasswordBinding.subtitleView.visibility = View.INVISIBLE
                        target.resetPasswordBinding.messageView.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                // Any kind other than 0 to 3 lands here, so target must then be a LoginFragment.
                target as LoginFragment
                if (hasFocus) {
                    target.mLoginFragmentBinding.inputLayout.setBackgroundResource(R.drawable.et_login_focused)
                    target.mLoginFragmentBinding.inputLayout.hint =
                        target.activity?.resources?.getString(R.string.user_id_email)
                    target.mLoginFragmentBinding.inputLayout.setPadding(8, 0, 0, 0)
                    target.clearUserIdError()
                } else {
                    target.mLoginFragmentBinding.inputLayout.setBackgroundResource(R.drawable.et_login_bg_color)
                    // A filled user ID gets the shorter user_id hint and is checked with
                    // validateEmail; an empty one returns to the user_id_email hint with 35 px
                    // bottom padding.
                    if (target.mLoginFragmentBinding.inputField.text?.isNotEmpty()!!) {
                        target.mLoginFragmentBinding.inputLayout.hint = target.activity?.resources?.getString(R.string.user_id)
                        target.mLoginFragmentBinding.inputLayout.setPadding(8, 0, 0, 0)
                        target.validateEmail()
                    } else {
                        target.mLoginFragmentBinding.inputLayout.hint =
                            target.activity?.resources?.getString(R.string.user_id_email)
                        target.mLoginFragmentBinding.inputLayout.setPadding(8, 0, 0, 35)
                    }
                }
            }
        }
    }
}
