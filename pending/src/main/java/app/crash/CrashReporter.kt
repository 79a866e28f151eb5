package app.crash

import agent.InstanaAgent
import android.app.Application
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import app.report.NetworkEventListener
import app.report.ReportConfig
import app.report.SendBeaconTask
import beacon.Beacon
import beacon.ConnectionInfo
import util.InstanaDeviceInfo
import util.InstanaLogger
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.LinkedBlockingDeque

/**
 * Builds crash beacons holding the throwable's trace plus every thread's trace and hands them to
 * the send task. Its init installs or removes the crash handler.
 */
class CrashReporter(val application: Application,
                             val beaconSender: NetworkEventListener,
                             config: ReportConfig,
                             val connectivityManager: ConnectivityManager,
                             val telephonyManager: TelephonyManager) {

    val pendingBeacons = LinkedBlockingDeque<Beacon>()

    //Handler for uncaught exceptions/crashes.
    var uncaughtHandler: CrashExceptionHandler? = null

    //App key put into every beacon.
    val appKey: String = config.key

    init {
        // The wrapper is only created when a previous default handler exists, since it must always
        // hand control on to one.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        if (defaultHandler != null) {
            uncaughtHandler = CrashExceptionHandler(crashService = this, defaultHandler = defaultHandler)
        }
        if (config.crashReportingEnabled) {
            // Set our handler as default uncaught exception handler, but only if it isn't already set.
            val instanaHandler = uncaughtHandler
            // The type check keeps a second reporter from wrapping an installed wrapper, which
            // would report each crash twice.
            if (instanaHandler != null
                && Thread.getDefaultUncaughtExceptionHandler() !is CrashExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(instanaHandler)
            }
        } else {
            // Restore previous default uncaught exception handler, but only if we have previously set it.
            val instanaHandler = uncaughtHandler
            if (instanaHandler != null
                && Thread.getDefaultUncaughtExceptionHandler() is CrashExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(instanaHandler.defaultHandler)
            }
        }
    }

    /**
     * Builds a crash beacon from the given thread and throwable,
     * with the stack traces of all threads, and queues it for sending.
     *
     * @param error  the thread on which the crash happened.
     * @param e the throwable that caused the crash.
     */
    fun reportCrash(error: Thread?, e: Throwable?) {
        val stackTrace = Log.getStackTraceString(e)
        val allTrace = Thread.getAllStackTraces()
        // The crashing thread may be missing from the live map; it is added with its own trace,
        // then the throwable's trace replaces it when e is non-null.
        if (!allTrace.containsKey(error)) {
            allTrace[error] = error?.stackTrace
        }
        if (e != null) {
            allTrace[error] = e.stackTrace
        }

        val stringWriter = StringWriter()
        val out = PrintWriter(stringWriter)

        for ((thread, stackArr) in allTrace) {

            // Header per thread, e.g. "worker" #12 prio=5RUNNABLE; priority and state are printed
            // with no space between.
            out.print("\"")
            out.print(thread.name)
            out.print("\" #")
            out.print(thread.id)
            if (thread.isDaemon) {
                out.print(" daemon")
            }
            out.print(" prio=")
            out.print(thread.priority)
            out.print(thread.state.name)
            out.println()

            // Frame line, e.g. "    com.x.Foo.bar (Foo.kt:42)"; the number is left out when it is
            // zero or negative.
            for (stack in stackArr) {
                out.print("    ")
                out.print(stack.className)
                out.print(".")
                out.print(stack.methodName)
                out.print(" (")
                out.print(stack.fileName)
                val lineNumber = stack.lineNumber
                if (lineNumber > 0) {
                    out.print(":")
                    out.print(lineNumber)
                }
                if (stack.isNativeMethod) {
                    out.print("/Native Method")
                }
                out.println(")")
            }

            out.println()
        }

        out.flush()

        val exceptionTrace = stringWriter.toString()


        val userAgentGenerator = InstanaDeviceInfo
        val deviceId = userAgentGenerator.getDeviceId(application, connectivityManager, telephonyManager)
        val appVersionId = userAgentGenerator.getAppVersionId(application, connectivityManager)
        val connectivityEventData =
            InstanaDeviceInfo.getConnectivityEventData(application, connectivityManager, telephonyManager)

        val jpUserAgent = ConnectionInfo(
            deviceId,
            appVersionId,
            connectivityEventData
        )

        // "ClassName (message)" when the message is non-null and the message is not blank, else
        // just the class name; stays null when e is null.
        var experienceMessage: String? = null
        if (e != null && e.message != null && !e.message!!.isBlank()) {
            experienceMessage = e.javaClass.name + " (" + e.message + ")"
        } else if (e != null) {
            experienceMessage = e.javaClass.name
        }

        val beacon = Beacon(
            3,
            0L,
            appKey,
            InstanaAgent.sessionId ?: "",
            0L,
            InstanaAgent.appProfile,
            InstanaAgent.deviceProfile,
            jpUserAgent,
            InstanaAgent.userProfile
        )

        val sessionMetaData = InstanaAgent.meta.getAll()

        for ((key, value) in sessionMetaData) {
            beacon.setMeta(key, value)
        }

        if (experienceMessage != null) {
            beacon.setErrorMessage(experienceMessage)
        }

        // The throwable trace is capped at 16384 and the all-thread dump at 5242880 (5 × 1024 ×
        // 1024); the label names the field being cut.
        beacon.fields["st"] = Beacon.truncate(16384, stackTrace, "StackTrace")
        beacon.fields["ast"] = Beacon.truncate(5242880, exceptionTrace, "AllStackTraces")

        // Queuing is serialized on beaconSender, so concurrent crash reports hand off their tasks
        // one at a time.
        synchronized(beaconSender) {
            val beaconId = beacon.fields["bid"] as String?
            InstanaLogger.debug("Blocking Queue beacon with: `beaconId` $beaconId")

            // A beacon without an id, or whose id is blank, is logged and never sent.
            if (beaconId == null || beaconId.isBlank()) {
                InstanaLogger.warn("Tried to queue beacon with no beaconId: $beacon")
            } else {
                kotlinx.coroutines.runBlocking(block = SendBeaconTask(beaconSender, beaconId, beacon, null))
            }
        }

        // pendingBeacons is emptied after every report, whether or not a task was queued.
        pendingBeacons.clear()
    }
}
