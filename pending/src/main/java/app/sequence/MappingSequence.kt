/*
 * Lazily applies a transform to each source element, calling it once per next() as the iterator is
 * consumed.
 */
package app.sequence

import app.source.SourceMapper
import app.source.SourceSequence

class MappingSequence<T: Any?, R: Any?> (
        source: SourceSequence,
        transform : SourceMapper) : ElementSequence<R> {

    val source: ElementSequence<T> = source as ElementSequence<T>
    val transform : (T) -> R = transform as (T) -> R

    override fun iterator() = object : Iterator<R> {
        val iterator = source.iterator()
        override fun hasNext() = iterator.hasNext()
        // Nothing is cached: every next() calls transform again, while hasNext() only asks the
        // source.
        override fun next(): R = transform(iterator.next())
    }
}
