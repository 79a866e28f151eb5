/*
 * Handles clicks on the buttons of session dialogs, taking one of three reset paths according to
 * the kind passed in at construction. Kind 0 closes the shared session dialog, lowers
 * sessionLiveData, sends a message to the DashboardActivity handler and returns to the dashboard.
 * Kind 1 closes the fragment's alert dialog and raises the sign-in and completion flags. Any other
 * kind lowers those flags and opens the login fragment.
 */
package app.base

import android.view.View
import androidx.navigation.NavOptions
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import suzuki.app.A017.SzkCnnctJp.R

class ActionClickListener(
    val fragment: BaseBindingFragment<*, *>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (BaseBindingFragment.sharedDialog != null) {
                    BaseBindingFragment.sharedDialog!!.dismiss()
                    // Nulled after dismissing, so SessionExpiryObserver's null check lets a later
                    // session error show a new dialog.
                    BaseBindingFragment.sharedDialog = null
                }
                BaseBindingFragment.sessionLiveData.postValue(false)
                // The cast throws if the fragment has no activity or if its activity is not a
                // DashboardActivity.
                val dashboardActivity = fragment.activity as DashboardActivity
                dashboardActivity.messageHandler.sendEmptyMessage(2)
                // popUpTo with inclusive true clears the back stack down to and including the
                // dashboard before navigating, which leaves a single dashboard entry.
                dashboardActivity.navController.navigate(
                    R.id.dashboardFragment, null, NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, true).build()
                )
            }

            1 -> {
                fragment.dismissAlertDialog()
                LoginFragment.signInState.postValue(true)
                ResetPasswordCompleteFragment.completionFlag.postValue(true)
                BaseBindingFragment.visibilityLiveData.postValue(false)
            }
            else -> {
                fragment.dismissAlertDialog()
                BaseBindingFragment.visibilityLiveData.postValue(false)
                LoginFragment.signInState.postValue(false)
                ResetPasswordCompleteFragment.completionFlag.postValue(false)
                (fragment.activity as DashboardActivity).openLoginFragment()
            }
        }
    }
}
