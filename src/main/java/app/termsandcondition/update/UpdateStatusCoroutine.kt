/*
 * Refreshes the terms and conditions through the view model's repository and routes the result to
 * the view model's target. A RefreshTCResponse goes to onRefreshSuccess, and an ErrorResponse goes
 * to onError unless its first error has response code 111035. A null result reaches neither
 * callback, and a null target receives nothing.
 */
package app.termsandcondition.update

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition.TermsAndConditionsViewModel

suspend fun updateStatus(viewModel: TermsAndConditionsViewModel, refreshTCRequest: RefreshTCRequest) {

    val result = viewModel.repository.refreshTc(refreshTCRequest)
    Log.d("MESSAGE", "TC : result : $result")
    if (null != result) {
        if (result is ErrorResponse) {
            // Only the first entry of error is read, so an empty error list throws
            // IndexOutOfBoundsException here.
            val errorResponseCode = (result.error[0] as ErrorResponse.Error).responseCode
            // Error code 111035 is not reported to the target
            if (null == errorResponseCode || errorResponseCode != 111035) {
                viewModel.target?.onError(result)
            }
        } else if (result is RefreshTCResponse) {
            if (null != viewModel.target) {
                viewModel.target!!.onRefreshSuccess(result)
            }
        } else {
            val errorResponseCode = (result as ErrorResponse).error[0].responseCode
            if (null == errorResponseCode || errorResponseCode != 111035) {
                viewModel.target?.onError(result)
            }
        }
    }
}
