/*
 * Boolean property delegate that, on a real change while monitor.enabled is true, schedules or
 * cancels monitor as a choreographer frame callback.
 */
package frameskip

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FrameSkipToggle(
    val initialValue: Boolean,
    val monitor: FrameSkipMonitor
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            val value = monitor.enabled
            if (value) {
                val choreographer = monitor.choreographer
                when {
                    // Switching the flag off posts monitor after a delay of 4000, and switching it
                    // on removes it.
                    !newValue -> choreographer.postFrameCallbackDelayed(monitor, 4000L)
                    newValue -> choreographer.removeFrameCallback(monitor)
                }
            }
        }
    }

}
