/*
 * Property view that is also an ActionCallback and adds readValue.
 */
package reflect

import functions.ActionCallback

interface Getter<V> : PropertyBase<V>,
    ActionCallback<V> {
    fun readValue()
}
