/*
 * Boolean property delegate that posts monitor as a delayed frame callback when switched on,
 * removes it when switched off, and logs every assignment.
 */
package frameskip

import util.InstanaLogger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LoggingFrameSkipToggle(
    val initialValue: Boolean,
    val monitor: FrameSkipMonitor
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            when {
                newValue -> monitor.choreographer.postFrameCallbackDelayed(monitor, 4000L)
                !newValue -> monitor.choreographer.removeFrameCallback(monitor)
            }
        }

        // This sits outside the change check, so assignments that leave the value unchanged are
        // logged too.
        InstanaLogger.d("FrameSkipMonitor enabled: $newValue")
    }

}
