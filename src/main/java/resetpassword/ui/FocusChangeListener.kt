/*
 * Reacts to focus changes on input views, with the action code picking the behaviour. Code 0
 * restyles the confirm field of ResetPasswordFragment, and code 1 restyles the odometer field of
 * RoeOdometerFragment. Any other code treats the target as an Activity and shows or hides the soft
 * keyboard for the view. The target is held as Any and cast inside each branch, so the action code
 * and the target's type must match, or the cast throws ClassCastException.
 */
package resetpassword.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment
import suzuki.app.A017.SzkCnnctJp.R

class FocusChangeListener(private val target: Any, private val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (action) {
            0 -> {
                val fragment = target as ResetPasswordFragment
                if (hasFocus) {
                    // On gaining focus, the field gets the focused background and the password
                    // hint, and any earlier confirm error is cleared before the caption is shown.
                    fragment.resetPasswordBinding.confirmLayout.setPadding(8, 0, 0, 0)
                    fragment.resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_login_focused)
                    val id = fragment.activity?.resources?.getString(R.string.password)
                    fragment.resetPasswordBinding.confirmLayout.hint = id
                    fragment.clearConfirmPasswordError()
                    fragment.resetPasswordBinding.captionView.visibility = View.VISIBLE
                } else {
                    fragment.resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_login_bg_color)
                    // On losing focus with text present, the field is validated through the
                    // fragment. With no text, the error is cleared and the example hint is
                    // restored.
                    if (fragment.resetPasswordBinding.confirmInput.text!!.isNotEmpty()) {
                        fragment.resetPasswordBinding.confirmLayout.setPadding(8, 0, 0, 0)
                        fragment.validateNewPassword()
                    } else {
                        fragment.clearConfirmPasswordError()
                        val id = fragment.activity?.resources?.getString(R.string.password_e_g)
                        fragment.resetPasswordBinding.confirmLayout.hint = id
                        // The extra bottom padding of 35 is set only in this empty, unfocused
                        // state, and both other paths reset it to 0.
                        fragment.resetPasswordBinding.confirmLayout.setPadding(8, 0, 0, 35)
                    }
                }
            }
            1 -> {
                val fragment = target as RoeOdometerFragment
                if (hasFocus) {
                    // The title colour is changed only while the fragment is attached to an
                    // activity. Otherwise the let block is skipped.
                    fragment.activity?.let { activity ->
                        activity.resources?.getColor(R.color.color_mpin)
                            ?.let { fragment.mFragmentRoeOdometerBinding.titleText.setTextColor(it) }
                    }
                    fragment.mFragmentRoeOdometerBinding.rootLayout.setBackgroundResource(R.drawable.et_login_focused)

                    fragment.updateHintState(true)
                } else {
                    fragment.mFragmentRoeOdometerBinding.rootLayout.setBackgroundResource(R.drawable.et_login_bg_color)

                    // A null text gives null == 0, which is false, so a null field takes the same
                    // path as a non-empty one and keeps the hint state true.
                    if (fragment.mFragmentRoeOdometerBinding.editText.text?.length == 0) {
                        fragment.updateHintState(false)
                    } else {
                        fragment.updateHintState(true)
                    }
                }
            }
            else -> {
                // This branch is the fallback for every code other than 0 and 1.
                val activity = target as Activity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    // Hide the keyboard when the view loses focus
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }
}
