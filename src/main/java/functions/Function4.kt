/*
 * Declares one collect method taking a FlowCollector and two untyped arguments.
 */
package functions

interface Function4<P1, P2, P3, R> : Function<R> {
    fun collect(collector: kotlinx.coroutines.flow.FlowCollector<*>, p: Any?, second: Any?): Any?
}
