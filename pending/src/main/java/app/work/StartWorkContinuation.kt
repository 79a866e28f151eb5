/*
 * Runs doWork and settles the worker's future with its result, or with any Throwable it throws,
 * cancellation included.
 */
package app.work

import androidx.work.CoroutineWorker

@Suppress("SuspendFunctionOnCoroutineScope")
internal suspend fun CoroutineWorker.startWork() {
    try {
        val result = doWork()
        future.set(result)
    } catch (throwable: Throwable) {
        future.setException(throwable)
    }
}
