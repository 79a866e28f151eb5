/*
 * Wraps a Callable as a two-argument suspend lambda that never suspends: invoke builds a fresh
 * copy through create, and its invokeSuspend calls c and hands the value or error to continuation
 * a instead of returning it.
 */
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "androidx.room.CoroutinesRoom\$Companion\$execute\$4\$job\$1", f = "CoroutinesRoom.kt", l = [], m = "invokeSuspend")
class g_2(
    @JvmField val a: kotlinx.coroutines.CancellableContinuation<Any?>,
    completion: Continuation<*>?,
    @JvmField val b: l9.e_2,
    @JvmField val c: Callable<*>,
    @JvmField val d: CancellationSignal?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return g_2(a, completion, b, c, d)
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver, completion as Continuation<*>) as g_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val continuation = a
        kotlin.ResultKt.throwOnFailure(o)
        try {
            // Any Throwable from call reaches a as a failure instead of escaping the coroutine; if
            // a was already cancelled, the resume is ignored.
            continuation.resumeWith(Result.success(c.call()))
        } catch (cause: Throwable) {
            continuation.resumeWith(Result.failure(cause))
        }
        return Unit
    }
}
