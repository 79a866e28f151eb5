/*
 * Handles another set of dashboard LiveData streams with one Observer whose mode code selects the
 * branch and the cast of the value. Modes forward ROE expiry data or demo status to the fragment,
 * launch BravoRixOperationCoroutine for a remote AC setting, set the toolbar title, and close the
 * notification bottom sheet while resetting its shared flag. By default they decide from the built
 * AC request whether the fragment should observe remote status. Each mode must be attached to a
 * LiveData of the matching value type, or the cast throws.
 */
package app.dashboard3

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dashboard.work.BravoRixOperationCoroutine
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixSetting
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R

class DashboardObserver(
    val fragment: DashboardFragment,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {

            // -------------------------
            // ROE EXPIRY NOTIFICATION
            // -------------------------
            0 -> {
                val entity = value as RoeAuthExpiryEntity

                // Unlike DashboardChangeObserver's ROE branch, no shared view model or
                // primary-user check is made here; only secondaryVisible gates the call.
                if (fragment.dashboardViewModel.secondaryVisible) {
                    fragment.check24HourRoeNotification(entity)
                }
            }

            1 -> {
                fragment.updateDemoStatus(value as Boolean)
            }

            // -------------------------
            // REMOTE AC SERVICE
            // -------------------------
            2 -> {
                val setting = value as BravoRixSetting

                // Live states are stored before the non-null assertions, so a setting missing
                // acModeController, rearDefoggerControls, temperature or defoggerStateChange
                // throws NullPointerException after these fields have already changed, and no
                // operation is launched.
                fragment.dashboardViewModel.acState = setting.bravoRixStatusLive
                fragment.dashboardViewModel.defaultTemperature = setting.bravoRixTemperatureLive
                fragment.dashboardViewModel.defrosterState = setting.bravoRixDefrosterStatusLive
                fragment.dashboardViewModel.defoggerState = setting.bravoRixDefoggerStatusLive

                val acModeController = setting.acModeController!!
                // The rear defogger controls must be present as well
                setting.rearDefoggerControls!!
                val request =
                    fragment.dashboardViewModel.buildAcRequest(
                        acModeController,
                        setting.temperature!!,
                        setting.defoggerStateChange!!
                    )

                val viewModel = fragment.dashboardViewModel
                // Runs in viewModelScope and is cancelled if the view model is cleared; this mode
                // sends every request, with none of the checks the default mode applies.
                viewModel.viewModelScope.launch {
                    BravoRixOperationCoroutine(
                        viewModel,
                        request
                    ).execute()
                }
            }

            // -------------------------
            // TOOLBAR TITLE UPDATE
            // -------------------------
            3 -> {
                val title = value as String?

                if (!TextUtils.isEmpty(title)) {
                    // TextUtils.isEmpty is true for null or empty text, so such a title leaves the
                    // current one; a missing toolbar or title view is skipped by the safe calls.
                    fragment.dashboardActivity
                        .toolbar
                        ?.findViewById<TextView>(R.id.screen_titleAutoSize)
                        ?.text = title
                }
            }

            // -------------------------
            // NOTIFICATION REFRESH
            // -------------------------
            4 -> {
                val isReceived = value as Boolean

                // A false value does nothing, including the false posted below; postValue delivers
                // on the main thread later, not during this call.
                if (isReceived) {
                    val dialog = fragment.bottomSheetDialog
                    if (dialog != null && dialog.isShowing) {
                        fragment.bottomSheetDialog?.dismiss()
                    }
                    fragment.notificationSharedViewModel?.flagFour?.postValue(false)
                }
            }

            // -------------------------
            // DEFAULT REMOTE AC FLOW
            // -------------------------
            else -> {
                val setting = value as BravoRixSetting

                fragment.dashboardViewModel.acState = setting.bravoRixStatusLive
                fragment.dashboardViewModel.defaultTemperature = setting.bravoRixTemperatureLive
                fragment.dashboardViewModel.defrosterState = setting.bravoRixDefrosterStatusLive
                fragment.dashboardViewModel.defoggerState = setting.bravoRixDefoggerStatusLive

                val acModeController = setting.acModeController!!
                // The rear defogger controls must be present as well
                setting.rearDefoggerControls!!
                val request = fragment.dashboardViewModel.buildAcRequest(
                    acModeController,
                    setting.temperature!!,
                    setting.defoggerStateChange!!
                )

                val acOff = 0
                val ventilation = 1
                val bothOff = 2

                // Same decision as DashboardChangeObserver's AC branch, written as one chain:
                // acOff with defroster ventilation watches; any other ac value watches unless it
                // is bothOff with defogger and defroster both acOff. E.g. ac 2 with defogger 1
                // watches, while ac 2 with both at 0 does not.
                if (request.acRequest == acOff &&
                    request.defrosterRequest == ventilation
                ) {
                    fragment.observeRemoteStatus()
                } else if (request.acRequest == acOff &&
                    request.defoggerRequest == acOff
                ) {
                    // do nothing
                } else if (request.acRequest == bothOff &&
                    request.defoggerRequest == acOff &&
                    request.defrosterRequest == acOff
                ) {
                    // do nothing
                } else if (request.acRequest != acOff) {
                    fragment.observeRemoteStatus()
                }
            }
        }
    }
}
