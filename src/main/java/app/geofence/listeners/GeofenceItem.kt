package app.geofence.listeners

import com.bratetor.android.zms.maps.model.Circle
import com.bratetor.android.zms.maps.model.Marker
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined

/** One geofence drawn on the map: its marker, its circle, its details and the marker's icon name. */
data class GeofenceItem(
    val marker: Marker?,
    val circle: Circle?,
    val details: CreatedByCombined?,
    val icon: String?,
)
