/*
 * Wraps a sequence as an Iterable; each iterator() call delegates to it.
 */
package app.sequence

import app.source.SourceSequence

class SequenceIterable(source : SourceSequence) :Iterable<Any?>{
    val sequence : ElementSequence<*> = source
    override fun iterator(): Iterator<Any?> = sequence.iterator()
}
