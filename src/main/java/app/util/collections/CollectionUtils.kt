/*
 * Gives a collection's size, or 10 for any other iterable.
 */
package app.util.collections

object CollectionUtils {
    fun collectionSizeOrDefault(iterable: Iterable<*>): Int {
        return if (iterable is Collection<*>) iterable.size else 10
    }
}
