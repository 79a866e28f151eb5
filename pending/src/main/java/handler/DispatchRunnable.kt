package handler

import kotlinx.coroutines.CancellableContinuation

/**
 * Runnable posted to the handler; resumes target with Unit without dispatching again.
 */
class DispatchRunnable(
    private val target: CancellableContinuation<Unit>,
    private val block: HandlerContext
) : Runnable {
    override fun run() {
        with(target) { block.resumeUndispatched(Unit) }
    }
}
