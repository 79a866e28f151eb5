/*
 * Checks that SessionPrefs writes into the SharedPreferences file named by the app_name string
 * ("SConnect") by reading that file back directly in private mode.
 */
package app.prefs

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import suzuki.app.A017.SzkCnnctJp.R

// SConnectApplication waits in pending/ until the app skeleton compiles
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SessionPrefsTest {

    @Test
    fun editsThePreferencesFileNamedAfterTheApp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commit() writes synchronously, so the direct read just after it already sees "V1".
        SessionPrefs(activity).editor.putString("vehicle", "V1").commit()

        val name = activity.getString(R.string.app_name)
        assertEquals("SConnect", name)
        assertEquals("V1", activity.getSharedPreferences(name, Context.MODE_PRIVATE).getString("vehicle", null))
    }
}
