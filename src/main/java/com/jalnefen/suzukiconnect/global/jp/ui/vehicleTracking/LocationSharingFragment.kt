/*
 * Drives the vehicle-tracking map. It takes the map from the parent VehicleTracking screen,
 * follows the device's location, polls the shared LocationSharingViewModel for vehicle details,
 * and redraws the car marker, the distance text and the hazard button from each reply. The view
 * model calls back through VehicleTrackingListener (details loaded, errors, loading, remote
 * results), and the fragment turns those calls into marker updates, camera moves and dialogs.
 * Outside demo mode, the hazard button goes through PIN verification or sends the operation at
 * once, and a result restarts polling. In demo mode, DemoViewModel's blinking state drives the
 * button instead. Polling runs in the view model's scope, so onDestroyView and
 * resetMapAndNavigateBack cancel the job explicitly.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.base.ListHolder
import app.binding.LocationSharingBinding
import app.livedata.LiveDataDispatcher
import app.location.LocationLiveData
import app.session.DemoModePrefs
import app.tracking.DashboardNavClickListener
import app.tracking.HideLocationTextAnimationListener
import app.tracking.VehicleTrackingClickListener
import app.tracking.VehicleTrackingClickListener2
import app.tracking.VehicleTrackingListener
import app.tracking.VehicleTrackingObserver
import app.tracking.coroutines.CallGetSvtApiSuspendLambda
import app.tracking.demoModeOnClick
import app.tracking.holder.LocationSharingBaseFragment
import app.ui.MapUtils
import com.bratetor.android.zms.maps.CameraUpdateFactory
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.LatLngBounds
import com.bratetor.android.zms.maps.model.Marker
import com.bratetor.android.zms.maps.model.MarkerOptions
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.data.vehicleTracking.SVTDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R

/**
 * The map and bottom sheet that VehicleTracking hosts in its map container: it polls the vehicle's
 * position, follows the device's position, and runs the hazard remote operation.
 */
class LocationSharingFragment : LocationSharingBaseFragment<LocationSharingBinding, LocationSharingViewModel>(),
    VehicleTrackingListener {

    companion object {
        /** Set by VehicleTracking when it comes back from the location settings (request 102). */
        @JvmField
        var permissionMapPaused = false

        @JvmStatic
        fun logMe(message: String) {
            Log.d("LocationSharing", message)
        }
    }

    /**
     * Must be assigned before onViewCreated, which reads isDemoMode from it; a lateinit read
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var prefHelper: DemoModePrefs
    lateinit var mLocationSharingBinding: LocationSharingBinding

    /**
     * The getter is renamed on the JVM because the explicit getSharingViewModel below would
     * otherwise clash with the property's generated getter.
     */
    @get:JvmName("sharingViewModelOf")
    val sharingViewModel: LocationSharingViewModel by activityViewModels()
    val calbeZoViewModel: CalbeZoViewModel by activityViewModels()
    val dashboardSharedViewModel: DashboardSharedViewModel by activityViewModels()

    fun getSharingViewModel(): LocationSharingViewModel = sharingViewModel

    /**
     * The cast throws if the fragment is ever hosted by another activity.
     */
    val dashboardActivity: DashboardActivity
        get() = requireActivity() as DashboardActivity

    /** The VehicleTracking screen that holds this map as a child. */
    val vehicleTrackingFragment: VehicleTracking?
        get() = parentFragment as? VehicleTracking

    /**
     * Filled from the parent's mapLiveData; it stays null until the map arrives, so every map call
     * here is null-safe.
     */
    var zdcMap: ZDCMap? = null
    var mapView: ZDCMap? = null
    var vehicleMarker: Marker? = null

    var errorDialog: Dialog? = null
    var dataErrorDialog: Dialog? = null
    var mapErrorDialog: Dialog? = null
    var locationDialog: Dialog? = null

    var isDataErrorShown = false
    var remoteRequestPending = false
    var showLocationError = false
    var shouldFitBounds = false
    var isFirstBack = false

    var hazardTitle: String? = null
    var hazardMessage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mLocationSharingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_sharing, container, false)
        mLocationSharingBinding.lifecycleOwner = viewLifecycleOwner
        // The view model keeps this fragment as its listener, so the callbacks below can arrive
        // once the view exists.
        sharingViewModel.attachView(this)
        return mLocationSharingBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vehicleTrackingFragment?.let { parent ->
            parent.mapLiveData.observe(viewLifecycleOwner) { map ->
                zdcMap = map
                // The observer is called directly with each map the parent publishes, right after
                // zdcMap is stored, so it sees the new map.
                VehicleTrackingObserver(this, 2).onChanged(map)
            }
        }
        // A new LocationLiveData is created for each view and is tied to the view lifecycle, so
        // device updates stop when the view is destroyed.
        LocationLiveData(requireContext()).observe(viewLifecycleOwner, VehicleTrackingObserver(this, 0))
        mLocationSharingBinding.appBar.recenterView.setOnClickListener {
            sharingViewModel.currentVehicleLocation?.let { moveToLocation(it) }
            // Marking a button active also turns isRecenterEnabled on, after which
            // updateGpsPositionMarker keeps moving the camera to the device position.
            updateRecenterButtons(mLocationSharingBinding.appBar.recenterView)
        }
        mLocationSharingBinding.appBar.locationView.setOnClickListener {
            sharingViewModel.currentLocation?.let { moveToLocation(it) }
            updateRecenterButtons(mLocationSharingBinding.appBar.locationView)
        }
        mLocationSharingBinding.bottomSheet.primaryHazardButton.setOnClickListener {
            if (prefHelper.isDemoMode()) {
                viewLifecycleOwner.lifecycleScope.launch { demoModeOnClick() }
            } else {
                // Toggles the lights: a hazard state of "1" sends "hazard_off", and anything else,
                // including missing details, sends "hazard_on".
                val operation = if (sharingViewModel.vehicleDetails?.userData?.hzrdSt == "1") "hazard_off" else "hazard_on"
                dashboardSharedViewModel.showStatusMessage(operation)
                // Without the remote PIN's r_key the PIN is verified first; the key it publishes
                // through errorMessage resumes the operation (LiveDataDispatcher below).
                if (getPrefsStore().getString("r_key", "").isNullOrEmpty()) {
                    Navigation.findNavController(requireView()).navigate(
                        R.id.fragment_verify_mpin, Bundle().apply { putString("isComingFrom", "LocationSharingFragment") }
                    )
                } else {
                    performRemoteOperation(operation)
                }
            }
        }
        // The errorMessage observer and polling are set up only outside demo mode, so the demo
        // never reaches the server from here.
        if (prefHelper.isDemoMode()) {
            // The first emission copies the demo hazard state and starts demo mode once.
            dashboardActivity.demoViewModel.isBlinking.observe(viewLifecycleOwner, VehicleTrackingObserver(this, 1))
        } else {
            dashboardSharedViewModel.errorMessage.observe(viewLifecycleOwner, LiveDataDispatcher(this, 11))
            startPolling()
        }
    }

    override fun onResume() {
        super.onResume()
        if (permissionMapPaused) {
            // The flag is cleared before polling restarts, so each return from the location
            // settings triggers one restart.
            permissionMapPaused = false
            startPolling()
        }
    }

    override fun onDestroyView() {
        // The job lives in the view model's scope, which outlives the view, so it has to be
        // stopped here.
        sharingViewModel.cancelJob()
        dismissLocationDialog()
        super.onDestroyView()
    }

    /** Polls the vehicle's details every 60 s while the view lives. */
    fun startPolling() {
        // Cancelling first keeps a single polling loop even when startPolling is called
        // repeatedly, as onResume and onRemoteOperationResult do.
        sharingViewModel.cancelJob()
        sharingViewModel.job = sharingViewModel.viewModelScope.launch {
            CallGetSvtApiSuspendLambda(sharingViewModel).execute(this)
        }
    }

    fun startDemoMode() {
        sharingViewModel.refreshHazardState()
        updateVehicleMarker()
    }

    fun dismissLocationDialog() {
        // Both dialogs are set to null after dismissal, so the guards in showOutOfBoundsDialog can
        // show them again.
        locationDialog?.dismiss()
        locationDialog = null
        errorDialog?.dismiss()
        errorDialog = null
    }

    /** Splits a status such as "hazard_on" into the operation and its request value. */
    fun performRemoteOperation(operation: String?) {
        // The status is split on "_": "hazard_on" sends ("hazard", "on"), and a status without "_"
        // sends its whole text with "".
        if (operation == null) return
        // The published key is used once, so a later return to this screen does not resend.
        dashboardSharedViewModel.errorMessage.value = null
        sharingViewModel.pendingOperation = operation
        val parts = operation.split("_")
        sharingViewModel.performRemoteOperation(parts[0], parts.getOrElse(1) { "" })
    }

    fun updateDistanceText(distance: String?) {
        // A null distance clears the label and skips the fade.
        mLocationSharingBinding.bottomSheet.firstLabel.text = distance ?: ""
        if (!distance.isNullOrEmpty()) {
            val fade = AlphaAnimation(1f, 0f)
            fade.duration = 300
            fade.setAnimationListener(HideLocationTextAnimationListener(this))
            // The device and car labels fade out once a distance is known; the listener hides them.
            mLocationSharingBinding.appBar.recenterMainView.findViewById<View>(R.id.textDeviceLoc)?.startAnimation(fade)
        }
    }

    /** Shows both points at once when the vehicle is within a few kilometres of the device. */
    fun fitBoundsIfNear(distance: String?) {
        val car = sharingViewModel.currentVehicleLocation ?: return
        val device = sharingViewModel.currentLocation ?: return
        // The && binds tighter than ||, so the method returns only for an empty distance or a Km
        // value above 100. "12.5Km" and "800m" are framed, "150Km" is not, and an unparsable "xKm"
        // counts as 0.0 and is framed.
        if (distance.isNullOrEmpty() || distance.endsWith("Km") && (distance.removeSuffix("Km").toDoubleOrNull() ?: 0.0) > 100) return
        val bounds = LatLngBounds.builder().include(car).include(device).build()
        zdcMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        // Once set, onDetailsLoaded stops centring on the car, so later polls leave the framed
        // view in place.
        shouldFitBounds = true
    }

    fun showOutOfBoundsDialog(location: LatLng) {
        // The dialog is shown only for a location outside japanBounds and only while no location
        // dialog is already open.
        if (MapUtils.japanBounds.contains(location) || locationDialog != null) return
        locationDialog = androidx.activity.m_2.showGenericAlertDialog(
            activity, getString(R.string.permission_of_location),
            getString(R.string.failed_to_fetch_location), getString(R.string.close),
            DashboardNavClickListener(this, 0)
        )
        locationDialog?.show()
    }

    fun updateGpsPositionMarker() {
        // The map's own location layer is enabled only while a device position is known.
        zdcMap?.setMyLocationEnabled(sharingViewModel.currentLocation != null)
        if (sharingViewModel.isRecenterEnabled) {
            sharingViewModel.currentLocation?.let { moveToLocation(it) }
        }
    }

    fun updateVehicleMarker() {
        val map = zdcMap ?: return
        val position = sharingViewModel.currentVehicleLocation ?: return
        val icon = android.graphics.BitmapFactory.decodeResource(
            resources,
            if (sharingViewModel.vehicleDetails?.userData?.hzrdSt == "1") R.drawable.ic_hazard_lights_on else R.drawable.car
        )
        // Clearing the map first leaves exactly one vehicle marker after each update, but it also
        // removes everything else drawn on the map.
        map.clear()
        vehicleMarker = map.addMarker(MarkerOptions().position(position).icon(icon))
    }

    /** Marks the given recenter button as active and the other one as inactive; null clears both. */
    fun updateRecenterButtons(active: View?) {
        val appBar = mLocationSharingBinding.appBar
        appBar.recenterView.isSelected = active == appBar.recenterView
        appBar.locationView.isSelected = active == appBar.locationView
        sharingViewModel.isRecenterEnabled = active != null
    }

    fun resetMapAndNavigateBack() {
        zdcMap?.clear()
        sharingViewModel.cancelJob()
        // requireView would throw without a view, so navigation happens only while the view
        // exists.
        view?.let { Navigation.findNavController(requireView()).navigateUp() }
    }

    fun showHazardMessage(message: String?) {
        vehicleTrackingFragment?.showToastMessage(message)
    }

    private fun showErrorPopup(error: ErrorResponse, listener: View.OnClickListener): Dialog? {
        // Only the first error entry is shown; an empty list gives a dialog with a null title and
        // message.
        val first = error.error.firstOrNull()
        return androidx.activity.m_2.showGenericAlertDialog(
            activity, first?.errorTitle, first?.errorMessage, getString(R.string.close), listener
        )
    }

    override fun setDemoMode(show: Int) {
        setDemoState(show)
    }

    /** 0 disabled, 1 and 3 hazard on, 2 hazard off, 4 request in progress. */
    override fun setDemoState(state: Int) {
        val button = mLocationSharingBinding.bottomSheet.primaryHazardButton
        when (state) {
            0 -> button.setDisabledHazardState()
            1, 3 -> button.setNormalWithIcon(R.drawable.ic_hazard_lights_on)
            2 -> button.setNormalWithIcon(R.drawable.ic_hazard_lights_off)
            else -> button.setDisabledWithIcon(R.drawable.ic_icon_hazard)
        }
        // Taps are accepted only in the hazard-on and hazard-off states, not while the button is
        // disabled (0) or a request is running (4).
        button.isClickable = state != 0 && state != 4
    }

    override fun moveToLocation(location: LatLng) {
        // Keeps the current zoom, falling back to 15.0 when the camera position is not available.
        zdcMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zdcMap?.cameraPosition?.zoom ?: 15.0))
    }

    override fun onRefresh() {
        mLocationSharingBinding.titleView.visibility = View.GONE
    }

    override fun onError2(error: ErrorResponse) {
        // While the flag is set, further data errors do not stack more dialogs.
        if (isDataErrorShown) return
        isDataErrorShown = true
        dataErrorDialog = showErrorPopup(error, VehicleTrackingClickListener2(this, 0))
        dataErrorDialog?.show()
    }

    override fun onDemoStart() {
        startDemoMode()
    }

    override fun onStatusUpdate(holder: ListHolder) {
        // Clears the pending flag before refreshing, so the hazard state is read with no request
        // outstanding.
        remoteRequestPending = false
        sharingViewModel.refreshHazardState()
    }

    override fun showStatus(error: String) {
        dashboardSharedViewModel.showStatusMessage(error)
    }

    override fun showNotice(error: String) {
        showHazardMessage(error)
    }

    override fun onClearMap() {
        zdcMap?.clear()
        vehicleMarker = null
    }

    override fun onDetailsLoaded(response: SVTDetailsResponse) {
        sharingViewModel.vehicleDetails = response.result?.data
        sharingViewModel.refreshHazardState()
        updateDistanceText(sharingViewModel.calculateDistanceText())
        updateVehicleMarker()
        // Without a two-point framing, each poll recentres on the car.
        if (!shouldFitBounds) {
            sharingViewModel.currentVehicleLocation?.let { moveToLocation(it) }
        }
    }

    override fun onRemoteError(error: ErrorResponse) {
        if (showLocationError) return
        showLocationError = true
        errorDialog = showErrorPopup(error, VehicleTrackingClickListener(this, 0))
        errorDialog?.show()
    }

    override fun onApiError(error: ErrorResponse) {
        // The previous error dialog is dismissed first, so only the latest API error stays on
        // screen.
        errorDialog?.dismiss()
        errorDialog = showErrorPopup(error, DashboardNavClickListener(this, 1))
        errorDialog?.show()
    }

    override fun setLoading(loading: Boolean) {
        mLocationSharingBinding.titleView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onRemoteOperationResult(response: RemoteOperationResponse) {
        // The status shown is the one stored by performRemoteOperation, and polling restarts so
        // the new state is fetched.
        dashboardSharedViewModel.showStatusMessage(sharingViewModel.pendingOperation)
        startPolling()
    }

    override fun showMessage(message: String) {
        showHazardMessage(message)
    }
}
