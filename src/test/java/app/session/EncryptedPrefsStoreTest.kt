/*
 * Builds EncryptedSharedPreferences as the app does, over the in-memory key store. It then checks
 * that PrefsStore reads back a string and an int while the raw file holds neither the plain key
 * name nor the plain value.
 */
package app.session

import androidkeystore.AndroidKeyStoreProvider
import android.app.Application
import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// SConnectApplication waits in pending/ until the app skeleton compiles
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class EncryptedPrefsStoreTest {

    @Test
    fun storesValuesEncryptedUnderTheMasterKey() {
        // Must run before create(), because EncryptedSharedPreferences looks up its master key in
        // the AndroidKeyStore provider.
        AndroidKeyStoreProvider.install()
        val context = RuntimeEnvironment.getApplication()
        // Built as the app component builds its SharedPreferences binding.
        val prefs = EncryptedSharedPreferences.create(
            "SCONNECT_PREFS",
            MasterKeyAlias().keyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        val store = PrefsStore(prefs)
        store.putString("contract_id", "42")
        // putInt takes the value before the key, and getInt the default before the key.
        store.putInt(2, "themeModes")

        assertEquals("42", store.getString("contract_id", ""))
        assertEquals(2, store.getInt(0, "themeModes"))
        // Reads the same file without decryption; AES256_SIV hides "contract_id" as a key name and
        // AES256_GCM hides "42" as a value.
        val raw = context.getSharedPreferences("SCONNECT_PREFS", Context.MODE_PRIVATE).all
        assertNotEquals(true, raw.keys.contains("contract_id"))
        assertEquals(false, raw.values.any { it == "42" })
    }
}
