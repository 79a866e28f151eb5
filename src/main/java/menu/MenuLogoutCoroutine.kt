/*
 * Logs the user out through the repository and routes the outcome to the navigator: errors go to
 * onSecondaryError, while success clears the secondary-dashboard flag and delivers an empty
 * ListHolder.
 */
package menu

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.MenuViewModel

import model.BaseResponse

/**
 * This function is used for user logout
 *------------------- LOGOUT ----------------------
 */
suspend fun MenuViewModel.performLogout() {
    this.getNavigator()?.onFinished()
    when (val result = this.repository.logout()) {
        is ErrorResponse -> {
            this.getNavigator()?.dismissProgressIfShowing()
            if (this.getNavigator() != null) {
                // When the first error entry carries code 111035, it is dropped without notifying
                // the navigator.
                if (result.error[0].responseCode != 111035) {
                    this.getNavigator()?.onSecondaryError(result)
                }

            }
        }

        is BaseResponse -> {
            this.getNavigator()?.dismissProgressIfShowing()
            if (this.getNavigator() != null) {
                // The flag is written only while a navigator is attached, so with no navigator the
                // stored value is left unchanged.
                this.preferenceManager.putBoolean(
                    "SECONDARY DASHBOARD VISIBILITY",
                    false
                )
                // An empty ListHolder signals success, and no data comes with it.
                this.getNavigator()?.onResultReceived(ListHolder())
            }
        }

        else -> {
            this.getNavigator()?.dismissProgressIfShowing()
            if (result != null && this.getNavigator() != null) {
                val response = result as ErrorResponse
                if (response.error[0].responseCode != 111035) {
                    this.getNavigator()?.onSecondaryError(response)
                }
            }
        }

    }
}
