/*
 * Tests whether a geofence entry's geofenceID equals the id held by the area fragment's view
 * model. The id is read again on each test call, so a later change to it is picked up.
 */
package app.geofence.listeners

import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import java.util.function.Predicate

class GeofenceIdPredicate(
    private val fragment: CreateGeoFenceAreaFragment
) : Predicate<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined> {

    override fun test(it: GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined): Boolean {
        return it.geofenceID == fragment.viewModel.geoFenceId
    }
}
