/*
 * Fetches the customer number through the view model's repository and passes the result to the
 * view model's target. A GetNumberResponse goes to the success callback and an ErrorResponse to
 * the error callback.
 */
package forgotpassword2

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.GetNumberResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword.ForgotPasswordViewModel

suspend fun getCustomerNumberCoroutine(
    viewModel: ForgotPasswordViewModel,
) {

    val res =  viewModel.repository.getCustomerNumber()
    // A null result, or a null target, reaches no callback.
    res?.let {
        when (it) {
            is GetNumberResponse -> {
                viewModel.target?.onGetNumberSuccess(it)
            }

            is ErrorResponse -> {
                viewModel.target?.onGetNumberError(it)
            }

            else -> {
                viewModel.target?.onGetNumberError(it as ErrorResponse)
            }
        }
    }
}
