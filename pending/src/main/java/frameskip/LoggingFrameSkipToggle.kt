package frameskip

import util.InstanaLogger
import reflect.PropertyBase
import app.util.a_2

class LoggingFrameSkipToggle(
    val initialValue: Boolean,
    val monitor: FrameSkipMonitor
) : a_2<Boolean>(initialValue) {
    /**
     * True posts the monitor after 4000 ms, and false removes any pending post.
     */
    override fun a(oldValue: Boolean, newValue: Boolean, property: PropertyBase<*>) {
        // Equal values skip the choreographer, so a repeat assignment posts nothing.
        if (oldValue != newValue) {
            when {
                newValue -> monitor.choreographer.postFrameCallbackDelayed(monitor, 4000L)
                !newValue -> monitor.choreographer.removeFrameCallback(monitor)
            }
        }

        // Logged on every call, even when nothing changed.
        InstanaLogger.d("FrameSkipMonitor enabled: $newValue")
    }

}
