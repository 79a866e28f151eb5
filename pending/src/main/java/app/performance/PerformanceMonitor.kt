/*
 * Holds a Handler bound to the main looper and a single-thread background executor, alongside an
 * optional ActivityTracker given at construction.
 */
package app.performance

import android.os.Handler
import android.os.Looper

import app.report.ActivityTracker

import java.util.concurrent.Executors

import performance.PerformanceMonitorConfig

class PerformanceMonitor(
    performanceMonitorConfig: PerformanceMonitorConfig,
    private val activityTracker: ActivityTracker?
) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val backgroundExecutor = Executors.newSingleThreadExecutor()


}
