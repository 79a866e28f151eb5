/*
 * Makes sure an AES-256-GCM master key exists in the Android keystore and exposes its alias.
 * Construction validates the library's AES256_GCM_SPEC and creates the key only if the alias is
 * still absent. keyAlias is set only after that, so a failure aborts construction, and building
 * the class again reuses a key that already exists.
 */
package app.session

import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKeys as MasterKeySpec
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import javax.crypto.KeyGenerator

class MasterKeyAlias {
    val keyAlias: String

    @Throws(GeneralSecurityException::class)
    private fun generateKeyGenParameterSpec(builder: KeyGenParameterSpec) {
        if (builder.keySize != 256) {
            throw IllegalArgumentException(
                "invalid key size, want 256 bits got ${builder.keySize} bits",
            )
        }

        if (!builder.blockModes.contentEquals(arrayOf("GCM"))) {
            throw IllegalArgumentException(
                "invalid block mode, want GCM got ${builder.blockModes.contentToString()}",
            )
        }

        // 3 is PURPOSE_ENCRYPT (1) OR PURPOSE_DECRYPT (2), so a spec that allows only one of them
        // fails here.
        if (builder.purposes != 3) {
            throw IllegalArgumentException(
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${builder.purposes}",
            )
        }

        if (!builder.encryptionPaddings.contentEquals(arrayOf("NoPadding"))) {
            throw IllegalArgumentException(
                "invalid padding mode, want NoPadding got ${builder.encryptionPaddings.contentToString()}",
            )
        }

        if (builder.isUserAuthenticationRequired) {
            // Any validity below 1 second is rejected: for example, -1 fails and 30 passes.
            if (builder.userAuthenticationValidityDurationSeconds < 1) {
                throw IllegalArgumentException(
                    "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)",
                )
            }
        }

        val keystoreAlias = builder.keystoreAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded, here with no parameter, before aliases can
        // be queried.
        keyStore.load(null)

        if (!keyStore.containsAlias(keystoreAlias)) {
            // Generate the key if it doesn't exist already.
            try {
                val keyGenerator =
                    KeyGenerator.getInstance(
                        "AES",
                        "AndroidKeyStore",
                    )
                keyGenerator.init(builder)
                keyGenerator.generateKey()
            } catch (e: ProviderException) {
                // Rewrapped so callers get the GeneralSecurityException the method declares, with
                // the original cause kept.
                throw GeneralSecurityException(e.message, e)
            }
        }
    }

    init {
        generateKeyGenParameterSpec(MasterKeySpec.AES256_GCM_SPEC)
        this.keyAlias = MasterKeySpec.AES256_GCM_SPEC.keystoreAlias
    }
}
