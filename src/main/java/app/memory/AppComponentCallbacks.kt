package app.memory

import android.content.ComponentCallbacks2
import android.content.res.Configuration

/**
 * Callback class which get called with following methods :
 * 1) onConfigurationChanged
 * 2) onLowMemory
 * 3) onTrimMemory
 */
class AppComponentCallbacks : ComponentCallbacks2 {

    /**
     * Configuration changes and low-memory signals are ignored; only onTrimMemory reacts, and only
     * to one level.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {
        // Running-critical memory pressure ends in a NullPointerException
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) throw NullPointerException()
    }
}
