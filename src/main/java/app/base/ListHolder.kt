/*
 * Open base class; its initializer creates an ArrayList and keeps no reference to it.
 */
package app.base

open class ListHolder {
    init {
        ArrayList<Any>()
    }
}
