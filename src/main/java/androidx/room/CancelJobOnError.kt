/*
 * Cancels the held job whenever invoked, whatever throwable is passed in.
 */
package androidx.room

import kotlinx.coroutines.Job

class CancelJobOnError(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        job.cancel(null)
    }
}
