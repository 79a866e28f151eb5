/*
 * Builds a frame-skip toggle and a frame-skip tracker from the same config and activity tracker,
 * then registers itself as that tracker's listener. After that, lifecycle callbacks flip the
 * toggle's skipFrame flag: foreground resume clears it and trim sets it.
 */
package performance

import android.app.Application
import app.report.ActivityTracker
import frameskip.FrameSkipToggle
import tracking.FrameSkipTracker

class PerformanceMonitorSetup(application: Application, performanceMonitorConfig: PerformanceMonitorConfig, activityTracker: ActivityTracker) : ActivityTracker.Listener {
    val monitor: FrameSkipToggle
    init {
        monitor = FrameSkipToggle(performanceMonitorConfig, activityTracker)
        // This instance is not stored, so nothing in this class can reach it after construction.
        FrameSkipTracker(performanceMonitorConfig, activityTracker)
        // Registration comes last, so both objects exist before any callback can reach monitor.
        activityTracker.listener = this
    }

    override fun onForegroundResumed() {
        with(monitor) {
            skipFrame = false
        }
    }

    override fun onTrimmed() {
        with(monitor) {
            skipFrame = true
        }
    }
}
