/*
 * Cancellation handler that removes a pending DispatchRunnable from the host's handler queue.
 */
package handler

class RemoveCallbacksAction(
    private val host: HandlerContext,
    private val callback: DispatchRunnable
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        host.handler.removeCallbacks(callback)
    }
}
