/*
 * Holds LiveData shared by the geofence screens: the loaded geofence data, the selected entry,
 * dialog title and message, create-area state, notification list and form field texts. It has no
 * logic of its own, so values change only when callers set or post them.
 */
package app.geofence.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.CustomNotifyList
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import java.math.BigInteger

class GeoFenceViewModel : ViewModel() {

    val geofenceData = MutableLiveData<GeoFenceResponse.Result.GeoFenceResponseData>()
    /**
     * A plain field rather than LiveData, so nothing is notified when it changes.
     */
    var geofenceResponseData: GeoFenceResponse.Result.GeoFenceResponseData? = null
    val selectedDetails =
        MutableLiveData<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined>()

    /**
     * Typed Any?, so observers must check what kind of result they received.
     */
    val actionResult = MutableLiveData<Any?>()

    val titleText = MutableLiveData<String>()
    val messageText = MutableLiveData<String>()
    /**
     * Uses BigInteger, so ids beyond the Long range are kept exactly.
     */
    val geofenceId = MutableLiveData<BigInteger>()
    val createState =
        MutableLiveData<CreateGeoFenceViewModel.AreaDetails>()
    val errorText = MutableLiveData<String>()

    val notifyList =
        MutableLiveData<ArrayList<CustomNotifyList>>()

    val itemCount = MutableLiveData<Int>()
    val nameText = MutableLiveData<String>()
    val addressText = MutableLiveData<String>()
    val radiusText = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()

    /** True once a geofence is plotted on the area map; the area screen then resets its seek bar. */
    val geoFenceModule = MutableLiveData<Boolean>()

}
