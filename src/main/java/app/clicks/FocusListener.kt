/*
 * Restyles one screen's input field whenever its focus changes, picking the screen and the cast
 * type of target from kind. On focus gain the field generally gets the focused background, zero
 * bottom padding and a label hint, and most screens clear their error. On focus loss it returns to
 * the normal background; an empty field shows a placeholder hint with 35 bottom padding, while a
 * filled one keeps zero padding. Some screens also validate or push the entered name to a view
 * model on loss. target must match the type for kind, or the cast throws ClassCastException.
 */
package app.clicks

import android.view.View
import androidx.activity.m_2
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment
import suzuki.app.A017.SzkCnnctJp.R

// kind selects which screen's input field this listener styles on focus changes
class FocusListener(val target: Any, val kind: Int): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // kind 0 is TimeInputView, 1 the forgot-password screen, 2 the invite screen, 3 the
        // secondary user detail screen, and 4 the login screen; any other value falls to the
        // validate-password screen.
        when (kind) {
            0 -> {
                val me = target as com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
                val mm = me.mmEditText
                if (hasFocus) {
                    // focusIndex rises by one on each gain until it equals 1, so from 0 it stops
                    // at 1; KeyListener steps it the same way.
                    if (me.focusIndex != 1) {
                        me.focusIndex++
                    }
                    // firstFocus is only touched while its second value is 0, and then both values
                    // end at least at 1. For example, (0,0) becomes (1,1) and (2,0) becomes (2,1);
                    // after that, later gains leave it unchanged.
                    me.firstFocus.let {
                        if (it.second == 0) {
                            if (it.first == 0) {
                                it.first++
                            }
                            it.second++
                        }
                    }
                    // Only the exact (1,1) state moves input to the minutes field; any other state
                    // just highlights minutes in activated_color and resets hours to black1.
                    if (me.firstFocus.let { it.first == 1 && it.second == 1 }) {
                        me.focusMinutesInput()
                    } else {
                        val color = me.context.getColor(R.color.black1)
                        me.hhEditText.setTextColor(color)
                        mm.setTextColor(me.context.getColor(R.color.activated_color))
                    }
                    me.wasFocused = true
                    // The runnable is posted to the minutes field's queue, so it runs after this
                    // focus callback returns.
                    mm.post(TimeInputRunnable(me, 0))
                } else {
                    // On loss the minutes colour goes back to black1 before the time is
                    // normalized.
                    mm.setTextColor(me.context.getColor(R.color.black1))
                    me.normalizeTime()
                }
            }
            1 -> {
                val me = target as ForgotPasswordFragment
                if (hasFocus) {
                    // Padding 8 left and 0 bottom while focused, against 35 bottom when empty and
                    // unfocused, shifts the field to fit the shown hint.
                    me.forgotPasswordBinding.emailInput.setPadding(8, 0, 0, 0)
                    me.forgotPasswordBinding.emailInput.setBackgroundResource(R.drawable.et_login_focused)
                    me.forgotPasswordBinding.emailInput.hint = me.resources.getString(R.string.user_id)
                    me.resetErrorState()
                } else {
                    me.forgotPasswordBinding.emailInput.setBackgroundResource(R.drawable.et_login_bg_color)
                    // Validation runs only when the user leaves a non-empty email field; an empty
                    // one just gets the placeholder hint.
                    if (me.forgotPasswordBinding.emailEditText.text!!.isNotEmpty()) {
                        me.forgotPasswordBinding.emailInput.setPadding(8, 0, 0, 0)
                        me.validateEmail()
                    } else {
                        me.forgotPasswordBinding.emailInput.hint = me.resources.getString(R.string.user_id_email)
                        me.forgotPasswordBinding.emailInput.setPadding(8, 0, 0, 35)
                    }
                }
            }
            2 -> {
                val me = target as SecondUsrInviteFragment
                if (hasFocus) {
                    me.binding.passwordLayout.setPadding(8, 0, 0, 0)
                    me.binding.passwordLayout.setBackgroundResource(R.drawable.et_login_focused)
                    me.binding.passwordLayout.hint = me.activity?.resources?.getString(R.string.name)
                    me.clearNameError()
                } else {
                    me.binding.passwordLayout.setBackgroundResource(R.drawable.et_login_bg_color)
                    if (me.binding.passwordInput.text!!.isNotEmpty()) me.binding.passwordLayout.setPadding(8, 0, 0, 0)
                    else {
                        me.binding.passwordLayout.hint = me.activity?.resources?.getString(R.string.name_hint)
                        me.binding.passwordLayout.setPadding(8, 0, 0, 35)
                    }
                    // The name reaches the view model on every loss, including an empty string.
                    me.viewModel.onNameChanged(me.binding.passwordInput.text.toString())
                }
            }
            3 -> {
                val me = target as SecondaryUsrDetailFragment
                if (hasFocus) {
                    // nameInputLayout and nameEditText are nullable, so each styling call is
                    // skipped if the view is null.
                    me.nameInputLayout?.setPadding(8, 0, 0, 0)
                    me.nameInputLayout?.setBackgroundResource(R.drawable.et_login_focused)
                    me.nameInputLayout?.hint = me.activity?.resources?.getString(R.string.name)
                    me.clearNameError()
                } else {
                    me.nameInputLayout?.setBackgroundResource(R.drawable.et_login_bg_color)
                    if (me.nameEditText?.text!!.isNotEmpty()) me.nameInputLayout?.setPadding(8, 0, 0, 0)
                    else {
                        me.nameInputLayout?.hint = me.activity?.resources?.getString(R.string.name_hint)
                        me.nameInputLayout?.setPadding(8, 0, 0, 35)
                    }
                    me.secondUserDetailViewModel.onNameChanged(me.nameEditText?.text.toString())
                }
                // The send button state is refreshed on both gain and loss.
                me.updateSendButtonState()
            }
            4 -> {
                val me = target as LoginFragment
                if (hasFocus) {
                    me.mLoginFragmentBinding.secondInputLayout.setBackgroundResource(R.drawable.et_login_focused)
                    me.mLoginFragmentBinding.secondInputLayout.hint = me.activity?.resources?.getString(R.string.password)
                    me.mLoginFragmentBinding.secondInputLayout.setPadding(8, 0, 0, 0)
                    // Login clears only the password error on gain and does no validation on loss.
                    me.clearPasswordError()
                } else {
                    me.mLoginFragmentBinding.secondInputLayout.setBackgroundResource(R.drawable.et_login_bg_color)
                    if (me.mLoginFragmentBinding.secondInputField.text!!.isEmpty()) {
                        me.mLoginFragmentBinding.secondInputLayout.setPadding(8, 0, 0, 35)
                        me.mLoginFragmentBinding.secondInputLayout.hint = me.activity?.resources?.getString(R.string.password_e_g)
                    } else me.mLoginFragmentBinding.secondInputLayout.setPadding(8, 0, 0, 0)
                }
            }
            else -> {
                val me = target as ValidatePasswordFragment
                if (hasFocus) {
                    me.mFragmentValidatePasswordBinding.passwordLayout.setPadding(8, 0, 0, 0)
                    me.mFragmentValidatePasswordBinding.passwordLayout.setBackgroundResource(R.drawable.et_login_focused)
                    // Unlike the other screens, gain here clears no error state.
                    me.mFragmentValidatePasswordBinding.passwordLayout.hint = me.activity?.resources?.getString(R.string.password)
                } else {
                    me.mFragmentValidatePasswordBinding.passwordLayout.setBackgroundResource(R.drawable.et_login_bg_color)
                    // This runs on every loss, before the empty check.
                    m_2.hideKeyboard(me.mFragmentValidatePasswordBinding.passwordInput)
                    if (me.mFragmentValidatePasswordBinding.passwordInput.text!!.isEmpty()) {
                        me.mFragmentValidatePasswordBinding.passwordLayout.setPadding(8, 0, 0, 35)
                        me.mFragmentValidatePasswordBinding.passwordLayout.hint = me.activity?.resources?.getString(R.string.validate_password_e_g)
                    } else me.mFragmentValidatePasswordBinding.passwordLayout.setPadding(8, 0, 0, 0)
                }
            }
        }
    }

}
