/*
 * Holds a value seeded by unchecked cast from a Boolean?; subclasses handle property changes.
 */
package app.util

import reflect.PropertyBase

abstract class ValueCallback<V>(initialValue: Boolean?) {
    @Suppress("UNCHECKED_CAST")
    var value: V = initialValue as V

    abstract operator fun invoke(oldValue: Any?, newValue: Any?, property: PropertyBase<*>)
}
