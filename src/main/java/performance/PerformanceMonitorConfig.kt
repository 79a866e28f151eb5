/*
 * Holds a limit fixed at 15, the same in every instance.
 */
package performance

class PerformanceMonitorConfig {
    val limit: Int = 15
}
