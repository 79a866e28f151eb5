/*
 * Writable property view, a Setter plus PropertyBase, with no added members.
 */
package reflect

interface MutableProperty<T, V> : Setter<T, V>,
    PropertyBase<V>
