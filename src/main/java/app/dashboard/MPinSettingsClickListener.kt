/*
 * Handles clicks in the session and PIN settings flow. Type 0 passes the enabled flag and the
 * activity to the activity's static session dialog handler. Other types expect an
 * MPinSettingsFragment and navigate according to the flag.
 */
package app.dashboard

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment
import androidx.navigation.fragment.findNavController
import suzuki.app.A017.SzkCnnctJp.R

class MPinSettingsClickListener(val enabled: Boolean, val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(type) {
            0 -> {
                DashboardActivity.handleSessionDialog(enabled, target as DashboardActivity)
            } else -> {
            val context = target as MPinSettingsFragment
            // When enabled, the shared busy flag is cleared and the user goes to password
            // validation. When disabled, the user goes straight to the PIN reset screen.
            if (enabled) {
                context.dashboardSharedViewModel.isBusy = false
                // No arguments or navigation options are passed, so each destination opens with
                // its defaults.
                context.findNavController().navigate(
                    R.id.action_MPinSettingsFragment_to_fragment_validate_password,
                    null,
                    null
                )
            } else {
                context.findNavController().navigate(
                    R.id.action_MPinSettingsFragment_to_fragment_reset_mpin,
                    null,
                    null
                )
            }
        }
        }
    }
}
