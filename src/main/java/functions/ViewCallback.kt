/*
 * Single-argument callback: invoke takes a P1 and returns R.
 */
package functions

interface ViewCallback<P1, R> : Function<R> {
    fun invoke(p0: P1): R
}
