/*
 * Links the map to the geofence list fragment. When the map is ready, it is handed to the fragment
 * for setup. On each camera change, the two zoom icons are recolored from the current zoom level.
 */
package app.geofence.list

import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import com.bratetor.android.zms.maps.OnMapReadyCallback
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.CameraPosition
import suzuki.app.A017.SzkCnnctJp.R

class GeoFenceMapCallback(
    val fragment: GeoFenceListFragment
) : OnMapReadyCallback, ZDCMap.OnCameraChangeListener {

    override fun onCameraChange(cameraPosition: CameraPosition) {
        // Zoom is read from the fragment's map, not from the passed cameraPosition. Only exactly
        // 5.0 or exactly 21.0 disables an icon. Any other value, including null when there is no
        // map, leaves both icons active.
        val zoom = fragment.zdcMap?.cameraPosition?.zoom
        if (zoom == 5.0) {
            fragment.setZoomIconColors(R.color.zoomin_color, R.color.btn_disable_color)
        } else if (zoom == 21.0) {
            fragment.setZoomIconColors(R.color.btn_disable_color, R.color.zoomin_color)
        } else {
            fragment.setZoomIconColors(R.color.zoomin_color, R.color.zoomin_color)
        }
    }

    override fun onMapReady(googleMap: ZDCMap) {
        fragment.setMapSettings(googleMap)
    }
}
