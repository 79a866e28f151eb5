/*
 * Property view that is also a ViewCallback and adds writeValue.
 */
package reflect

import callback.ViewCallback

interface Setter<T, V> : PropertyBase<V>,
    ViewCallback<T, V> {
    fun writeValue()
}
