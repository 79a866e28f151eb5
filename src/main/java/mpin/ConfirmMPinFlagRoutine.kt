package mpin

import com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix.SollaRixViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The confirmed PIN of the reset-PIN flow: resets the remote PIN with the password key that
 * password validation stored under "pwd key"; sendKey asks the server to send the remote key.
 */
class ConfirmMPinFlagRoutine(
    private val model: SollaRixViewModel,
    private val pin: String,
    private val sendKey: Boolean,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.sendPin(pin, 0, model.preferenceManager.getString("pwd key", ""), sendKey)
    }
}
