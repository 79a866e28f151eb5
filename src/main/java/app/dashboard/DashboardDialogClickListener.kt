/*
 * Runs one DashboardActivity action, chosen by an integer code, when the view is clicked. The
 * action dismisses a dialog or the support bottom sheet, selects the menu item, hides the
 * notification view, or triggers the call-center handler.
 */
package app.dashboard

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import suzuki.app.A017.SzkCnnctJp.R

class DashboardDialogClickListener(
    val activity: DashboardActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                0 -> {
                    concurrentSessionDialog?.dismiss()
                }

                1 -> {
                    onNavigationItemSelected(R.id.menu)

                }

                3 -> {
                    supportBottomSheet?.dismiss()
                }

                4 -> {
                    dismissPreferErrorDialog()
                }

                5 -> {
                    DashboardActivity.onCallCenterClicked(this@with)
                }

                6 -> {
                    dismissHealthCheckDialog()
                }

                2 -> {
                    hideNotificationView()
                }
                else -> {
                    // Codes not listed, such as the 7 passed from DealerDetailsClickListener, fall
                    // back to dismissing the support bottom sheet, the same as code 3.
                    supportBottomSheet?.dismiss()
                }
            }
        }
    }
}
