package androidx.emoji2.text

import app.crash.CrashExceptionHandler

/** Work posted to the main thread; [kind] picks it. */
class g_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A crash seen off the main thread is reported from the main thread.
            3 -> (a as CrashExceptionHandler).crashService.reportCrash(b as Thread, c as Throwable)
        }
    }
}
