/*
 * Navigation arguments holding two flags that both default to false; fromBundle rebuilds them from
 * a Bundle.
 */
package app.sollarix

import android.os.Bundle
import androidx.navigation.NavArgs

data class SollaRixFragmentArgs(
    val isConfirmMPinCall: Boolean = false,
    val isSetMPinCall: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SollaRixFragmentArgs {
            // Sets the class loader before any read so the bundle unparcels its contents with this
            // class's loader.
            bundle.classLoader = SollaRixFragmentArgs::class.java.classLoader
            // An absent key yields false, matching the constructor default, so a bundle lacking
            // both keys gives SollaRixFragmentArgs(false, false).
            val __isConfirmMPinCall: Boolean = if (bundle.containsKey("isConfirmMPinCall")) {
                bundle.getBoolean("isConfirmMPinCall")
            } else {
                false
            }
            val __isSetMPinCall: Boolean = if (bundle.containsKey("isSetMPinCall")) {
                bundle.getBoolean("isSetMPinCall")
            } else {
                false
            }
            return SollaRixFragmentArgs(__isConfirmMPinCall, __isSetMPinCall)
        }
    }
}
