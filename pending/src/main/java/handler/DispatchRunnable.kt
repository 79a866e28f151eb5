package handler

import ba.i_2

/**
 * Runnable posted to the handler; passes block and Unit to target.b.
 */
class DispatchRunnable(
    private val target: i_2,
    private val block: HandlerContext
) : Runnable {
    override fun run() {
        target.b(block, Unit)
    }
}
