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
        @Volatile
        var instance: ContextHolder? = null

        /** The shared holder, created for ctx on first use. */
        @JvmStatic
        fun getInstance(ctx: s_2): ContextHolder =
            instance ?: synchronized(lock) { instance ?: ContextHolder(ctx).also { instance = it } }

        @JvmStatic
        fun init(ctx: s_2) {
            getInstance(ctx)
        }
    }

}
