/*
 * Wraps a coroutine Job as a Guava ListenableFuture, sending every future call to an internal
 * ResolvableFuture. The Job's completion handler copies cancellation and failure onto that future.
 * On normal completion it only checks that a result is already there.
 */
package app.work

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class JobListenableFuture<R>(
    private val job: Job
) : ListenableFuture<R> {

    private val future = ResolvableFuture.create<R>()

    init {
        job.invokeOnCompletion { throwable ->
            when (throwable) {
                null -> require(future.isDone)

                is CancellationException -> future.cancel(true)

                else -> future.setException(throwable.cause ?: throwable)
            }
        }
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        future.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        future.cancel(mayInterruptIfRunning)

    override fun isCancelled(): Boolean = future.isCancelled

    override fun isDone(): Boolean = future.isDone

    override fun get(): R = future.get()

    override fun get(timeout: Long, unit: TimeUnit): R = future.get(timeout, unit)
}
