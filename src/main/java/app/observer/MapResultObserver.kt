/*
 * Reacts to a map-loading status for one of two map screens, picked by the index given at
 * construction. A status of 0 makes the fragment look up its map view, call onCreate with the
 * saved state the observer holds, and connect a map. Any other status, or null, shows a short
 * map-loading-failed toast. The connection callback is a CallbackDispatcher holding the fragment
 * and a number, 4 or 5, that differs by screen.
 */
package app.observer

import android.os.Bundle
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import app.base.BaseBindingFragment
import callbacks2.CallbackDispatcher

import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap.AldeNexFullMapFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment

import suzuki.app.A017.SzkCnnctJp.R

/**
 * Index 0 expects a AldeNexFullMapFragment and any other value a
 * CreateGeoFenceAreaFragment; a mismatch throws ClassCastException. The observed value must be an
 * Int or null.
 */
class MapResultObserver(private val target: BaseBindingFragment<*, *>, private val savedInstanceState: Bundle?, private val index: Int): Observer<Any?> {
    /**
     * Every emission reruns the setup below, so repeated 0 values look up and create the map view
     * again.
     */
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                (target as AldeNexFullMapFragment).let { fragment->
                    val status = (t as Int?)
                    // Listeners are attached before the status check, so the icon, action and zoom
                    // buttons respond even after a failed load.
                    fragment.binding.iconView.setOnClickListener(fragment)
                    fragment.binding.actionButton.setOnClickListener(fragment)
                    // Each zoom button sits inside zoomingContainer under divider and is found by
                    // two nested lookups.
                    fragment.binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                        .findViewById<ConstraintLayout>(R.id.btn_zoomIn).setOnClickListener(fragment)
                    fragment.binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                        .findViewById<ConstraintLayout>(R.id.btn_zoomOut).setOnClickListener(fragment)
                    if (status != null && status == 0) {
                        // The map view must be found and given onCreate before getMapAsync is
                        // called on it.
                        fragment.mapView = fragment.binding.divider.findViewById(R.id.mapViewGeoFence)
                        fragment.mapView?.onCreate(savedInstanceState)
                        // When the fragment already holds a map, setupMap is applied to it
                        // directly and no new async request is made.
                        if (fragment.map == null)
                            fragment.mapView?.getMapAsync(CallbackDispatcher(fragment,4))
                        else
                            fragment.map?.let { fragment.setupMap(it) }
                    } else {
                        Toast.makeText(
                            fragment.activity,
                            fragment.activity?.resources?.getString(R.string.map_loading_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else -> {
                (target as CreateGeoFenceAreaFragment).let { fragment->
                    val status = (t as Int?)
                    if (status != null && status == 0) {
                        // Unlike index 0, this branch attaches no click listeners and requests the
                        // map asynchronously on every success.
                        fragment.mapView = fragment.binding.divider.findViewById(R.id.mapViewGeoFence)
                        fragment.mapView?.onCreate(savedInstanceState)
                        fragment.mapView?.getMapAsync(
                            CallbackDispatcher(
                                fragment,
                                5
                            )
                        )
                    } else {
                        Toast.makeText(
                            fragment.activity,
                            fragment.activity?.resources?.getString(R.string.map_loading_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        }
    }
}
