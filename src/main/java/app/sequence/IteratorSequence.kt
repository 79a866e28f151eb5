/*
 * Every iterator() call returns the same wrapped iterator, so elements are consumed once.
 */
package app.sequence

class IteratorSequence(val iterator: Iterator<Any?>) : ElementSequence<Any?> {
    override fun iterator(): Iterator<Any?> = iterator
}
