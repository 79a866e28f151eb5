/*
 * Holds fixed reporting settings for one key and reporting URL; every other option is a constant
 * set in the initializer. It also derives two forms of the URL, one with the port always written
 * out and one with a default port dropped, each falling back to the raw string when it cannot be
 * parsed. A list of key patterns and a replacement text complete it.
 */
package app.report

import util.InstanaLogger
import java.net.MalformedURLException
import java.net.URL
import performance.PerformanceMonitorConfig

class ReportConfig internal constructor(val key: String, reportingUrl: String) {

    val reportingUrl: String
    val httpCaptureMode: Int
    val suspendReportingMode: Int
    val timeoutMillis: Long
    val enabled: Boolean
    val crashReportingEnabled: Boolean
    val retryDelayMillis: Long
    val sendOnBackground: Boolean
    val captureSettings: PerformanceMonitorConfig

    val normalizedUrl: String
    val sanitizedUrl: String
    val redactedKeys: List<Regex>
    val redactedText: String

    init {
        httpCaptureMode = 1
        suspendReportingMode = 3
        this.reportingUrl = reportingUrl
        timeoutMillis = 3000
        enabled = true
        crashReportingEnabled = false
        retryDelayMillis = 1500
        sendOnBackground = false
        captureSettings = PerformanceMonitorConfig()
        // Spell out the port, falling back to the protocol's default one.
        normalizedUrl = try {
            val url = URL(reportingUrl)
            val port = if (url.port != -1) url.port else url.defaultPort
            URL(url.protocol, url.host, port, url.file).toString()
        } catch (e: MalformedURLException) {
            InstanaLogger.error("URL seems malformed: $reportingUrl")
            InstanaLogger.error(e.toString())
            reportingUrl
        }
        // Drop the port when it is the protocol's default one.
        sanitizedUrl = try {
            val url = URL(this.reportingUrl)
            if (url.port == url.defaultPort) {
                URL(url.protocol, url.host, url.file).toString()
            } else {
                this.reportingUrl
            }
        } catch (e: MalformedURLException) {
            InstanaLogger.error("URL seems malformed: ${this.reportingUrl}")
            InstanaLogger.error(e.toString())
            this.reportingUrl
        }
        redactedKeys = listOf(Regex("key"), Regex("secret"), Regex("password"))
        redactedText = "<redacted>"
    }
}
