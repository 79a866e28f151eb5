package androidx.room

import android.os.CancellationSignal
import ba.b1_2
import ba.q1_2

/** Cancels the signal and the job when invoked. */
class h_2(job: q1_2, @JvmField val b: l9.e_2, @JvmField val c: CancellationSignal) :
    kotlin.jvm.internal.j_2<Unit>(1), Function1<Throwable?, Unit> {
    @JvmField
    val a: b1_2 = job

    override fun invoke(cause: Throwable?) {
        // Runs for any cause, including null: the signal is cancelled first, then the job.
        c.cancel()
        a.a0(null)
    }
}
