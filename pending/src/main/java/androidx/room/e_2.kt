package androidx.room

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import events.AppEvents
import preference.PreferenceManager

public class e_2(@JvmField public val a: Any?, @JvmField public val b: Any?) :
    k.a_2<f1.e_2, Any?>, OnCompleteListener<String> {

    override fun a(db: f1.e_2): Any? {
        a as f_2.a_2
        (db as f1.a_2).l(null)
        throw NullPointerException()
    }

    override fun onComplete(task: Task<String>) {
        @Suppress("UNCHECKED_CAST")
        val deviceFcmTokenRef = a as kotlin.jvm.internal.w_2<Any?>
        val preferenceManager = b as PreferenceManager
        // On failure nothing is written: neither the token reference nor the timestamp.
        if (task.isSuccessful) {
            deviceFcmTokenRef.a = task.result
            (preferenceManager to androidx.constraintlayout.widget.i_2.o()).let { (atomprivate, timestamp) ->
                atomprivate.save("fcmTokenGeneratedTimeStamp", timestamp)
            }
            // Logged-out users keep the token under "fcm_token"; logged-in users get it posted to
            // AppEvents.fcmToken instead. A missing "is_login" counts as logged out.
            if (preferenceManager.getBoolean("is_login", false) == false) {
                (preferenceManager to deviceFcmTokenRef.a as String).let { (atomprivate, token) ->
                    atomprivate.save("fcm_token", token)
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                (AppEvents.fcmToken as androidx.lifecycle.b0_2<Any?>).k(deviceFcmTokenRef.a)
            }
        }
    }
}
