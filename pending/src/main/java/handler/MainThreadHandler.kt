package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    /**
     * Volatile so a value written on one thread is seen by others.
     */
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates an asynchronous handler for the given looper where the platform allows it,
     * otherwise a plain one.
     */
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // API 28 and up uses Handler.createAsync by reflection; a null result throws
        // NullPointerException.
        if (Build.VERSION.SDK_INT >= 28) {
            val obj = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
                ?: throw NullPointerException("null cannot be cast to non-null type android.os.Handler")
            return obj as Handler
        }
        return try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // true makes the handler asynchronous, so its messages are not held by sync barriers.
            constructor.newInstance(looper, null, true)
        } catch (unused: NoSuchMethodException) {
            Handler(looper)
        }
    }

    // Null when the main handler cannot be created.
    private val mainDispatcher: MainDispatcherBase? = runCatching {
        // Errors from either reflection path that escape createMainHandler are caught here by
        // runCatching.
        HandlerContext(createMainHandler(Looper.getMainLooper()))
    }.getOrNull()
}
