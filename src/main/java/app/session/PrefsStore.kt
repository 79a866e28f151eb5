/*
 * Wraps a SharedPreferences file with write helpers for strings, booleans and ints, plus readers.
 * The put and save variants are aliases that route to the numbered helpers, which write through
 * the core-ktx edit block.
 */
package app.session

import android.content.SharedPreferences
import androidx.core.content.edit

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
     * Note the order: the value comes first and the key second, and the same holds for putInt,
     * saveInt and getInt.
     */
    fun putInt2(value: Int, key: String?) {
        prefs.edit {
            putInt(key, value)
        }
    }

    fun putString(key: String?, value: String?) = putString2(key, value)

    fun saveString(key: String?, value: String?) = putString2(key, value)

    fun putBoolean(key: String?, value: Boolean) = putBoolean2(key, value)

    fun saveBoolean(key: String?, value: Boolean) = putBoolean2(key, value)

    fun putInt(value: Int, key: String?) = putInt2(value, key)

    fun saveInt(value: Int, key: String?) = putInt2(value, key)

    /**
     * A null written through putString2 removes the key, so a later read returns defaultValue.
     */
    fun getString(key: String?, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    fun getInt(defaultValue: Int, key: String?): Int? {
        return prefs.getInt(key, defaultValue)
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean? {
        return prefs.getBoolean(key, defaultValue)
    }

    fun getBooleanPreference(key: String?, defaultValue: Boolean) = getBoolean(key, defaultValue)

    fun getBooleanValue(key: String?, defaultValue: Boolean) = getBoolean(key, defaultValue)

    fun clear() = clear2()

    /**
     * Removes every entry in this preferences file, not only the keys written through this class.
     */
    fun clear2() {
        prefs.edit {
            clear()
        }
    }
}
