/*
 * Declares the callbacks an API request reports through: start and completion hooks, error hooks
 * that take an ErrorResponse or one of its Error entries, and typed result hooks for list data,
 * token updates, location consent and vehicle health status. The interface itself sets no call
 * order.
 */
package app.dashboard

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentResponse
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse

interface ApiResponseCallback {
     fun onStart()

     fun onError(error: ErrorResponse?)

     fun onServerError(error: ErrorResponse?)

     fun onErrorDetail(error: ErrorResponse.Error?)

     /**
      * Both this and onDataLoaded deliver a ListHolder, so implementations must know which hook
      * each caller uses.
      */
     fun onDataReceived(response: ListHolder?)

     fun onFailure(error: ErrorResponse?)

     fun onComplete()


     fun onTokenUpdated(response: TokenUpdateResponse?)

     fun onLocationConsent(response: LocationConsentResponse?)

     fun onRequestFailed(error: ErrorResponse?)


     fun onDataLoaded(holder: ListHolder?)

     fun onVehicleHealthStatus(status: VehicleHealthStatusResponse.VehicleHealthStatus?)

}
