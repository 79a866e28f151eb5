package app.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {

    /**
     * Returns a result without launching an activity, or null when the activity has to be launched.
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? {
        return null
    }

    /**
     * Called only when getSynchronousResult returns null. The returned intent is what gets
     * launched.
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class SynchronousResult<T>(@JvmField val value: T)
}
