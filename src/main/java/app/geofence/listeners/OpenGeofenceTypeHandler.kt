/*
 * Runs when the user picks a geofence shape type. If the view model's initial state already holds
 * a location, it fills that state with the existing geofence data, a radius of 5.0, the chosen
 * type and the set-area flag. It then publishes the state to the parent view model and moves to
 * the area screen. Otherwise it requests fine location permission in a coroutine tied to the
 * fragment's view lifecycle. From there it either asks for location services through the
 * fragment's launcher or starts location updates, and a permanently denied or empty result shows
 * the location error dialog.
 */
package app.geofence.listeners

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.location.LocationSettingsChecker
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment
import permission.PermissionResult
import permissionrequest.PermissionRequester
import suzuki.app.A017.SzkCnnctJp.R

class OpenGeofenceTypeHandler
    (val fragment: CreateGeoFenceFragment) : (String) -> Unit {

    override fun invoke(geofenceTypeItem: String) {

        // A location is already available
        if (fragment.viewModel.initialState?.latLng != null) {
            // Pass the selected values to the View-Model
            var data = fragment.viewModel.existingGeoFence
            fragment.viewModel.initialState?.geofenceData = data
            // Set default value to Radius
            fragment.viewModel.initialState?.radius = 5.0
            // Set shape-type to View-Model
            fragment.viewModel.initialState?.type = geofenceTypeItem
            fragment.viewModel.initialState?.toSetArea = true

            // Navigate to next screen
            fragment.parentViewModel?.errorText?.postValue("0")
            // Both values go out through postValue, which queues delivery to the main thread.
            // Parent observers therefore receive them after this call returns, not at once.
            fragment.parentViewModel?.createState?.postValue(fragment.viewModel.initialState)
            fragment.findNavController().navigate(
                R.id.action_createGeoFenceFragment_to_dest_CreateGeoFenceAreaFragment,
                null,
                null
            )
        } else {
            // Request for permissions
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // requestPermissions suspends until a result arrives. Four result types are
                    // handled, and a plain denial is left without any feedback.
                    when (PermissionRequester.requestPermissions(
                        fragment,
                        1,
                        arrayOf("android.permission.ACCESS_FINE_LOCATION")
                    )) {
                        is PermissionResult.AllGranted -> {
                            // Check the GPS status
                            if (fragment.activity != null) {
                                val isFinishing = fragment.activity?.isFinishing
                                if (!isFinishing!!) {
                                    // The permission is checked again against the activity even
                                    // after AllGranted, so location work starts only when fine
                                    // location is actually granted.
                                    if (ContextCompat.checkSelfPermission(
                                            fragment.requireActivity(),
                                            "android.permission.ACCESS_FINE_LOCATION"
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        // When location services are off, the enable request is
                                        // handed to the fragment's launcher. Nothing more happens
                                        // in this handler after that request.
                                        if (!LocationSettingsChecker(fragment.requireActivity()).locationEnabled) {
                                            LocationSettingsChecker(fragment.requireActivity())
                                                .requestGpsEnable(fragment.launcher)
                                        } else {
                                            if (fragment.activity != null) {
                                                // The activity and location settings are checked
                                                // again before updates start. If either check fails,
                                                // the view model's center is cleared to null.
                                                if (LocationSettingsChecker(fragment.requireActivity()).locationEnabled) {
                                                    fragment.startLocationUpdate()
                                                } else {
                                                    fragment.viewModel.center = null
                                                }
                                            } else {
                                                fragment.viewModel.center = null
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
                            CreateGeoFenceFragment.showLocationErrorDialog(fragment)
                        }

                        is PermissionResult.EmptyResult -> {
                            // Show error dialog for an empty permission result
                            CreateGeoFenceFragment.showLocationErrorDialog(fragment)
                        }
                    }
                }

        }

    }
}
