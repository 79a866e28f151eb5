/*
 * Minimal sequence contract: anything that can hand out an iterator over its elements.
 */
package app.sequence

interface ElementSequence<T: Any?> {
    fun iterator(): Iterator<T>
}
