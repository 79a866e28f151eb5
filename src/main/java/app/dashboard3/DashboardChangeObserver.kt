/*
 * Reacts to several dashboard LiveData streams through one Observer whose type code picks the
 * branch and the cast of the emitted value. Branches read and write state on the DashboardFragment
 * and its dashboardViewModel. The ROE branch hands the expiry entity to the fragment. The location
 * branch stores a first fix, may launch ValidateDistanceRoRoutine in viewModelScope and then stops
 * location updates. The refresh branch consumes a shared event flag, and the remaining branches
 * either decide whether to watch remote status or save remote AC defaults to preferences.
 */
package app.dashboard3

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.context.ContextHolder
import app.dashboard.work.ValidateDistanceRoRoutine
import app.location.LocationModel
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixSetting
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.bratetor.android.zms.maps.model.LatLng
import kotlinx.coroutines.launch

/**
 * Each instance must be registered on a LiveData whose values match its type code (0
 * RoeAuthExpiryEntity, 1 LocationModel, 2 Boolean, any other BravoRixSetting); any other value
 * fails the cast, and since every cast is to a non-null type, a null value fails as well.
 */
class DashboardChangeObserver(
    val fragment: DashboardFragment,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {

            // ✅ ROE NOTIFICATION
            0 -> {
                val entity = value as RoeAuthExpiryEntity

                // Only handled while secondaryVisible is true; otherwise the emission is ignored.
                if (fragment.dashboardViewModel.secondaryVisible) {

                    val sharedVM = fragment.sharedViewModel

                    // Without a shared view model, or for a user who is not primary, the ROE
                    // notification is skipped.
                    if (sharedVM == null || !sharedVM.isPrimaryUser) {
                        return
                    }

                    fragment.check24HourRoeNotification(entity)
                }
            }

            // ✅ LOCATION
            1 -> {
                val model = value as LocationModel

                val currentLocation =
                    LatLng(model.latitude, model.longitude)

                // isRoeCheckPending is cleared before anything else, so only the first location
                // emitted after it was set is processed; later fixes pass untouched until the
                // fragment sets the flag again.
                if (fragment.isRoeCheckPending) {

                    fragment.isRoeCheckPending = false

                    // ✅ Update if different
                    if (currentLocation != fragment.dashboardViewModel.location) {

                        // Reached only when the new LatLng differs from the stored one, so an
                        // equal fix leaves all three view-model fields as they were.
                        fragment.dashboardViewModel.location = currentLocation
                        fragment.dashboardViewModel.latitude = model.latitude
                        fragment.dashboardViewModel.longitude = model.longitude
                    }

                    // 🔹 Validate the distance once while an operation is pending
                    val status = fragment.sharedViewModel
                        ?.statusMessage
                        ?.value

                    // hasCheckedPermission is set before the activity check, so if the activity is
                    // null at that moment the distance validation is not retried on a later fix.
                    if (status != null && !fragment.hasCheckedPermission) {

                        fragment.hasCheckedPermission = true

                        val activity = fragment.activity
                        if (activity != null) {

                            // Create the shared instance on first use
                            if (ContextHolder.instance == null) {
                                // The re-check inside the lock stops a thread that waited on the
                                // lock from replacing a ContextHolder created by the thread that
                                // held it first.
                                synchronized(ContextHolder.lock) {
                                    if (ContextHolder.instance == null) {
                                        ContextHolder.instance = ContextHolder(activity)
                                    }
                                }
                            }
                            ContextHolder.instance!!

                            val currentLat = fragment.dashboardViewModel.latitude
                            val currentLng = fragment.dashboardViewModel.longitude

                            val request = ValidateDistanceRORequest()

                            val gpsList = ArrayList<ValidateDistanceRORequest.Gp>()
                            gpsList.add(
                                ValidateDistanceRORequest.Gp(
                                    currentLat,
                                    currentLng
                                )
                            )

                            request.gps = gpsList

                            // Only these two status strings set an operation; any other status
                            // still sends the request, with operation left at whatever
                            // ValidateDistanceRORequest starts with.
                            when (fragment.sharedViewModel?.statusMessage?.value) {
                                "hazard_on" -> request.operation = "HAZARD"
                                "remote_ac" -> request.operation = "AC"
                            }

                            val viewModel = fragment.dashboardViewModel
                            // The routine runs in viewModelScope, so it is cancelled if the view
                            // model is cleared before it finishes.
                            viewModel.viewModelScope.launch {
                                ValidateDistanceRoRoutine(
                                    viewModel,
                                    request
                                ).run()
                            }
                        }
                    }

                    // 🔴 Stop location updates
                    fragment.locationViewModel
                        ?.locationData
                        ?.apply {
                            // Updates are removed whether or not validation ran, and only when
                            // locationViewModel, locationData, its callback and its client are all
                            // present.
                            locationCallback?.let {
                                locationClient?.removeLocationUpdates(it)
                            }
                        }
                }
            }

            // ✅ PULL TO REFRESH
            2 -> {
                val refresh = value as Boolean

                // Acts only when the shared dashboardEvent flag is true and clears it after
                // updating the refresh layout, so later emissions do nothing until the flag is set
                // true again.
                if (DashboardFragment.dashboardEvent.value == true) {
                    fragment.mDashboardFragmentBinding.vehicleSlideRefreshLayout.updateLayout()
                    DashboardFragment.dashboardEvent.value = false
                }
            }

            // ✅ REMOTE AC FLOW
            3 -> {
                val setting = value as BravoRixSetting

                // The four live states are copied into the view model before the non-null
                // assertions below, so a setting that then throws NullPointerException has still
                // updated these fields.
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

                val off = 0
                val internal = 1
                val both = 2

                // With off=0, internal=1 and both=2: ac off with defroster internal watches remote
                // status; ac off with defogger off, or ac both with defogger and defroster off,
                // returns without watching; any other ac value than off watches. E.g. ac 1 with
                // defogger 0 reaches the last check and watches; ac 0, defogger 1 and defroster 0
                // does nothing.
                if (request.acRequest == off &&
                    request.defrosterRequest == internal
                ) {
                    fragment.observeRemoteStatus()
                    return
                } else if (request.acRequest == off &&
                    request.defoggerRequest == off
                ) {
                    return
                } else if (request.acRequest == both &&
                    request.defoggerRequest == off &&
                    request.defrosterRequest == off
                ) {
                    return
                }

                if (request.acRequest != off) {
                    fragment.observeRemoteStatus()
                }
            }

            // ✅ DEFAULT REMOTE SETTINGS
            else -> {
                val data = value as BravoRixSetting

                // Saves the setting as remote AC defaults; if rearDefoggerControls or
                // acModeController is null, the !! throws after the writes before it have already
                // been made.
                fragment.requirePreferenceManager()
                    .putString2("REMOTE AC TEMPERATURE", data.temperature.toString())

                // putInt2 receives the value first and the key second, the reverse of putString2
                // above.
                fragment.requirePreferenceManager()
                    .putInt2(data.rearDefoggerControls!!, "REMOTE AC DEFOGGER")

                fragment.requirePreferenceManager()
                    .putInt2(data.acModeController!!, "REMOTE AC MODE")
            }
        }
    }
}
