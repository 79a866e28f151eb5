/*
 * Marks notifications read through the repository while the view model's target shows progress,
 * then routes the result to the target. An ErrorResponse hides progress and is shown unless its
 * first error has code 111035; success results go to showVehicleDetails.
 */
package app.notification

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationViewModel
import app.base.ListHolder
import model.BaseResponse

suspend fun markReadAllCoroutine(
    viewModel: NotificationViewModel,
    requestBody: MarkReadRequest
) {
    viewModel.target?.showProgress()
    val result = viewModel.repository.markRead(requestBody)
    when (result) {
        is ErrorResponse -> {
            viewModel.target?.hideProgress()
            // No error is reported for response code 111035
            if (result.error[0].responseCode != 111035) {
                viewModel.target?.showError(result)
            }
        }
        is ListHolder -> {
            // When branches are tested in order, so a result that is both a ListHolder and a
            // BaseResponse is shown as itself, not replaced by an empty ListHolder.
            viewModel.target?.showVehicleDetails(result)
        }
        // The request answers a marked read with a plain BaseResponse.
        is BaseResponse -> viewModel.target?.showVehicleDetails(ListHolder())
        else -> {
            // A null result reaches here and only hides progress.
            viewModel.target?.hideProgress()
            (result as ErrorResponse?)?.let { response ->
                if (response.error[0].responseCode != 111035 && viewModel.target != null) {
                    viewModel.target?.showError(response)
                }
            }
        }
    }
}
