/*
 * Opens the activity's private SharedPreferences file, named after the app_name string resource,
 * and holds one editor for it; writes persist only after apply or commit.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import suzuki.app.A017.SzkCnnctJp.R

class SessionPrefs @SuppressLint("CommitPrefEdits")
constructor(context: FragmentActivity) {

    //Prefs editor
    val editor: SharedPreferences.Editor

    init {
        val prefName = context.resources.getString(R.string.app_name)
        val prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        editor = prefs.edit()
    }
}
