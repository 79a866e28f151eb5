package app.context

import android.content.Context
import androidx.fragment.app.FragmentActivity as s_2
import java.lang.ref.WeakReference

internal class ContextHolder(ctx: s_2) {

    init {
        val applicationContext: Context = ctx.applicationContext
        WeakReference(applicationContext)
        ArrayList<Any>()
    }

    companion object {
        val lock = Any()
        val LOCK: Any get() = lock
        @Volatile
        var instance: ContextHolder? = null

        /** The one holder, made from the given activity the first time it is asked for. */
        fun getInstance(activity: s_2): ContextHolder {
            instance?.let { return it }
            synchronized(lock) {
                if (instance == null) {
                    instance = ContextHolder(activity)
                }
                return instance!!
            }
        }
    }

}
