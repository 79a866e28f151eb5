/*
 * Handles a String task's completion: on success it stores the result in ref a, records i_2.o()'s
 * value under a timestamp key, then saves or posts the token depending on login state.
 */
package androidx.room

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import events.AppEvents
import app.session.PrefsStore

public class e_2(@JvmField public val a: Any?, @JvmField public val b: Any?) :
    OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        @Suppress("UNCHECKED_CAST")
        val deviceFcmTokenRef = a as kotlin.jvm.internal.Ref.ObjectRef<Any?>
        val preferenceManager = b as PrefsStore
        // A failed task changes nothing and leaves the ref as it was.
        if (task.isSuccessful) {
            deviceFcmTokenRef.element = task.result
            (preferenceManager to androidx.constraintlayout.widget.i_2.o()).let { (atomprivate, timestamp) ->
                atomprivate.putString("fcmTokenGeneratedTimeStamp", timestamp)
            }
            // When not logged in, the token is saved to prefs; when logged in, it is posted to
            // AppEvents.fcmToken instead.
            if (preferenceManager.getBoolean("is_login", false) == false) {
                (preferenceManager to deviceFcmTokenRef.element as String).let { (atomprivate, token) ->
                    atomprivate.putString("fcm_token", token)
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                AppEvents.fcmToken.postValue(deviceFcmTokenRef.element)
            }
        }
    }
}
