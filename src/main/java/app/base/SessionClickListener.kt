/*
 * Click listener for session dialogs. Kind 0, the close text of the concurrent-session pop-up,
 * dismisses the alert dialog and lowers the completion, visibility and sign-in flags. Other kinds,
 * used for the logout-confirmation OK button, close secondaryDialog, lower progressLiveData, set
 * isLoading and open the login fragment.
 */
package app.base

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment

class SessionClickListener(val fragment: BaseBindingFragment<*, *>, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.dismissAlertDialog()
                ResetPasswordCompleteFragment.completionFlag.postValue(false)
                BaseBindingFragment.visibilityLiveData.postValue(false)
                LoginFragment.signInState.postValue(false)
            }
            else -> {
                if (fragment.secondaryDialog != null) {
                    fragment.secondaryDialog!!.dismiss()
                    // Cleared so that SessionExpiryObserver's null check allows a new confirmation
                    // later.
                    fragment.secondaryDialog = null
                }
                BaseBindingFragment.progressLiveData.postValue(false)
                BaseBindingFragment.isLoading = true
                (fragment.activity as DashboardActivity).openLoginFragment()
            }
        }
    }


}
