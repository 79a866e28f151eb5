package app.crash

import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.g_2
import util.InstanaLogger

/**
 * A wrapper of [Thread.UncaughtExceptionHandler]:
 * each time an uncaught exception occurs, a crash report is made,
 * then control is handed over to the previous default handler.
 */
class CrashExceptionHandler(
    val crashService: CrashReporter,
    /**
     * The default (previous) UncaughtExceptionHandler.
     */
    val defaultHandler: Thread.UncaughtExceptionHandler
)
    : Thread.UncaughtExceptionHandler {
    /**
     * On the main thread the report is built directly; elsewhere it is posted to the main looper.
     * Either way the previous handler runs next, without waiting for the posted report.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Main thread / UI
        if (android.os.Looper.getMainLooper().thread == Thread.currentThread()) {
            crashService.reportCrash(thread, throwable)
        } else {
            // Not on Mainthread / UI
            Handler(Looper.getMainLooper())
                .post(g_2(this@CrashExceptionHandler, thread, throwable, 3))
        }

        InstanaLogger.info("Handover control to default Exception Handler")

        defaultHandler.uncaughtException(thread, throwable)
    }
}
