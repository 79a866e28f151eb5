/*
 * Holds the geofence form's state: a chosen center, an optional existing geofence, and the area
 * details the form starts from.
 */
package app.geofence2

import app.base.WeakRefViewModel
import app.geofence.listeners.GeofenceCallback
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import com.bratetor.android.zms.maps.model.LatLng

class GeoFenceFormState : WeakRefViewModel<GeofenceCallback>() {

    var center: LatLng? = null
    var existingGeoFence: GeoFenceResponse.Result.GeoFenceResponseData? = null

    /**
     * Evaluated once at construction, while existingGeoFence is still null, so both the location
     * argument and the existing-geofence argument are null; setting existingGeoFence later does
     * not update this value.
     */
    var initialState: CreateGeoFenceViewModel.AreaDetails? =
        CreateGeoFenceViewModel.AreaDetails(
            existingGeoFence?.latestGPS?.get(0)?.let { lat ->
                LatLng(lat, existingGeoFence?.latestGPS?.get(1)!!)
            },
            10.0,
            false,
            "AREA_OUT",
            existingGeoFence,
            null,
            true
        )
}
