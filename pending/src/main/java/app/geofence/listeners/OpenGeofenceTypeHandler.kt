package app.geofence.listeners

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.location.LocationSettingsChecker
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment
import permission.PermissionResult
import permissionrequest.PermissionRequester
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Receives the chosen geofence type. With a known location it fills the view model and opens the
 * area screen; otherwise it requests fine location permission.
 */
class OpenGeofenceTypeHandler
    (val fragment: CreateGeoFenceFragment) : (String) -> Unit {

    override fun invoke(geofenceTypeItem: String) {

        // A location is already available
        if (fragment.getViewModel().startTime.latLng != null) {
            // Pass the selected values to the View-Model
            var data = fragment.getViewModel().preferenceManager
            fragment.getViewModel().startTime.geofenceData = data
            // Set default value to Radius
            fragment.getViewModel().startTime.radius = 5.0
            // Set shape-type to View-Model
            fragment.getViewModel().startTime.type = geofenceTypeItem
            fragment.getViewModel().startTime.toSetArea = true

            // Navigate to next screen
            fragment.geoFenceSharedViewModel.errorText.k("0")
            // Posted only after type, radius 5.0 and toSetArea are set on startTime, so the shared
            // state carries them.
            fragment.geoFenceSharedViewModel.createState.postValue(fragment.getViewModel().startTime)
            fragment.findNavController().navigate(
                R.id.action_createGeoFenceFragment_to_dest_CreateGeoFenceAreaFragment,
                null,
                null
            )
        } else {
            // Request for permissions
            fragment.viewLifecycleOwner.lifecycleScope.i {
                    // Only AllGranted goes on; plain denial does nothing, while permanent denial
                    // or an empty result shows the location error dialog.
                    when (PermissionRequester.requestPermissions(
                        fragment,
                        1,
                        arrayOf("android.permission.ACCESS_FINE_LOCATION")
                    )) {
                        is PermissionResult.AllGranted -> {
                            // Check the GPS status
                            if (fragment.activity != null) {
                                val isFinishing = fragment.activity?.isFinishing
                                // Nothing is done while the activity is finishing.
                                if (!isFinishing!!) {
                                    // The grant is checked again directly before any location
                                    // access.
                                    if (ContextCompat.checkSelfPermission(
                                            fragment.requireActivity(),
                                            "android.permission.ACCESS_FINE_LOCATION"
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        // With GPS off, only the enable request is sent;
                                        // fetchCurrentLocation is not called on this path.
                                        if (!LocationSettingsChecker(fragment.requireActivity()).isGpsEnabled()) {
                                            LocationSettingsChecker(fragment.requireActivity())
                                                .requestGpsEnable(fragment.gpsSettingsLauncher)
                                        } else {
                                            if (fragment.activity != null) {
                                                // Activity and GPS are checked again; if either
                                                // check fails, currentLocation is reset to null
                                                // instead of fetched.
                                                if (LocationSettingsChecker(fragment.requireActivity()).isGpsEnabled()) {
                                                    fragment.fetchCurrentLocation()
                                                } else {
                                                    fragment.getViewModel().currentLocation = null
                                                }
                                            } else {
                                                fragment.getViewModel().currentLocation = null
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        is PermissionResult.PermissionDenied -> {
                            // Nothing to do
                        }

                        is PermissionResult.PermissionDeniedPermanently -> {
                            // Show error dialog for permissions denied with don't ask again
                            fragment.showLocationErrorDialog()
                        }

                        is PermissionResult.EmptyResult -> {
                            // Show error dialog for an empty permission result
                            fragment.showLocationErrorDialog()
                        }
                    }
                }

        }

    }
}
