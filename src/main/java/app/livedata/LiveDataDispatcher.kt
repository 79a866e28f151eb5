/*
 * Routes LiveData emissions to screen-specific handlers, picked by an integer code fixed at
 * construction. Each branch casts the target and the emitted value to the types its code expects,
 * so a mismatched pairing throws ClassCastException on the first emission. Codes 0 to 10 have
 * their own branches, and any other code is handled as the location-sharing screen. Most handlers
 * write straight into the target's view model or views, though some schedule main-thread work,
 * launch a sign-in coroutine or start a fetch.
 */
package app.livedata

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.alerts.NotificationSecurityFragment
import app.base.BaseBindingFragment
import app.context.ContextHolder
import app.context.isNetworkConnected
import app.location.LocationModel
import app.observer.AldeNexMapFragment
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.LatLng
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R
import ui.notification.ophistory.NotificationOpHistoryFragment
import ui.notification.others.NotificationOthersFragment
import java.math.BigInteger

/**
 * Observer that routes each LiveData change to the handler selected by [type],
 * acting on [target].
 */
class LiveDataDispatcher(val target: Any?, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val fragment = target as DcmVehicleProgressionFragment
                // Only a true result acts. Cancelling and clearing the countdown here stops
                // DcmCountdownTimer.onFinish from later opening the failure screen. A false or
                // null result leaves the timer running.
                val success = t as Boolean?
                if (success == true) {
                    fragment.hideProgressBar()
                    fragment.countDownTimer?.cancel()
                    fragment.countDownTimer = null
                    // postValue hands false to home observers on a later main-thread pass rather
                    // than synchronously.
                    BaseBindingFragment.homeLiveData.postValue(false)
                }
            }

            1 -> {
                val fragment = target as AldeNexMapFragment
                val zdcMap = t as ZDCMap?
                fragment.map = zdcMap
                zdcMap?.let {
                    val uiSettings = it.uiSettings
                    uiSettings?.setScaleBarPosition(
                        80, 220, 0, 0, fragment.mAldeNexMapBinding.appBar.topLayout.height + 90
                    )
                }
                val layoutParams = (fragment.fullMapFragment?.binding?.root?.findViewById<TextView>(R.id.copyright)
                    ?.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = 10
                    leftMargin = 32
                    rightMargin = 0
                    bottomMargin = fragment.mAldeNexMapBinding.appBar.topLayout.height
                }
                // Assigning the params back makes the view request a new layout, so the changed
                // margins take effect.
                fragment.fullMapFragment?.binding?.root?.findViewById<TextView>(R.id.copyright)
                    ?.apply {
                        this.layoutParams = layoutParams
                    }
            }

            2 -> {
                val fragment = target as CreateGeoFenceFragment
                val locationData = t as LocationModel
                locationData.let { location ->
                    val currentLocation = LatLng(location.latitude, location.longitude)
                    // The center and the initial GPS point change only when the new fix differs
                    // from the stored center, so repeated identical fixes leave the state as it
                    // is.
                    if (currentLocation != fragment.viewModel.center) {
                        fragment.viewModel.center = currentLocation
                        fragment.viewModel.initialState?.gpsLatLng = currentLocation
                    }

                    // Unless the vehicle location was chosen, a null flag becomes false and the
                    // selected point follows the device center. When isVehicleLocation is true,
                    // latLng is left unchanged.
                    if (fragment.viewModel.initialState?.isVehicleLocation == null || fragment.viewModel.initialState?.isVehicleLocation == false) {
                        fragment.viewModel.initialState?.isVehicleLocation = false
                        fragment.viewModel.initialState?.latLng =
                            fragment.viewModel.center
                    }
                }

            }

            3 -> {
                val fragment = target as GeoFenceDetailFragment
                val contractId = t as String
                // The shared geofence id and message text are copied only when present, and before
                // the fetch below, so the detail request uses them.
                fragment.geoFenceSharedViewModel.apply {
                    geofenceId.value?.let {
                        fragment.viewModel.geofenceId = it
                    }
                    messageText.value?.let {
                        fragment.viewModel.selectedType = it
                    }
                }

                // BigInteger throws NumberFormatException if the emitted string is not a decimal
                // integer.
                fragment.viewModel.contractId = BigInteger(contractId)
                fragment.fetchGeofenceDetail()
            }

            4 -> {
                val fragment = target as NotificationFragment
                val count = t as Int?
                count?.let {
                    // A null count leaves the read-all text untouched. For example, 3 shows it and
                    // 0 hides it.
                    fragment.mNotificationFragmentBinding.readAllText.visibility =
                        if (count > 0) View.VISIBLE else View.GONE
                }
            }

            5 -> {
                val fragment = target as NotificationOpHistoryFragment
                fragment.alertType = t as Int

            }

            6 -> {
                val item = target as NotificationModel
                val dataList = t as List<Vehicle>?
                dataList?.let { list ->
                    for (i in list.indices) {
                        if (list[i].contractId != "") {
                            // A vehicle whose parsed contract id equals the notification's
                            // contract id copies its eCall status onto the item. The loop does not
                            // stop at the first match, so with duplicates the last match wins.
                            if (item.contractId == BigInteger(list[i].contractId)) {
                                item.eCallStatus = list[i].eCall
                            }
                        }
                    }
                }

            }

            7 -> {
                val fragment = target as NotificationOthersFragment
                fragment.defaultVehicleIndex = t as Int
            }

            8 -> {
                val fragment = target as NotificationSecurityFragment
                val list = t as List<*>?
                fragment.binding.apply {

                    // A null or empty list shows the empty-state text and hides the recycler view,
                    // while any item reverses that.
                    if (!list.isNullOrEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        emptyStateTextView.visibility = View.GONE
                    } else {
                        recyclerView.visibility = View.GONE
                        emptyStateTextView.visibility = View.VISIBLE

                    }
                }
            }

            9 -> {
                val fragment = target as DriverAuthenticationFragment
                val timerValue = t as String?

                timerValue?.let { time ->
                    fragment.viewModel.timerStarted = true
                    // The emitted string is a delay in seconds: "30" schedules showResendButton 30
                    // × 1000 = 30000 ms later on the main looper. A null value schedules nothing.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        fragment.showResendButton()
                    }, time.toLong() * 1000)
                }
            }

            10 -> {
                val fragment = target as LoginFragment
                val _success = t as Boolean?

                if (LoginFragment.signInState.value == true) {
                    // Sign-in needs an attached activity and a network connection. Without them,
                    // and as long as the activity is not finishing, a no-internet dialog appears
                    // instead.
                    if (fragment.activity != null && isNetworkConnected(fragment.activity)) {
                        val activity = fragment.requireActivity()
                        // Create the shared holder once, guarded by double-checked locking
                        if (ContextHolder.instance == null) {
                            synchronized(ContextHolder.lock) {
                                if (ContextHolder.instance == null) {
                                    ContextHolder.instance = ContextHolder(activity)
                                }
                            }
                        }
                        ContextHolder.instance!!
                        // The credentials are read from the input fields before the coroutine
                        // launches, so performSignIn sees the values entered at this moment.
                        fragment.viewModel.email = fragment.mLoginFragmentBinding.inputField.text.toString()
                        fragment.viewModel.password = fragment.mLoginFragmentBinding.secondInputField.text.toString()
                        var retryCount = 1;
                        fragment.viewModel.retryCount = retryCount
                        val model = fragment.viewModel
                        // viewModelScope cancels the sign-in when the view model is cleared. The
                        // progress indicator is shown right after the launch, without waiting for
                        // the result.
                        model.viewModelScope.launch {
                            model.performSignIn()
                        }
                        fragment.showProgress(fragment.activity?.resources?.getString(R.string.loading))

                    } else if (fragment.activity != null && !fragment.activity?.isFinishing!!) {
                        // Button clicks in this dialog are routed through ClickDispatcher with
                        // code 22.
                        fragment.dialog = m_2.showGenericDialog(
                            fragment.activity,
                            fragment.activity?.resources?.getString(R.string.error),
                            fragment.activity?.resources?.getString(R.string.no_internet),
                            fragment.activity?.resources?.getString(R.string.close),
                            ClickDispatcher(fragment, 22), null, null
                        )
                        fragment.dialog?.show()
                    }
                }
            }

            else -> {
                // Any code outside 0 to 10 lands here. A non-null emission only triggers the
                // operation, which runs with the shared statusMessage value and does nothing while
                // that value is null.
                val fragment = target as LocationSharingFragment
                val value = t as String?

                value?.let {
                    fragment.dashboardSharedViewModel.statusMessage.value?.let { it1 ->
                        fragment.performRemoteOperation(
                            it1
                        )
                    }
                }

            }
        }
    }
}
