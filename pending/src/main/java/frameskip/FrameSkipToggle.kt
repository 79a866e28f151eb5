package frameskip

import reflect.PropertyBase
import app.util.a_2

class FrameSkipToggle(
    val initialValue: Boolean,
    val monitor: FrameSkipMonitor
) : a_2<Boolean>(initialValue) {
    /**
     * Does nothing unless the values differ and monitor.enabled is true.
     */
    override fun a(oldValue: Boolean, newValue: Boolean, property: PropertyBase<*>) {
        if (oldValue != newValue) {
            val value = monitor.enabled
            if (value) {
                val choreographer = monitor.choreographer
                // The opposite of LoggingFrameSkipToggle: false posts after 4000 ms, and true
                // removes.
                when {
                    !newValue -> choreographer.postFrameCallbackDelayed(monitor, 4000L)
                    newValue -> choreographer.removeFrameCallback(monitor)
                }
            }
        }
    }

}
