/*
 * Runs one library action chosen by the code in a, applying it to b after casting b to the type
 * that code expects. Code 1 calls FullyDrawnReporter's report lambda, 3 hides a
 * TooltipCompatHandler, 4 recreates an Activity that is not finishing, and 5 starts a
 * FontRequestMetadataLoader's loadInternal. Any other code does nothing. The object is a Runnable,
 * so each action happens on whichever thread runs it.
 */
package androidx.activity

// Library work that R8 merged into b_2 (activity's fully-drawn reporter, appcompat, emoji2 font
// loading, core's activity recreation). It reaches library internals that no served class
// exposes, and nothing in the app posts these codes, so it waits here.

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import androidx.appcompat.widget.TooltipCompatHandler
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import java.lang.reflect.Method
import recreate.RecreateCleanupRunnable
import recreate.RecreateHelper
import recreate.RecreateStartRunnable

/**
 * b is cast without a check, so a code paired with an object of the wrong type fails with
 * ClassCastException inside run.
 */
class b_2Library(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            1 -> FullyDrawnReporter.`reportRunnable$lambda$2`(b as FullyDrawnReporter)
            3 -> {
                (b as TooltipCompatHandler).hide()
                throw NullPointerException()
            }
            4 -> {
                val activity = b as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // Relaunches through reflection on API 26/27 and falls back to recreate() if that is not possible
                    val recreated = run relaunch@{
                        if (sdkInt >= 28) {
                            activity.recreate()
                            return@relaunch true
                        }
                        val isApi26Or27 = sdkInt == 26 || sdkInt == 27
                        val requestRelaunchMethod: Method? = RecreateHelper.requestRelaunchMethod
                        // Below API 28 the relaunch needs at least one of the two stop methods,
                        // and API 26 or 27 also needs requestRelaunchMethod. When they are missing
                        // the block returns false, and the plain recreate() at the end runs
                        // instead.
                        if (isApi26Or27 && requestRelaunchMethod == null ||
                            RecreateHelper.performStopActivityMethod == null && RecreateHelper.performStopMethod == null
                        ) {
                            return@relaunch false
                        }
                        val token: Any
                        val activityThread: Any
                        val application: Application
                        val callbacks: RecreateHelper.RecreateCallbacks
                        try {
                            // A null token or a null main thread also yields false, which still
                            // ends in activity.recreate().
                            token = RecreateHelper.tokenField.get(activity) ?: return@relaunch false
                            activityThread = RecreateHelper.mainThreadField.get(activity) ?: return@relaunch false
                            application = activity.application
                            callbacks = RecreateHelper.RecreateCallbacks(activity)
                            // The callbacks are registered before anything is posted. The cleanup
                            // runnable is posted in finally, so it is queued even when the invoke
                            // throws. Such a throw makes the block return false, and recreate() is
                            // then called as well.
                            application.registerActivityLifecycleCallbacks(callbacks)
                        } catch (e: Throwable) {
                            return@relaunch false
                        }
                        val mainHandler: Handler = RecreateHelper.mainHandler
                        try {
                            mainHandler.post(RecreateStartRunnable(callbacks, token))
                            try {
                                if (isApi26Or27) {
                                    requestRelaunchMethod!!.invoke(
                                        activityThread, token, null, null, 0, false, null, null, false, false
                                    )
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                mainHandler.post(RecreateCleanupRunnable(application, callbacks))
                            }
                        } catch (e: Throwable) {
                            return@relaunch false
                        }
                        true
                    }
                    // Every false result, including one from a failed reflective call, still
                    // recreates the activity once through the standard API.
                    if (!recreated) activity.recreate()
                }
            }

            5 -> {
                (b as FontRequestEmojiCompatConfig.FontRequestMetadataLoader).loadInternal()
            }
        }
    }
}
