/*
 * Prepares the app process at startup. It forces a Japanese locale and enables Crashlytics
 * collection. It applies the theme mode from the injected PrefsStore and registers the application
 * as a process lifecycle observer. It then checks the Instana configuration built from the
 * injected Keys, and only a valid one leads to filling the agent's device and app profiles,
 * preparing a session on GlobalScope and running AgentInitializer on the main thread. Both
 * lateinit fields must be injected before onCreate reads them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.jalnefen.suzukiconnect.global.jp

import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import android.webkit.URLUtil
import android.webkit.WebView

import androidx.activity.m_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.component.BaseApplication

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnefen.suzukiconnect.global.jp.api.Keys

import app.session.PrefsStore

import java.util.Locale
import javax.inject.Inject

import app.report.ReportConfig
import app.report.ActivityTracker

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import agent.AgentInitializer
import agent.InstanaAgent

import util.InstanaLogger

class SConnectApplication : BaseApplication(), LifecycleObserver{

    companion object {
        /**
         * Process-wide flag, false until the first ON_START; the process lifecycle callbacks below
         * update it, not single activities.
         */
        var inForeground = false
    }

    @Inject
    lateinit var preferenceManager: PrefsStore
    @Inject
    lateinit var keys: Keys

    override fun onCreate() {
        super.onCreate()
        // Create and dispose a WebView once at startup
        WebView(this).destroy()

        val locale = Locale("ja")

        // The locale is set both as the JVM default and in the resource configuration, so
        // formatting and resource lookup use the same language.
        Locale.setDefault(locale)
        val res: Resources = resources
        val conf = res.configuration
        conf.setLocale(locale)
        res.updateConfiguration(conf, res.displayMetrics)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        m_2.applyThemeMode(preferenceManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val instanaAgentApplication =keys.instanaSDKKey()

        val instanaAgentReportUrl =keys.instanaReportingURL()

        val config = ReportConfig(key= instanaAgentApplication, reportingUrl = instanaAgentReportUrl)

        InstanaLogger.info("Configuring Instana agent")
        val reportingUrl = config.reportingUrl
        // The checks run in order and stop at the first failure, so only one error is logged; for
        // example, a valid URL with a blank key falls through to the else branch.
        val isValid = when {
            reportingUrl.isBlank() -> {
                InstanaLogger.error("Reporting URL cannot be blank")
                false
            }
            !URLUtil.isValidUrl(reportingUrl) -> {
                InstanaLogger.error("Invalid Reporting URL: $reportingUrl")
                false
            }
            !config.key.isBlank() -> true
            else -> {
                InstanaLogger.error("API Key cannot be blank")
                false
            }
        }

        if (!isValid) {
            InstanaLogger.error("Invalid configuration provided to Instana agent. Instana agent will not start")
        } else {
            InstanaAgent.config = config

            // App version name and code, empty when the package cannot be resolved
            val appVersion: Pair<String, String> = try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val versionName = packageInfo.versionName
                // longVersionCode only exists from API 28, so older devices use the int
                // versionCode.
                val versionCode = if (Build.VERSION.SDK_INT >= 28) {
                    packageInfo.longVersionCode.toString()
                } else {
                    packageInfo.versionCode.toString()
                }
                // A null versionName becomes an empty string, so the pair never holds null.
                Pair(versionName ?: "", versionCode)
            } catch (e: PackageManager.NameNotFoundException) {
                InstanaLogger.error("Failed to detect app versionName and versionCode", e)
                Pair("", "")
            }

            val windowManager = getSystemService("window") as? WindowManager
            val display: Display? = windowManager?.defaultDisplay
            val metrics = DisplayMetrics()
            // If the window service or display is unavailable, metrics keep their default zero
            // size, and the screen width and height below become 0.
            display?.getRealMetrics(metrics)

            val device = InstanaAgent.deviceProfile
            device.platform = 1
            device.osName = if (!Build.VERSION.BASE_OS.isBlank()) Build.VERSION.BASE_OS else "Android"
            device.osVersion = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
            device.manufacturer = Build.MANUFACTURER ?: ""
            device.model = Build.MODEL ?: ""
            device.hardware = Build.HARDWARE
            device.locale = Locale.getDefault()
            device.screenWidth = metrics.widthPixels
            device.screenHeight = metrics.heightPixels

            val app = InstanaAgent.appProfile
            app.versionName = appVersion.first
            app.versionCode = appVersion.second
            app.packageName = packageName

            GlobalScope.launch {
                // Session preparation runs asynchronously, and nothing orders it against the
                // initialization below.
                InstanaAgent.prepareSession()
            }

            // A tracker is created only when none exists, so an existing tracker is kept.
            if (InstanaAgent.activityTracker == null) {
                InstanaAgent.activityTracker = ActivityTracker(this)
            }

            if (InstanaAgent.instance == null && config.enabled) {
                // Initialize on the main thread; wait for it when called from another thread
                val initializer = AgentInitializer(InstanaAgent, config, this)
                // On the main thread the initializer runs inline. Otherwise it is posted to the
                // main looper and this thread waits on the initializer's monitor for at most
                // config.timeoutMillis. The isFinished check inside the synchronized block skips
                // the wait when the run already finished.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    initializer.run()
                } else {
                    Handler(Looper.getMainLooper()).post(initializer)
                    synchronized(initializer) {
                        if (!initializer.isFinished) {
                            (initializer as java.lang.Object).wait(config.timeoutMillis)
                        }
                    }
                    // After a timeout, startup goes on with only a warning, and the initializer
                    // may still complete later on the main thread.
                    if (!initializer.isFinished) {
                        InstanaLogger.warn("The initialization of Instana agent is not finished yet")
                    }
                }
            }

            // This is logged on every valid configuration, even when the agent instance already
            // existed or config.enabled was false.
            InstanaLogger.info("Instana agent started")
        }
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP only after the app's last activity stops, so moving
     * between activities does not clear the flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground(){
        inForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground(){
        inForeground = true
    }
}
