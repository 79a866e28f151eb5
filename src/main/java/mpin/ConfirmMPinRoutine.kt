package mpin

import com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix.SollaRixViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The confirmed PIN of the set-PIN flow: sends it as the new remote PIN (rpinRequired goes as
 * rpin_required); the outcome reaches the view model's callback.
 */
class ConfirmMPinRoutine(
    private val model: SollaRixViewModel,
    private val pin: String,
    private val rpinRequired: Int,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.sendPin(pin, rpinRequired, null, true)
    }
}
