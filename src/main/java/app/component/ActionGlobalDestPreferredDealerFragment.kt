/*
 * Describes a navigation action to the preferred dealer screen that carries one nullable
 * call-details argument; the navigation controller reads actionId and arguments from it, and
 * equality depends only on that argument.
 */
package app.component

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import java.io.Serializable
import suzuki.app.A017.SzkCnnctJp.R

class ActionGlobalDestPreferredDealerFragment(@JvmField val callDetails: CallDetails?) : NavDirections {

    /**
     * Chooses the bundle method at runtime from the CallDetails type: Parcelable first, then
     * Serializable, otherwise it throws; the "callDetails" key must match the destination's
     * argument name, and a null value is stored as null.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CallDetails::class.java)) {
            result.putParcelable("callDetails", callDetails)
        } else {
            if (!Serializable::class.java.isAssignableFrom(CallDetails::class.java)) {
                throw UnsupportedOperationException(
                    CallDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putSerializable("callDetails", callDetails as Serializable?)
        }
        return result
    }

    override val actionId: Int get() {
        return R.id.action_global_dest_PreferredDealerFragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionGlobalDestPreferredDealerFragment) {
            return false
        }
        if (callDetails != other.callDetails) {
            return false
        }
        return true
    }

    /**
     * A null argument hashes to 0, consistent with equals treating two null-argument actions as
     * equal.
     */
    override fun hashCode(): Int {
        return callDetails?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionGlobalDestPreferredDealerFragment(callDetails=$callDetails)"
    }
}
