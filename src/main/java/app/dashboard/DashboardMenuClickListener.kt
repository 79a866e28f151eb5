/*
 * Runs one DashboardActivity action chosen by an integer code, in the same scheme as
 * DashboardDialogClickListener. Codes 2, 3 and 6 and the fallback behave the same in both, while
 * codes 0, 1, 4 and 5 have different targets here.
 */
package app.dashboard

import android.os.Bundle
import android.view.View
import app.base.BaseBindingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import suzuki.app.A017.SzkCnnctJp.R

class DashboardMenuClickListener(
    val activity: DashboardActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                0 -> {
                    // Code 0 closes and drops the concurrent-session dialog, posts false to three
                    // shared LiveData flags, and only then opens the login screen.
                    concurrentSessionDialog?.dismiss()
                    concurrentSessionDialog = null
                    BaseBindingFragment.visibilityLiveData.postValue(false)
                    LoginFragment.signInState.postValue(false)
                    ResetPasswordCompleteFragment.completionFlag.postValue(false)
                    openLoginFragment()
                }

                1 -> {
                    onNavigationItemSelected(R.id.driving_history)
                }

                3 -> {
                    supportBottomSheet?.dismiss()
                }

                4 -> {
                    val bundle = Bundle()
                    // The fragment_ecall destination receives the dashboard label under
                    // isComingFrom, the same key that ActionClickListener uses.
                    bundle.putString("isComingFrom", resources?.getString(R.string.dashboard))
                    navController.navigate(R.id.fragment_ecall, bundle, null)
                }

                5 -> {
                    DashboardActivity.onDealerCallClicked(this@with)
                }

                6 -> {
                    dismissHealthCheckDialog()
                }

                2 -> {
                    hideNotificationView()
                }
                else -> {
                    // Unlisted codes, including the 7 passed from DealerDetailsClickListener,
                    // dismiss the support bottom sheet.
                    supportBottomSheet?.dismiss()
                }
            }
        }
    }
}
