/*
 * Keeps one process-wide ContextHolder, created lazily from the first activity passed in; later
 * calls ignore their argument and return that same instance.
 */
package app.context

import android.content.Context
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

internal class ContextHolder(ctx: FragmentActivity) {

    init {
        val applicationContext: Context = ctx.applicationContext
        WeakReference(applicationContext)
        ArrayList<Any>()
    }

    companion object {
        /**
         * Guards creation so concurrent first calls build only one holder; instance is volatile so
         * the unlocked first read sees a fully set value.
         */
        val lock = Any()
        @Volatile
        var instance: ContextHolder? = null

        /** The shared holder, created for ctx on first use. */
        @JvmStatic
        fun getInstance(ctx: FragmentActivity): ContextHolder =
            instance ?: synchronized(lock) { instance ?: ContextHolder(ctx).also { instance = it } }

        @JvmStatic
        fun init(ctx: FragmentActivity) {
            getInstance(ctx)
        }
    }

}
