package androidx.room

import android.os.CancellationSignal
import kotlinx.coroutines.Job

/** Cancels the signal and the job when invoked. */
class h_2(job: Job, @JvmField val b: l9.e_2, @JvmField val c: CancellationSignal) :
    kotlin.jvm.internal.Lambda<Unit>(1), Function1<Throwable?, Unit> {
    @JvmField
    val a: Job = job

    override fun invoke(cause: Throwable?) {
        // Runs for any cause, including null: the signal is cancelled first, then the job.
        c.cancel()
        a.cancel(null)
    }
}
