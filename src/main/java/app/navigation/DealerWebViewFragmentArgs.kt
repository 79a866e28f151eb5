/*
 * Holds the single navigation argument for the dealer WebView screen and rebuilds it from a
 * Bundle. fromBundle reads the key "CallDetails", checks that the type can be stored in a Bundle,
 * and throws on a missing key or a null value, so every built instance has a non-null callDetails.
 * equals, hashCode and toString depend only on that one field.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import java.io.Serializable

class DealerWebViewFragmentArgs(
  val callDetails: CallDetails,
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): DealerWebViewFragmentArgs {

      // Setting the class loader lets the bundle unmarshal the app's own CallDetails class.
      bundle.setClassLoader(DealerWebViewFragmentArgs::class.java.classLoader)

      val __callDetails: CallDetails?

      if (bundle.containsKey("CallDetails")) {
        if (Parcelable::class.java.isAssignableFrom(CallDetails::class.java) || Serializable::class.java.isAssignableFrom(CallDetails::class.java)) {
          // A stored value of another type makes this cast throw ClassCastException.
          __callDetails = bundle.get("CallDetails") as CallDetails?

          if (__callDetails == null) throw IllegalArgumentException("Argument \"CallDetails\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(CallDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"CallDetails\" is missing and does not have an android:defaultValue")
      }

      return DealerWebViewFragmentArgs(__callDetails)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is DealerWebViewFragmentArgs) {
      return false
    } else if (callDetails != other.callDetails) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return callDetails.hashCode()
  }

  override fun toString(): String {
    return "DealerWebViewFragmentArgs(CallDetails=$callDetails)"
  }
}
