package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.bratetor.android.zms.maps.OnMapReadyCallback
import com.bratetor.android.zms.maps.ZDCMap
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment

/** Map callbacks for the screen in [target]; [kind] picks it. */
class c_2(private val target: Any, private val kind: Int) : OnMapReadyCallback {
    override fun onMapReady(map: ZDCMap?) {
        when (kind) {
            // The geofence detail map is set up once the map is ready, as when it is reused.
            4 -> (target as GeoFenceDetailFragment).setupMap(map)
        }
    }
}
