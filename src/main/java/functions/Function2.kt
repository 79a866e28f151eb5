/*
 * Two-argument callback: invoke takes a P1 and a P2 and returns R.
 */
package functions

interface Function2<P1, P2, R> : Function<R> {
    fun invoke(p0: P1, p1: P2): R
}
