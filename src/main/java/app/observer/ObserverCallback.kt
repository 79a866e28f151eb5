/*
 * Reacts to LiveData emissions for a dozen screens through one Observer class, choosing the
 * behaviour from the integer kind given at construction. Each branch casts target to the type it
 * serves and casts the emitted value to the type that branch expects, so pairing a kind with the
 * wrong target or LiveData throws a ClassCastException on the first emission. Most branches only
 * toggle views or copy values into a fragment's view model, but some also write back to shared
 * LiveData, a loading flag or an action flag, so the same emission is not acted on twice. Any kind
 * outside 0 to 10, negatives included, falls to the reset-password branch.
 */
package app.observer

import util.logDebug
import util.logMessage
import app.alerts.NotificationSecurityFragment
import android.view.View
import android.widget.ImageView
import androidx.activity.m_2
import androidx.constraintlayout.widget.i_2
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import constants.NotificationCategory
import app.clicks.ActionClickListener
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.data.settings.SettingVehicleData
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.notificationdetail.NotificationDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import com.bratetor.android.zms.maps.model.LatLng
import app.context.ContextHolder
import app.context.isNetworkConnected
import java.math.BigInteger
import kotlinx.coroutines.launch
import ui.notification.ophistory.NotificationOpHistoryFragment
import ui.notification.others.NotificationOthersFragment
import resetpassword.ResetPasswordRequestBlock
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Shared LiveData observer; [kind] selects which screen's update logic runs for [target].
 */
class ObserverCallback(private val target: Any, private val kind: Int) : Observer<Any?> {
    /**
     * Each emission is handled from the value plus whatever the target holds at that moment; this
     * object keeps nothing between calls beyond target and kind.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Only a true value refreshes the map; false or null does nothing. After
                // refreshing, the shared loading LiveData is set to null, so a later re-delivery
                // of the latest value, for example when the view starts again, sees null instead
                // of true and does not refresh a second time.
                val fragment = target as AldeNexMapFragment
                val it = value as Boolean?
                if (it == true) {
                    fragment.refreshLocations()
                    fragment.aldeNexSharedViewModel.loading.value = null
                }
            }
            1 -> {
                val fragment = target as CreateGeoFenceFragment
                val it = value as GeoFenceResponse.Result.GeoFenceResponseData?
                "onViewCreated : it.lastParkedLoc : ${it?.lastParkedLoc}".logDebug()
                "sortedCombinedList : ${it?.geofenceDetails?.sortedCombinedList}".logDebug()

                // The initial area is reset to a blank AreaDetails on every emission, so a
                // location from an earlier emission never carries over into a response that has no
                // usable parked location.
                fragment.viewModel.initialState = CreateGeoFenceViewModel.AreaDetails(null, null, null, null, null, null, false)
                fragment.viewModel.existingGeoFence = it
                // The last parked location is used only when the list is non-empty and roEStatus
                // is 1 or 2; element 0 is read as latitude and element 1 as longitude. Example:
                // lastParkedLoc [35.6, 139.7] with roEStatus 2 gives latLng (35.6, 139.7) and
                // isVehicleLocation true, while roEStatus 0 leaves the blank state.
                if (!it?.lastParkedLoc.isNullOrEmpty() && (it?.roeNewModel?.roEStatus == 1 || it?.roeNewModel?.roEStatus == 2)) {
                    val latitude = it?.lastParkedLoc?.get(0)
                    val longitude = it?.lastParkedLoc?.get(1)
                    if (latitude != null && longitude != null) {
                        fragment.viewModel.initialState?.isVehicleLocation = true  //last parked location
                        fragment.viewModel.initialState?.latLng= LatLng(latitude, longitude)
                    }
                }
                // The permission check is launched with launchWhenStarted on a scope for the view
                // lifecycle owner, so it waits until the view is at least started and is tied to
                // that view's lifetime.
                m_2.getLifecycleScope(fragment.viewLifecycleOwner).launchWhenStarted { fragment.checkLocationPermission() }
            }
            2 -> {
                // The Done button follows hasNoChanges alone: it is enabled exactly when that
                // returns false, and every emission re-evaluates it.
                val fragment = target as NotificationSettingsFragment
                val it = value as SettingVehicleData.ConfigSettings?
                if (fragment.hasNoChanges()) {
                    fragment.setDoneButtonEnabled(false)
                } else {
                    fragment.setDoneButtonEnabled(true)
                }
            }
            3 -> {
                val fragment = target as MPinSettingsFragment
                val it= value as String?
                if(it?.isBlank() == false) {
                    val title = fragment.activity?.resources?.getString(R.string.biometric_Auth_title)!!
                    val desc = fragment.activity?.resources?.getString(R.string.biometric_Auth_Desc)!!
                    val cancelText = fragment.activity?.resources?.getString(R.string.cancel)!!
                    i_2.B(
                        title,
                        desc,
                        cancelText,
                        fragment,
                        fragment
                    )
                }else{
                    // A null or blank string unchecks the switch unless the stored
                    // is_fingerprint_authenticated preference is true; a missing preference reads
                    // as false and so also unchecks it.
                    if (fragment.requirePreferenceManager().getBoolean(
                            "is_fingerprint_authenticated",
                            false
                        ) == false
                    ) {
                        fragment.binding.switchView.isChecked = false
                    }
                }

            }
            4 -> {
                val fragment = target as NotificationFragment
                val count=value as Int?
                if(count!=null){
                    fragment.hasMultipleVehicles = count > 1

                }
                val contentView = fragment.dashboardActivity.getToolbar()
                var filter: ImageView? = null
                if(contentView!=null) {
                    filter = contentView.findViewById(R.id.filter) as ImageView?
                }

                if (filter != null) filter.visibility = if(fragment.hasMultipleVehicles) View.VISIBLE else View.GONE

            }
            5 -> {
                val fragment = target as NotificationDetailFragment
                // Example: count 2 shows thirdLabel, count 1 or 0 hides it with GONE, and null
                // leaves it as it was.
                val count = value as Int?
                (fragment as? NotificationDetailFragment)?.let { fragment ->
                    if (count != null) {
                        if ((count > 1)) {
                            fragment.notificationDetailBinding.thirdLabel.visibility = View.VISIBLE
                        } else {
                            fragment.notificationDetailBinding.thirdLabel.visibility = View.GONE
                        }
                    }
                }
            }

            6 -> {
                val fragment = target as NotificationOpHistoryFragment
                val notificationModelList = value as List<NotificationModel>?
                if (!notificationModelList.isNullOrEmpty()) {
                    // Only a non-empty list shows the recycler view; null and empty both hide it
                    // and show the no-notification text instead.
                    fragment.notificationOpHistoryBinding.recyclerView.visibility = View.VISIBLE
                    fragment.notificationOpHistoryBinding.noNotificationText.visibility = View.GONE
                } else {
                    fragment.notificationOpHistoryBinding.recyclerView.visibility = View.GONE
                    fragment.notificationOpHistoryBinding.noNotificationText.visibility = View.VISIBLE
                }
            }
            7 -> {
                val model = target as NotificationModel
                // Each vehicle whose contract id is non-empty and, parsed as a BigInteger, equals
                // the model's contractId copies its eCall into the model's eCallStatus. If several
                // match, the last one in the list wins, and a null list leaves the model
                // unchanged.
                val vehicles = value as  List<Vehicle>?
                vehicles?.forEach { vehicle ->
                    if (vehicle.contractId != "" && model.contractId == BigInteger(vehicle.contractId)) {
                        model.eCallStatus = vehicle.eCall
                    }
                }
            }
            8 -> {
                val fragment = target as NotificationOthersFragment
                val notificationModelList1 = value as List<NotificationModel>?
                if (!notificationModelList1.isNullOrEmpty()) {
                    // Same rule as the history screen, with titleText as the empty-state view.
                    fragment.notificationOthersBinding.recyclerView.visibility = View.VISIBLE
                    fragment.notificationOthersBinding.titleText.visibility = View.GONE
                } else {
                    fragment.notificationOthersBinding.recyclerView.visibility = View.GONE
                    fragment.notificationOthersBinding.titleText.visibility = View.VISIBLE
                }
            }
            9 -> {
                val fragment = target as NotificationSecurityFragment
                val updateContractId = value as BigInteger?

                "onResume : Security : contractIdLiveData id : $updateContractId, categoryId : ${fragment.securityAlertId} , currentItem position : ${fragment.notificationFragment?.mNotificationFragmentBinding?.pager?.currentItem}".logDebug()
                // Work is done only while the notification pager shows page 0; on any other page,
                // or when the parent fragment or pager is absent, the emission is ignored. On page
                // 0 the security category is saved as the selected notification category before
                // alert history is requested.
                if ((fragment.notificationFragment?.mNotificationFragmentBinding?.pager?.currentItem == 0)) {
                    fragment.requirePreferenceManager().saveInt(
                        NotificationCategory.SECURITY.toInt(),
                        "selected_notification_category"
                    )


                    "onResume : Security inside position check id: $updateContractId".logDebug()
                    // A non-null emitted id requests history with 1 and that id; null falls back
                    // to 0 with the fragment's own contractId.
                    if (updateContractId != null) {
                        fragment.requestAlertHistory(
                            1,
                            fragment.securityAlertId,
                            updateContractId
                        )
                    } else fragment.requestAlertHistory(
                        0,
                        fragment.securityAlertId,
                        fragment.contractId
                    )
                }
            }
            10 -> {
                val fragment = target as BravoRixFragment
                val it = value as Boolean?
                val acStatus = fragment.dashboardSharedViewModel?.isActionEnabled?.value
                // This block runs only while isActionEnabled is true, and it sets the flag back to
                // false at the end, so each true triggers one apply-and-send pass.
                if (acStatus == true) {

                    // The four live values are copied from the loaded settings into the view model
                    // before any switch is set.
                    fragment.bravoRixViewModel?.acMode = fragment.dashboardSharedViewModel?.bravoRixSetting?.value?.bravoRixStatusLive
                    fragment.bravoRixViewModel?.lastTemperature = fragment.dashboardSharedViewModel?.bravoRixSetting?.value?.bravoRixTemperatureLive
                    fragment.bravoRixViewModel?.defrosterMode = fragment.dashboardSharedViewModel?.bravoRixSetting?.value?.bravoRixDefrosterStatusLive
                    fragment.bravoRixViewModel?.defoggerMode = fragment.dashboardSharedViewModel?.bravoRixSetting?.value?.bravoRixDefoggerStatusLive
                    "== bravoRixStatus${fragment.bravoRixViewModel?.acMode}".logMessage()
                    "== acModeController${fragment.dashboardSharedViewModel?.bravoRixSetting?.value?.acModeController}".logMessage()
                    "== bravoRixTemperature${fragment.bravoRixViewModel?.lastTemperature}".logMessage()
                    "== bravoRixDefroster${fragment.bravoRixViewModel?.defrosterMode}".logMessage()

                    // These !! require bravoRixSetting and its fields to be loaded before
                    // isActionEnabled turns true.
                    fragment.mBravoRixLayoutBinding.mainSwitch.selectState( fragment.dashboardSharedViewModel?.bravoRixSetting?.value?.acModeController!!, true)
                    fragment.mBravoRixLayoutBinding.modeSwitch.selectState(fragment.dashboardSharedViewModel?.bravoRixSetting?.value?.rearDefoggerControls!!, true)
                    // applyAcMode reads the index the main switch was just set to, so it must
                    // follow selectState. The request button is disabled before
                    // checkRequestAndSend runs.
                    fragment.applyAcMode(fragment.mBravoRixLayoutBinding.mainSwitch.currentStateIndex)
                    fragment.setDisplayTemperature(fragment.dashboardSharedViewModel?.bravoRixSetting?.value?.temperature!!)
                    fragment.setRequestButtonEnabled(false, true)
                    fragment.checkRequestAndSend()

                    // Clearing the flag here keeps a repeated delivery of the same LiveData from
                    // rerunning this block.
                    fragment.dashboardSharedViewModel?.isActionEnabled?.let{
                        it.value=false
                    }
                }

            }
            else -> {
                // Every kind other than 0 to 10 lands here. Nothing happens unless the static
                // completionFlag is true; the emitted value does not decide this.
                val fragment = target as ResetPasswordCompleteFragment
                val it = value as Boolean?
                if (ResetPasswordCompleteFragment.completionFlag.value == true) {
                    // With a network connection, retryCount is set to 1, the request is launched
                    // in the view model's scope and a loading message is shown. That scope is
                    // cancelled when the view model is cleared, not when the fragment's view is
                    // destroyed.
                    if (fragment.activity != null && isNetworkConnected(fragment.activity)) {
                        val activity = fragment.requireActivity()
                        // Lazily creates the shared ContextHolder with double-checked locking
                        if (ContextHolder.instance == null) {
                            synchronized(ContextHolder.lock) {
                                if (ContextHolder.instance == null) {
                                    ContextHolder.instance = ContextHolder(activity)
                                }
                            }
                        }
                        ContextHolder.instance!!
                        fragment.viewModel.retryCount = 1
                        val model = fragment.viewModel
                        model.viewModelScope.launch { ResetPasswordRequestBlock(model) }
                        fragment.showProgress(fragment.resources.getString(R.string.loading))
                    } else if (fragment.activity != null) {
                        // Without a network connection, an error dialog is shown only if the
                        // activity still exists and is not finishing, and it is kept in
                        // fragment.dialog. With no activity, nothing is shown.
                        if (!fragment.activity?.isFinishing!!) {
                            val dialog = m_2.showGenericDialog(
                                fragment.activity, fragment.resources.getString(R.string.error),
                                fragment.resources.getString(R.string.no_internet),
                                fragment.resources.getString(R.string.close),
                                ActionClickListener(fragment, 20),
                                null,
                                null
                            )
                            fragment.dialog = dialog
                            dialog?.show()
                        }
                    }
                }
            }


        }
    }
}
