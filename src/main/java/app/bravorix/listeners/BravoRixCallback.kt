/*
 * Declares the callbacks for the BravoRix screen: refresh, retry, messages and hiding loading. It
 * also declares result pairs for status, detail and remote operation, and each failure side
 * receives an ErrorResponse.
 */
package app.bravorix.listeners

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixDetailResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import app.base.ListHolder

interface BravoRixCallback {

    fun onRefresh()

    fun onRetry()

    fun onMessage(message: String)

    fun onHideLoading()

    /**
     * Status arrives wrapped in a ListHolder, unlike the typed detail and operation responses.
     */
    fun onStatusLoaded(
        listHolder: ListHolder
    )

    fun onRequestError(
        error: ErrorResponse
    )


    fun onDetailLoaded(
        response: BravoRixDetailResponse
    )

    fun onDetailError(
        error: ErrorResponse
    )


    fun onOperationSuccess(
        response: RemoteOperationResponse
    )

    fun onOperationError(
        error: ErrorResponse
    )
}
