/*
 * Sends a mark-read request through the view model's repository and passes the outcome to the view
 * model's callback. A ListHolder or a BaseResponse is reported as success, the latter as an empty
 * ListHolder, and errors go to onError.
 */
package app.notification

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationDetailViewModel
import model.BaseResponse

@Suppress("UNCHECKED_CAST")
suspend fun markReadCoroutine(viewModel: NotificationDetailViewModel, request: MarkReadRequest) {
    val result = viewModel.repository.markRead(request)
    when (result) {
        is ErrorResponse -> {
            result as ErrorResponse
            // Errors whose first entry has response code 111035 are dropped without any callback.
            if(result.error[0].responseCode != 111035) viewModel.callback?.onError(result)
        }
        is ListHolder -> {
            result as ListHolder
            viewModel.callback?.onSuccess(result)
        }
        // The request answers a marked read with a plain BaseResponse.
        is BaseResponse -> viewModel.callback?.onSuccess(ListHolder())
        null -> {}
        else -> {
            result as ErrorResponse
            if(result.error[0].responseCode != 111035) viewModel.callback?.onError(result)
        }
    }
}
