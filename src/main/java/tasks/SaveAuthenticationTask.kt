package tasks

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.pin.MPinSettingsViewModel

/**
 * Sends the biometric setting with the stored remote key and reports the outcome to the view
 * model's SettingsCallback; a null result reports nothing.
 */
class SaveAuthenticationTask(private val viewModel: MPinSettingsViewModel) {
    suspend fun run() {
        val result = viewModel.repository.updateBiometric(viewModel.preferenceManager.getString("r_key", ""))
        when (result) {
            is ListHolder -> viewModel.target?.onSuccess(result)
            is ErrorResponse -> viewModel.target?.onError(result)
        }
    }
}
