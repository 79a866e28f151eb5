/*
 * Turns the ApiResult of ApiService geofence create and delete calls into one Any? value. Success
 * and Cached give their data, Error gives its response after its first error entry goes to b1_2.m,
 * Empty throws a NullPointerException, and anything else gives null.
 */
package geofence

import androidx.fragment.app.b1_2

import app.network.ApiService
import app.network.ApiResult
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest

class GeoFenceRepository(apiRepository: ApiService) {
    val repository = apiRepository
    suspend fun createGeoFence(request: GeoFenceCreateRequest?): Any? {
        // Unlike deleteGeoFence, a null request is still forwarded to the service, so this method
        // returns null only for unhandled result subtypes.
        when (val result = repository.createGeoFence(request)) {
            is ApiResult.Success -> return result.data
            is ApiResult.Cached -> return result.data
            is ApiResult.Empty -> throw NullPointerException()
            is ApiResult.Error -> {
                val builder = StringBuilder("createGeoFence : HttpServerError : result : ")
                // Indexing the first error requires a non-empty error list, or an
                // IndexOutOfBoundsException is thrown.
                b1_2.m(result.response.error[0], builder, "MESSAGE")
                return result.response
            }
            else -> {
            }
        }
        return null
    }

    suspend fun deleteGeoFence(request: GeoFenceDeleteRequest?): Any? {
        // A null request skips the call and yields null
        when (val result = request?.let { repository.deleteGeoFence(it) }) {
            is ApiResult.Success -> return result.data
            is ApiResult.Cached -> return result.data
            is ApiResult.Empty -> throw NullPointerException()
            is ApiResult.Error -> {
                val builder = StringBuilder("deleteGeoFence : HttpServerError : result : ")
                b1_2.m(result.response.error[0], builder, "MESSAGE")
                return result.response
            }
            else -> {
            }
        }
        // A null request yields a null result that no is-branch matches, so it arrives here along
        // with unhandled subtypes.
        return null
    }
}
