/*
 * Read-only property view combining Getter and PropertyBase, with no new members.
 */
package reflect

interface Property<V> : Getter<V>,
    PropertyBase<V>
