package androidx.appcompat.app

import androidx.lifecycle.MutableLiveData
import events.AppEvents

/** Work posted to the main thread; [kind] picks it. */
class x_2(private val kind: Int, target: Any?, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // A new FCM token for a logged-in user goes to AppEvents.fcmToken, as for a fetched one.
            4 -> (AppEvents.fcmToken as MutableLiveData<Any?>).setValue(value)
        }
    }
}
