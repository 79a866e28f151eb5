/*
 * Wraps three ApiService calls (vehicle details, geofence creation and geofence setting update)
 * and turns each ApiResult into one Any? value. Success and Cached give their data, and Empty
 * throws a NullPointerException. Error gives its response object after its first error entry is
 * passed to b1_2.m. Callers therefore get data and error responses through the same return and
 * must check the type. The two update methods skip the call for a null request.
 */
package geofence

import androidx.fragment.app.b1_2

import app.network.ApiService
import app.network.ApiResult
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceUpdateSettingRequest

import java.math.BigInteger

class GeoFenceDetailNavigator(apiRepository: ApiService) {
    val repository = apiRepository
    suspend fun getGeoFenceDetailSetting(vehicleId: BigInteger?): Any? {
        // vehicleId goes to the service as given, even when null, so this call always runs.
        when (val result = repository.getVehicleDetails(vehicleId)) {
            is ApiResult.Success -> return result.data
            is ApiResult.Cached -> return result.data
            is ApiResult.Empty -> throw NullPointerException()
            is ApiResult.Error -> {
                val builder = StringBuilder("getGeoFenceDetailSetting : HttpServerError : result : ")
                // error[0] needs a non-empty error list; an empty one throws
                // IndexOutOfBoundsException before the response can be returned.
                b1_2.m(result.response.error[0], builder, "MESSAGE")
                return result.response
            }
            else -> {
            }
        }
        // Reached only through the else branch, for ApiResult subtypes other than the four handled
        // above.
        return null
    }

    suspend fun updateGeoFence(request: GeoFenceCreateRequest?): Any? {
        // A null request skips the call and yields null
        when (val result = request?.let { repository.createGeoFence(it) }) {
            is ApiResult.Success -> return result.data
            is ApiResult.Cached -> return result.data
            is ApiResult.Empty -> throw NullPointerException()
            is ApiResult.Error -> {
                val builder = StringBuilder("updateGeoFence : HttpServerError : result : ")
                b1_2.m(result.response.error[0], builder, "MESSAGE")
                return result.response
            }
            else -> {
            }
        }
        // A null request makes result null, which matches none of the is-checks, so it falls into
        // else and ends here.
        return null
    }

    suspend fun updateGeoFenceSetting(request: GeoFenceUpdateSettingRequest?): Any? {
        // A null request skips the call and yields null
        when (val result = request?.let { repository.updateGeoFenceSetting(it) }) {
            is ApiResult.Success -> return result.data
            is ApiResult.Cached -> return result.data
            is ApiResult.Empty -> throw NullPointerException()
            is ApiResult.Error -> {
                val builder = StringBuilder("updateGeoFenceSetting : HttpServerError : result : ")
                // As in the other methods, indexing the first error throws if the error list is
                // empty.
                b1_2.m(result.response.error[0], builder, "MESSAGE")
                return result.response
            }
            else -> {
            }
        }
        return null
    }
}
