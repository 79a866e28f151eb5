/*
 * Zero-argument callback returning R, typed as a Kotlin Function of R.
 */
package functions

interface ActionCallback<R> : Function<R> {
    fun invoke(): R
}
