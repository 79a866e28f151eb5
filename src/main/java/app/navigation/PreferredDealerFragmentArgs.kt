/*
 * Holds the optional callDetails navigation argument for the preferred dealer screen and rebuilds
 * it from a Bundle. The key "callDetails" must be present, but its value may be null, so hashCode
 * maps null to 0 and equals compares with a nullable !=.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import java.io.Serializable

class PreferredDealerFragmentArgs(
  val callDetails: CallDetails?,
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): PreferredDealerFragmentArgs {

      bundle.setClassLoader(PreferredDealerFragmentArgs::class.java.classLoader)

      val __callDetails: CallDetails?

      if (bundle.containsKey("callDetails")) {
        // The check is on the declared class, not on the stored value, so it passes or fails the
        // same way for every bundle.
        if (Parcelable::class.java.isAssignableFrom(CallDetails::class.java) || Serializable::class.java.isAssignableFrom(CallDetails::class.java)) {
          __callDetails = bundle.get("callDetails") as CallDetails?
        } else {
          throw UnsupportedOperationException(CallDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key throws even though the type is nullable, because no default value exists.
        throw IllegalArgumentException("Required argument \"callDetails\" is missing and does not have an android:defaultValue")
      }

      return PreferredDealerFragmentArgs(__callDetails)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is PreferredDealerFragmentArgs) {
      return false
    } else if (callDetails != other.callDetails) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return callDetails?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "PreferredDealerFragmentArgs(callDetails=$callDetails)"
  }
}
