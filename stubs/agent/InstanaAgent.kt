// Stand-in for the mobile monitoring agent, which no registry serves. It keeps the configuration,
// device and app profiles and the session in memory; it reports nothing to a server.
package agent

import app.report.ActivityTracker
import app.report.ReportConfig
import java.util.Locale
import java.util.UUID

object InstanaAgent {

    class DeviceProfile {
        var platform = 0
        var osName: String? = null
        var osVersion: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var hardware: String? = null
        var locale: Locale? = null
        var screenWidth = 0
        var screenHeight = 0
    }

    class AppProfile {
        var versionName: String? = null
        var versionCode: String? = null
        var packageName: String? = null
    }

    @JvmStatic
    var config: ReportConfig? = null

    @JvmStatic
    val deviceProfile = DeviceProfile()

    @JvmStatic
    val appProfile = AppProfile()

    @JvmStatic
    internal var activityTracker: ActivityTracker? = null

    /** Set by [AgentInitializer] once the agent runs. */
    @JvmStatic
    var instance: InstanaAgent? = null

    @JvmStatic
    var sessionId: String? = null

    fun prepareSession() {
        if (sessionId == null) sessionId = UUID.randomUUID().toString()
    }

    /** The screens report their names; the stand-in sends them nowhere. */
    @JvmStatic
    fun trackScreen(name: String) {
    }
}
