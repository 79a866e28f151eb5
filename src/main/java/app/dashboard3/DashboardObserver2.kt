/*
 * Observes dashboard values of any type and treats each one according to the `kind` set at
 * construction. The value is cast to Boolean, `BravoRixSetting`, `Int?` or `String?` depending on
 * that kind, and a mismatched type throws. Kind 1 copies air conditioning settings into
 * `dashboardViewModel`, builds a request and then either asks for location permission or goes on
 * to `observeRemoteResponse`. Kind 2 turns the toolbar title's clickable parts on or off. Other
 * kinds finish a pending remote operation using stored preferences.
 */
package app.dashboard3

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixSetting
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import suzuki.app.A017.SzkCnnctJp.R

class DashboardObserver2(
    val fragment: DashboardFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Boolean value makes this cast throw.
                val notificationsActive = t as Boolean
                if (notificationsActive) {
                    fragment.dismissDialogs()
                }
            }

            1 -> {
                val pref = t as BravoRixSetting
                // The four live values are copied into the view model before the request is built
                // from the same setting.
                fragment.dashboardViewModel.acState = pref.bravoRixStatusLive
                fragment.dashboardViewModel.defaultTemperature = pref.bravoRixTemperatureLive
                fragment.dashboardViewModel.defrosterState = pref.bravoRixDefrosterStatusLive
                fragment.dashboardViewModel.defoggerState = pref.bravoRixDefoggerStatusLive
                // Any of these `!!` checks throws if the field is null, which stops the method
                // before a request is built.
                val acModeController = pref.acModeController!!
                // The rear defogger setting must be present even though the request does not take it
                pref.rearDefoggerControls!!
                val request = fragment.dashboardViewModel.buildAcRequest(
                    acModeController,
                    pref.temperature!!,
                    pref.defoggerStateChange!!
                )
                // `with` exposes the request's `acRequest`, `defoggerRequest` and
                // `defrosterRequest` fields directly.
                with (request) {
                    // The checks run only when `isACThresholdInfinite` is exactly false, so a
                    // missing response or threshold skips them. If any of the three fields equals
                    // 1, location permission is requested and the method returns. For example,
                    // acRequest 0 with defoggerRequest 1 still returns here.
                    if (fragment.dashboardViewModel.dashboardResponse?.result?.data?.threshold?.isACThresholdInfinite == false) {
                        if ((acRequest == 1)) {
                            fragment.requestLocationPermission()
                            return
                        }
                        if (defoggerRequest == 1) {
                            fragment.requestLocationPermission()
                            return
                        }
                        if (defrosterRequest == 1) {
                            fragment.requestLocationPermission()
                            return
                        }
                    }
                }
                // This is reached when the threshold is infinite or missing, or when no request
                // field equals 1.
                fragment.observeRemoteResponse()
            }

            2 -> {
                val prefHelper = t as Int?
                if (prefHelper != null && prefHelper > 1) {
                    fragment.dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.commonTitleLayout)?.isEnabled =
                        true
                    fragment.dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_titleAutoSize)?.isEnabled =
                        true
                    fragment.dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.isEnabled =
                        true
                    fragment.dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility =
                        View.VISIBLE
                    // Three listeners are wired here: the expand icon gets
                    // `DashboardClickListener2` with kind 7, the title text gets
                    // `DashboardSecondaryClickListener` with kind 7, and the layout gets kind 6,
                    // which reaches the bottom sheet branch of `DashboardClickListener`.
                    fragment.dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)
                        ?.setOnClickListener(DashboardClickListener2(fragment, 7))
                    fragment.dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_titleAutoSize)
                        .also {
                            it?.isEnabled = true
                        }
                    fragment.dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_titleAutoSize)
                        ?.setOnClickListener(DashboardSecondaryClickListener(fragment, 7))
                    fragment.dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.commonTitleLayout)
                        .also {
                            it?.setOnClickListener(DashboardClickListener(fragment, 6))
                        }
                } else {
                    // This branch only hides and disables the views, so listeners attached earlier
                    // stay in place.
                    fragment.dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility =
                        View.GONE
                    fragment.dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_titleAutoSize)?.isEnabled =
                        false
                    fragment.dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.commonTitleLayout)
                        .also {
                            it?.isEnabled = false
                        }
                }
            }

            else -> {
                // The emitted string is only checked for null. The operation itself is read from
                // `statusMessage`.
                val remoteOperation = t as String?
                if (remoteOperation != null) {
                    val statusMessage = fragment.sharedViewModel?.statusMessage?.value
                    if (statusMessage != null) {
                        fragment.sharedViewModel?.showStatusMessage(statusMessage)
                        // A non-empty `r_key` together with `mPinFlow` sends the operation to a
                        // sheet or dialog. A non-empty key without PIN flow runs the operation
                        // directly, and an empty or missing key does nothing further.
                        val rKey = fragment.preferenceManager.getString("r_key", "")
                        val isPin =
                            fragment.preferenceManager.getBoolean("mPinFlow", false)
                        if (rKey != null && !TextUtils.isEmpty(rKey) && isPin == true) {
                            // If user has selected door lock operation
                            val remoteOperation =
                                fragment.sharedViewModel?.statusMessage?.value
                            if (remoteOperation == "door_unlock" || remoteOperation == "door_lock") {
                                fragment.sharedViewModel?.selectedVehicleName?.let { selectedVehicle ->
                                    // Close bottom sheet if it's open
                                    fragment.autoBottomSheet?.dismiss()
                                    fragment.showDoorLockSheet(selectedVehicle)
                                    // `mPinFlow` is cleared only when a selected vehicle name
                                    // exists, the same condition that opens the sheet.
                                    fragment.preferenceManager.putBoolean("mPinFlow", false)
                                }
                                // If user has selected hazard light operation
                            } else if (remoteOperation == "hazard_off"
                                || remoteOperation == "hazard_on"
                            ) {
                                fragment.sharedViewModel?.selectedVehicleName?.let { selectedVehicle ->
                                    fragment.showHazardLightDialog(selectedVehicle)
                                    fragment.preferenceManager.putBoolean("mPinFlow", false)
                                }
                                // If user has selected ac operation
                            } else if (remoteOperation == "remote_ac") {
                                // The status is posted again as `remote_ac` just before the
                                // operation runs.
                                fragment.sharedViewModel?.showStatusMessage("remote_ac")
                                fragment.performRemoteOperation()
                            }
                        } else if (rKey != null && !TextUtils.isEmpty(rKey)) {
                            fragment.performRemoteOperation()
                        }
                    }
                } else {
                    // A null value clears the status message.
                    fragment.sharedViewModel?.showStatusMessage(null)
                }
            }
        }
    }
}
