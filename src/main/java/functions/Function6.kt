/*
 * Marker for a six-parameter function type with no declared methods.
 */
package functions

interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
