/*
 * Holds array helpers: a null-aware membership test, a range copy, comma joining, single-element
 * extraction and list conversion.
 */
package app.util.collections

import java.util.NoSuchElementException

object ArrayUtils  {
     fun <T> contains(a: Array<out T>, element: T): Boolean {
        // A null element matches only null slots, so contains(arrayOf(null, 1), null) is true.
        return if (element == null) {
            (a as Array<T?>).any { it == null }
        } else {
            a.any { element == it }
        }
    }
    fun copyInto(x: Array<Any>,y: Array<Any>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = x.size) {
        // Copies endIndex - startIndex elements; with the defaults, all of x goes to the start of
        // y.
        System.arraycopy(x, startIndex,y,destinationOffset,endIndex-startIndex)
    }

    fun joinToString(x: CharArray): String {
        // A limit of -1 means no truncation, so ['a','b'] gives "a,b".
        return x.joinTo(StringBuilder(""), ",", "", "", -1, "", null).toString()
    }

    fun single(x: CharArray): Char {
        return when (x.size) {
            1 -> x[0]
            0 -> throw NoSuchElementException("Array is empty.")
            else -> throw IllegalArgumentException("Array has more than one element.")
        }
    }
    fun <T> asList(x: Array<out T>): List<T> {
        // Larger arrays are copied into a new ArrayList.
        return when (x.size) {
            0 -> emptyList()
            1 -> listOf(x[0])
            else -> ArrayList(x.asList())
        }
    }

}
