/*
 * Skips the first count elements of a wrapped sequence lazily, discarding them on the first
 * hasNext() or next() call of each iterator.
 */
package app.sequence

class DropSequence<T: Any?>(source: ElementSequence<T>, count: Int) : ElementSequence<T>, DropTakeSequence<T> {

    val sequence: ElementSequence<T>
    val count: Int

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
        this.sequence =source
        this.count = count
    }

    /**
     * Chained drops merge rather than nest: drop(2) on a DropSequence with count 3 gives a
     * DropSequence over the same source with count 5.
     */
    override fun drop(n: Int):DropSequence<T> {
        val total = count + n
        // a negative total means the sum overflowed, so wrap this sequence instead
        return if (total < 0) DropSequence(this, n) else DropSequence(sequence, total)
    }

    override fun iterator() = object: Iterator<T> {
        val iterator = sequence.iterator()
        // left belongs to each iterator, so every new iterator skips the elements again.
        var left = count

        override fun hasNext(): Boolean {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }

        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.next()
        }
    }
}
