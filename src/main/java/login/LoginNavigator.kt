package login

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse

/** The sign-in screen as its view model reports to it. */
interface LoginNavigator {
    fun hideLoading()
    fun onSignInSuccess(response: SignInResponse)
    fun onSignInError(error: ErrorResponse)
}
