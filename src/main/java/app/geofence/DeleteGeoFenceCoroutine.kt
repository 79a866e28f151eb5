/*
 * Runs a geofence delete through the list view model's navigator and reports the outcome to its
 * view. The view shows loading before the suspending call, and when a view is present every branch
 * hides loading again. A CreateGeofenceResponse goes to onGeofenceCreated, and an ErrorResponse
 * goes to showDeleteError. The function suspends, so a caller must run it inside a coroutine.
 */
package app.geofence

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceListViewModel

suspend fun GeoFenceListViewModel.deleteGeoFenceCoroutine(
    geoFenceDeleteRequest: GeoFenceDeleteRequest
) {
    if (view != null) {
        view?.showLoading()
    }

    // If navigator is null, the result is null and falls to the else branch, which only hides
    // loading.
    when (val result = navigator?.deleteGeoFence(geoFenceDeleteRequest)) {
        is CreateGeofenceResponse -> {
            if (view != null) {
                view?.hideLoading()
                view?.onGeofenceCreated(result)
            }
        }
        is ErrorResponse -> {
            if (view != null) {
                view?.hideLoading()
                // 111035 hides progress without showDeleteError. error[0] needs a non-empty
                // list.
                if (result.error[0].responseCode == 111035) {
                    // todo nothing
                } else {
                    view?.showDeleteError(result)
                }
            }
        }
        else -> {
            if (view != null) {
                view?.hideLoading()
                if (result != null) {
                    // A non-null result of any other type is cast to ErrorResponse and gets the
                    // same 111035 check as the branch above.
                    val response = result as ErrorResponse
                    if (response.error[0].responseCode == 111035) {
                        // todo nothing
                    } else {
                        view?.showDeleteError(response)
                    }
                }
            }
        }
    }
}
