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

        /** The shared holder, created from [ctx] on first use. */
        @JvmStatic
        fun getInstance(ctx: s_2): ContextHolder =
            instance ?: synchronized(lock) { instance ?: ContextHolder(ctx).also { instance = it } }
    }

}
