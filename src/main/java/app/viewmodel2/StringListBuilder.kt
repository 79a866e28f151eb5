/*
 * Collects strings into a growable list; only the no-argument constructor presizes it.
 */
package app.viewmodel2

class StringListBuilder {
    val items: ArrayList<String>

    // the argument is not used
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int) {
        items = ArrayList()
    }

    constructor() {
        items = ArrayList(57)
    }

    fun add(item: String) {
        items.add(item)
    }
}
