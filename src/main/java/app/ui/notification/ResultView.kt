/*
 * Callbacks a view implements for progress, loaded vehicle details, or an error response.
 */
package app.ui.notification

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

interface ResultView {
    fun showProgress()
    fun hideProgress()
    fun showVehicleDetails(listHolder: ListHolder)
    fun showError(errorResponse: ErrorResponse)
}
