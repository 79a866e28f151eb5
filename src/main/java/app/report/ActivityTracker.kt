/*
 * Registers itself for activity lifecycle and component callbacks when constructed, and records
 * the local class name of the activity that last reported any lifecycle event. It tells the
 * listener when the app's UI is hidden, then again when an activity next resumes. resumePending
 * links the two: the UI-hidden trim sets it, and the next resume clears and reports it.
 */
package app.report

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle

internal class ActivityTracker(application: Application): ComponentCallbacks2, Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onTrimmed()

        fun onForegroundResumed()
    }

    init {
        application.registerActivityLifecycleCallbacks(this)
        application.registerComponentCallbacks(this)
    }

    var resumePending = false
    /**
     * Overwritten by every lifecycle callback, including pause, stop and destroy, so it names the
     * latest activity to report an event, not necessarily the visible one.
     */
    var currentActivityName: String? = null
    var listener: Listener? = null

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {

    }



    override fun onTrimMemory(level: Int) {
        // Only TRIM_MEMORY_UI_HIDDEN counts; other trim levels, like onLowMemory, are ignored.
        if(level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        {
            listener?.onTrimmed()
            resumePending = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivityName = activity.localClassName.toString();
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivityName = activity.localClassName.toString();
    }

    override fun onActivityResumed(activity: Activity) {
        // Reports the return to the foreground at most once per hide, and before the name is
        // updated, so the listener still sees the previous activity's name.
        if(resumePending)
        {
            resumePending = false;
            listener?.onForegroundResumed()
        }

        currentActivityName = activity.localClassName.toString();
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivityName = activity.localClassName.toString();
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivityName = activity.localClassName.toString();
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        currentActivityName = activity.localClassName.toString();
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivityName = activity.localClassName.toString();
    }
}
