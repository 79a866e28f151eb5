/*
 * Adapts an Iterable to ElementSequence by handing out the source's own iterator on each call.
 */
package app.util.collections

import app.sequence.ElementSequence

class IterableWrapper(val source: Iterable<Any>) : ElementSequence<Any> {
    override fun iterator(): Iterator<Any> = source.iterator()
}
