/*
 * Appends elements to the list, in one addAll call for collections and one by one otherwise.
 */
package app.util.collections

object ListUtils {
    fun addAll(elements: Iterable<Any>,list : ArrayList<Any>){
        if (elements is Collection) list.addAll(elements as kotlin.collections.Collection<Any>)
        else for (item in elements)
            list.add(item)
    }
}
