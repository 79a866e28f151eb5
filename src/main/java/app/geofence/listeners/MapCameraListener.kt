/*
 * Listens to the area map in two ways. Camera moves recolour the zoom buttons. Once the map has
 * loaded, the shared view model is watched so the radius seek bar is set to 10 whenever a geofence
 * is reported as plotted.
 */
package app.geofence.listeners

import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TickSeekBar
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.CameraPosition
import suzuki.app.A017.SzkCnnctJp.R
import timber.log.Timber

class MapCameraListener(
    private val fragment: CreateGeoFenceAreaFragment
) : ZDCMap.OnMapLoadedCallback, ZDCMap.OnCameraChangeListener {

    override fun onCameraChange(cameraPosition: CameraPosition?) {
        val zoomLevel = fragment.map?.cameraPosition?.zoom
        Timber.d("updateZoomInZoomOutState : zoomLevel : $zoomLevel")
        // Zoom is compared for exact equality, so only exactly 5.0 or 21.0 change the pattern: 5.0
        // gives the second button the disable colour, 21.0 the first, and any other zoom uses the
        // normal colour for both.
        if (fragment.map?.cameraPosition?.zoom == 5.0) {
            fragment.setZoomButtonColors(R.color.zoomin_color, R.color.btn_disable_color)
        } else if (fragment.map?.cameraPosition?.zoom == 21.0) {
            fragment.setZoomButtonColors(R.color.btn_disable_color, R.color.zoomin_color)
        } else {
            fragment.setZoomButtonColors(R.color.zoomin_color, R.color.zoomin_color)
        }
    }

    override fun onMapLoaded() {
        // The observer is bound to the view lifecycle, so it goes away with the view, but each
        // onMapLoaded call adds another one.
        fragment.sharedViewModel.geoFenceModule.observe(fragment.viewLifecycleOwner, Observer<Boolean> { isGeoFencePlotted ->
            if (isGeoFencePlotted) {
                fragment.binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar).progress = 10
            }
        })
    }
}
