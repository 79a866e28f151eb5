/*
 * Unwraps the ApiResult of two ApiService calls the same way: Success and Cached give their data,
 * Empty throws a NullPointerException, and Error gives its response after its first error entry
 * goes to b1_2.m. Any other result gives null. getViewGeoFence takes no input and reads
 * repository.getAppVersion, while deleteGeoFence sends its request only when it is non-null.
 */
package geofence

import androidx.fragment.app.b1_2

import app.network.ApiService
import app.network.ApiResult
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest

class GeoFenceListNavigator(apiRepository: ApiService) {
    val repository = apiRepository

    suspend fun getViewGeoFence(): Any? {

        // The call always runs, so null is returned only for an ApiResult subtype outside the four
        // handled.
        when (val result = repository.getAppVersion()) {
            is ApiResult.Success -> return result.data
            is ApiResult.Cached -> return result.data
            is ApiResult.Empty -> throw NullPointerException()
            is ApiResult.Error -> {
                val builder = StringBuilder("getViewGeoFence : HttpServerError : result : ")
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
                // error[0] throws IndexOutOfBoundsException when the error list is empty.
                b1_2.m(result.response.error[0], builder, "MESSAGE")
                return result.response
            }
            else -> {
            }
        }
        // A skipped call leaves result null, which no is-branch matches, so control ends here.
        return null
    }
}
