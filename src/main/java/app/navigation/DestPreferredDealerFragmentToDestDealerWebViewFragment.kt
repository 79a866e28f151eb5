package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import java.io.Serializable
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Navigation action from the preferred dealer screen to the dealer web view, carrying the call details.
 */
data class DestPreferredDealerFragmentToDestDealerWebViewFragment(val CallDetails: CallDetails) : NavDirections {
    /**
     * Stores CallDetails under the key "CallDetails" and prefers Parcelable when both interfaces
     * apply. Any other type throws UnsupportedOperationException each time arguments is read.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CallDetails::class.java)) result.putParcelable("CallDetails", CallDetails as Parcelable)
        else if (Serializable::class.java.isAssignableFrom(CallDetails::class.java)) result.putSerializable("CallDetails", CallDetails as Serializable)
        else throw UnsupportedOperationException(CallDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        return result
    }

    override val actionId: Int get() {
        // This action id, together with the bundle, is what the navigation controller uses to
        // reach the dealer web view.
        return R.id.dest_PreferredDealerFragment_to_dest_DealerWebViewFragment
    }
}
