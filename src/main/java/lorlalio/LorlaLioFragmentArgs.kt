/*
 * Holds the navigation arguments for the LorlaLio fragment and rebuilds them from a Bundle. In
 * fromBundle, a missing key falls back to its default: false for isConfirmMPinCall and "" for
 * isComingFrom. An isComingFrom key that is present but null is rejected with
 * IllegalArgumentException.
 */
package lorlalio

import android.os.Bundle
import androidx.navigation.NavArgs

data class LorlaLioFragmentArgs(
    val isConfirmMPinCall: Boolean = false,
    val isComingFrom: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LorlaLioFragmentArgs {
            // The class loader is set before any value is read, so unparcelling resolves classes
            // through the app's own loader.
            bundle.classLoader = LorlaLioFragmentArgs::class.java.classLoader
            var hasConfirmMPinCall = bundle.containsKey("isConfirmMPinCall")
            val isConfirmMPinCall = if (hasConfirmMPinCall) {
                bundle.getBoolean("isConfirmMPinCall")
            } else {
                false
            }

            var isComingFrom: String?
            if (bundle.containsKey("isComingFrom")) {
                isComingFrom = bundle.getString("isComingFrom")
                // A key present with a null value is rejected rather than replaced by the default:
                // a bundle with isComingFrom set to null throws, while a bundle without the key
                // gives "".
                if (isComingFrom == null) {
                    throw IllegalArgumentException("Argument \"isComingFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                isComingFrom = ""
            }

            return LorlaLioFragmentArgs(isConfirmMPinCall, isComingFrom)
        }
    }
}
