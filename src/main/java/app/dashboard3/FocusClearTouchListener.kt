/*
 * Touch listener reused across several form screens, with kind choosing both the screen and the
 * cast of owner: 0 dashboard, 1 second-user invite, 2 secondary-user details, anything else login.
 * On a touch-down outside a text field it hides the keyboard and clears focus. It then resets each
 * field's layout padding or state and passes the entered text to the view model or to validation.
 * Every branch returns false, so the touch is not consumed and the view still handles it as usual.
 */
package app.dashboard3

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.InputLayoutState
import androidx.constraintlayout.widget.i_2
import app.base.BaseBindingFragment
import app.ui.KeyboardVisibilityListener
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment

class FocusClearTouchListener(private val owner: BaseBindingFragment<*, *>, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(kind) {
            0->{
                // Only the cast happens here; an owner of another type throws ClassCastException,
                // and no other work is done.
                owner as DashboardFragment

                return false
            }1->{
                val fragment = owner as SecondUsrInviteFragment
                // Touching a text field itself keeps its focus and keyboard; only touches on other
                // views trigger the reset.
                if (event.action == MotionEvent.ACTION_DOWN && v !is EditText) {
                    KeyboardVisibilityListener.hideKeyboard(v)
                    v.clearFocus()
                    // A filled field gets zero bottom padding and its text is forwarded; an empty
                    // one gets 35 pixels of bottom padding and nothing is forwarded.
                    if(fragment.binding.emailInput.text.toString().isNotEmpty()){
                        fragment.binding.emailLayout.setPadding(8,0,0,0)
                        fragment.viewModel.onEmailChanged(fragment.binding.emailInput.text.toString())
                    }else{
                        fragment.binding.emailLayout.setPadding(8,0,0,35)
                    }
                    if (fragment.binding.passwordInput.text.toString().isNotEmpty()){
                        fragment.binding.passwordLayout.setPadding(8,0,0,0)
                        fragment.viewModel.onNameChanged(fragment.binding.passwordInput.text.toString())
                    }else{
                        fragment.binding.passwordLayout.setPadding(8,0,0,35)
                    }
                }
                return false
            }2->{
                val fragment = owner as SecondaryUsrDetailFragment
                // Unlike the other branches, this one refreshes the send button state on every
                // touch-down, including touches on text fields.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (v !is EditText) {
                        KeyboardVisibilityListener.hideKeyboard(v)
                        v.clearFocus()
                        // The !! requires both input layouts to be set; empty text still goes
                        // through InputLayoutState but is not sent to the view model.
                        InputLayoutState.state(fragment.emailEditText?.text.toString(), fragment.emailInputLayout!!)
                        InputLayoutState.state(fragment.nameEditText?.text.toString(), fragment.nameInputLayout!!)
                        if (fragment.emailEditText?.text.toString().isNotEmpty())
                            fragment.secondUserDetailViewModel.onEmailChanged(fragment.emailEditText?.text.toString())
                        if (fragment.nameEditText?.text.toString().isNotEmpty())
                            fragment.secondUserDetailViewModel.onNameChanged(fragment.nameEditText?.text.toString())
                    }
                    fragment.updateSendButtonState()
                }
                return false
            }else->{
                val fragment = owner as LoginFragment
                if (event.action == MotionEvent.ACTION_DOWN && v !is EditText) {
                    KeyboardVisibilityListener.hideKeyboard(v)
                    v.clearFocus()
                    // Non-empty email text triggers validateEmail; the second field only has its
                    // padding adjusted and is not validated here.
                    if(fragment.mLoginFragmentBinding.inputField.text.toString().isNotEmpty()) {
                        fragment.mLoginFragmentBinding.inputLayout.setPadding(8, 0, 0, 0)
                        fragment.validateEmail()
                    }
                    else fragment.mLoginFragmentBinding.inputLayout.setPadding(8, 0, 0, 35)
                    if(fragment.mLoginFragmentBinding.secondInputField.text.toString().isNotEmpty()){
                        fragment.mLoginFragmentBinding.secondInputLayout.setPadding(8,0,0,0)
                    } else{
                        fragment.mLoginFragmentBinding.secondInputLayout.setPadding(8,0,0,35)
                    }
                }
                return false
            }
        }
    }
}
