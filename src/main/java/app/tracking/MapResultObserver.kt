/*
 * Reacts to a map-load result code by wiring the tracking screen's click handlers and, on success,
 * getting a map ready for `setupMap`. The observer keeps the `VehicleTracking` screen and the
 * saved-state bundle it was built with. Each time a value arrives, the screen itself is registered
 * as the listener for the image, close and zoom controls. With result 0 it stores the map view on
 * the screen, passes the saved state to its `onCreate`, and then either reuses the screen's
 * existing map or requests one asynchronously. Any other value, including null, shows a short
 * failure toast.
 */
package app.tracking

import app.base.Logger.i
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking
import suzuki.app.A017.SzkCnnctJp.R

class MapResultObserver(
    val vehicleTracking: VehicleTracking,
    val savedInstanceState: Bundle?
) : Observer<Int?> {
    override fun onChanged(result: Int?) {
        i("zdcMap mapResultLiveData.observe result : $result")
        // Listeners are attached before the result check, so the controls respond even when
        // loading failed, and they are attached again on every emission.
        vehicleTracking.mVehicleTrackingBinding.imageView.setOnClickListener(vehicleTracking)
        vehicleTracking.mVehicleTrackingBinding.separator.findViewById<ImageView>(R.id.crossBtn)
            .setOnClickListener(vehicleTracking)
        vehicleTracking.mVehicleTrackingBinding.secondSeparator.findViewById<ConstraintLayout>(R.id.btn_zoomIn)
            .setOnClickListener(vehicleTracking)
        vehicleTracking.mVehicleTrackingBinding.secondSeparator.findViewById<ConstraintLayout>(R.id.btn_zoomOut)
            .setOnClickListener(vehicleTracking)
        // 0 means the map finished loading successfully
        if (result == 0) {
            vehicleTracking.mapView =
                vehicleTracking.mVehicleTrackingBinding.secondSeparator.findViewById(R.id.mapViewGeoFence)
            // The map view's `onCreate` receives the bundle given at construction, which may be
            // null.
            vehicleTracking.mapView?.onCreate(savedInstanceState)
            i("getMapAsync zdcMap mapFragment : ${vehicleTracking.mapView}")
            i("getMapAsync zdcMap mMap : ${vehicleTracking.zdcMap}")
            // Copying the property to a local lets the null check smart-cast it.
            val map = vehicleTracking.zdcMap
            if (map == null) {
                i("getMapAsync zdcMap before async call: ${vehicleTracking.zdcMap}")
                // If no map view was found, the safe call skips the request and `setupMap` is
                // never reached. Otherwise `setupMap` runs later, from the callback.
                vehicleTracking.mapView?.getMapAsync {
                    vehicleTracking.setupMap(it)
                }
            } else {
                vehicleTracking.setupMap(map)
            }
        } else {
            // The toast uses the screen's activity both as its context and as the source of the
            // message text.
            Toast.makeText(
                vehicleTracking.activity,
                vehicleTracking.activity?.resources?.getString(R.string.map_loading_failed),
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
