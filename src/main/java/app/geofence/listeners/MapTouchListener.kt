/*
 * Any touch on the map, whatever the event and even a null one, hides divider2 and closes the
 * marker info window.
 */
package app.geofence.listeners

import android.view.MotionEvent
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.bratetor.android.zms.maps.ZDCMap

class MapTouchListener(
    private val fragment: CreateGeoFenceAreaFragment
) : ZDCMap.OnMapTouchListener {

    override fun onMapTouch(event: MotionEvent?) {
        fragment.binding.divider2.visibility = View.GONE
        fragment.hideMarkerInfoWindow()
    }
}
