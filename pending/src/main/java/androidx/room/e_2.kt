package androidx.room

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import events.AppEvents
import preference.PreferenceManager

public class e_2(@JvmField public val a: Any?, @JvmField public val b: Any?) :
    OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        @Suppress("UNCHECKED_CAST")
        val deviceFcmTokenRef = a as kotlin.jvm.internal.Ref.ObjectRef<Any?>
        val preferenceManager = b as PreferenceManager
        // On failure nothing is written: neither the token reference nor the timestamp.
        if (task.isSuccessful) {
            deviceFcmTokenRef.element = task.result
            (preferenceManager to androidx.constraintlayout.widget.i_2.o()).let { (atomprivate, timestamp) ->
                atomprivate.save("fcmTokenGeneratedTimeStamp", timestamp)
            }
            // Logged-out users keep the token under "fcm_token"; logged-in users get it posted to
            // AppEvents.fcmToken instead. A missing "is_login" counts as logged out.
            if (preferenceManager.getBoolean("is_login", false) == false) {
                (preferenceManager to deviceFcmTokenRef.element as String).let { (atomprivate, token) ->
                    atomprivate.save("fcm_token", token)
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                (AppEvents.fcmToken as androidx.lifecycle.MutableLiveData<Any?>).postValue(deviceFcmTokenRef.element)
            }
        }
    }
}
