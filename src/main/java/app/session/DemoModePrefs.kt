package app.session

import android.content.SharedPreferences
import androidx.core.content.edit

class DemoModePrefs(val prefs: SharedPreferences) {

    /**
     * Removes only the demo AC and status keys; the "is demo mode" flag itself is kept.
     */
    fun clearDemoState() {
        prefs.edit {

            //AC Controls
            remove("REMOTE AC MODE")
            remove("REMOTE AC DEFOGGER")
            remove("REMOTE AC TEMPERATURE")
            remove("REMOTE AC DEFROSTER")

            //Other Status
            remove("demo door status")
            remove("demo hazard status")
        }
    }

    /** True while the demo remote AC is running (a non-zero stored AC mode). */
    fun isAcEnabled(): Boolean = prefs.getInt("REMOTE AC MODE", 0) != 0

    /** Demo mode restricts driving history to the months its bundled data covers. */
    fun isRestricted(): Boolean = isDemoMode()

    fun isDemoMode(): Boolean {
        // A missing key reads as false.
        return prefs.getBoolean("is demo mode", false)
    }
}
