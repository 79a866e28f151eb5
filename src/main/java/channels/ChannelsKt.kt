package channels

import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the current coroutine until the channel is closed or the coroutine is cancelled, then
 * runs [block].
 *
 * Throws [IllegalStateException] when the current coroutine's [Job] is not this scope;
 * [block] is not run in that case.
 */
public suspend fun ProducerChannel<*>.awaitClose(block: () -> Unit) {
    // Compared by identity: this scope must be the Job running the caller.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val resumeOnClose: (Throwable?) -> Unit = { cont.resume(Unit) }
            this@awaitClose.invokeOnClose(resumeOnClose)
        }
    } finally {
        // In finally, so it runs on both normal exit and cancellation.
        block()
    }
}
