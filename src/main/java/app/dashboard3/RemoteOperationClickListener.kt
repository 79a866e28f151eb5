/*
 * Every click first dismisses the dashboard's auto bottom sheet. If a location is available, it
 * then publishes the status text and the name from the two Refs to the shared view model and
 * starts the operation; if not, it reports that location is unavailable. Kind 0 calls
 * startRemoteOperation, and every other kind calls performRemoteOperation. The Refs are read at
 * click time, so they hold whatever value was assigned last.
 */
package app.dashboard3

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import kotlin.jvm.internal.Ref

/**
 * Dismisses the bottom sheet and, when [DashboardFragment.locationFlag] is set, hands the
 * remote operation status to the shared view model and starts the operation.
 */
class RemoteOperationClickListener(
    private val fragment: DashboardFragment,
    private val opsStatusRef: Ref.ObjectRef<String>,
    private val initiateStatusRef: Ref.ObjectRef<String?>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.autoBottomSheet?.dismiss()
                if (fragment.locationFlag) {
                    fragment.sharedViewModel?.showStatusMessage(opsStatusRef.element)
                    // The !! throws NullPointerException if this Ref is still null; by then the
                    // sheet has already been dismissed.
                    fragment.sharedViewModel?.selectedVehicleName = initiateStatusRef.element!!
                    fragment.startRemoteOperation()
                } else {
                    fragment.onLocationUnavailable()
                }
            }

            else -> {
                fragment.autoBottomSheet?.dismiss()
                if (fragment.locationFlag) {
                    fragment.sharedViewModel?.showStatusMessage(opsStatusRef.element)
                    fragment.sharedViewModel?.selectedVehicleName = initiateStatusRef.element!!
                    fragment.performRemoteOperation()
                } else {
                    fragment.onLocationUnavailable()
                }
            }
        }
    }
}
