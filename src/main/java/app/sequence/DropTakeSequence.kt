/*
 * Sequences offering drop, which yields a DropSequence skipping n more elements.
 */
package app.sequence

interface DropTakeSequence<T: Any?> :ElementSequence<T> {
    fun drop(n: Int): DropSequence<T>
}
