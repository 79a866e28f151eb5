/*
 * Walks an array by index and fails with NoSuchElementException past its end.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

// Read-only iterator over the elements of an array.
public class a_2<T>(array: Array<T>) : Iterator<T> {
    @JvmField
    public var b = 0

    @JvmField
    public val a: Array<T> = array

    override fun hasNext() = b < a.size
    override fun next(): T {
        try {
            return a[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // a[b++] has already advanced b, so a third next() on two elements restores b from 3
            // to 2.
            b--
            throw NoSuchElementException(e.message)
        }
    }

}
