package app.session

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Each put or clear call writes its own edit through apply, so several values are not grouped into
 * one edit.
 */
class PrefsStore(val prefs: SharedPreferences) {

    fun putString2(key: String?, value: String?) {
        prefs.edit {
            putString(key, value)
        }
    }

    fun putBoolean2(key: String?, value: Boolean) {
        prefs.edit {
            putBoolean(key, value)
        }
    }

    /**
     * Argument order is value then key here and in getInt, unlike the string and boolean methods.
     */
    fun putInt2(value: Int, key: String?) {
        prefs.edit {
            putInt(key, value)
        }
    }

    fun getString(key: String?, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    fun getInt(defaultValue: Int, key: String?): Int? {
        return prefs.getInt(key, defaultValue)
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean? {
        return prefs.getBoolean(key, defaultValue)
    }

    fun clear2() {
        prefs.edit {
            clear()
        }
    }
}
