/*
 * Decides how a remote command proceeds once the profile is known. collect suspends on
 * profileResponseFlow and hands each emission to RemotePinResponseCollector. A remotePinEnabled
 * value of 1 continues to the PIN-protected operation. A value of 0 sets refreshing and navigates
 * to the remote PIN screen with isComingFrom set to "dashboard".
 */
package app.dashboard3

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.ProfileDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector
import suzuki.app.A017.SzkCnnctJp.R

// ─── Remote PIN State Collector ────────────────────────────────────────────────

internal object RemotePinStateCollector {
    /**
     * The cast requires profileViewModel.value to be a ProfileViewModel; any other type throws
     * ClassCastException.
     */
    suspend fun collect(fragment: DashboardFragment) {
        (fragment.profileViewModel.value as ProfileViewModel).profileResponseFlow.collect(
            RemotePinResponseCollector(fragment)
        )
    }

    private class RemotePinResponseCollector(
        private val fragment: DashboardFragment,
    ) : FlowCollector<Any> {
        override suspend fun emit(response: Any) {
            if (response is ProfileDetailsResponse) {
                // Emissions that are not ProfileDetailsResponse, a null anywhere in the result
                // chain, or any flag other than 0 or 1 are ignored.
                when (response.result?.data?.remotePinEnabled) {
                    1 -> {
                        // Already set, go to operation of remote
                        fragment.performRemoteOperationWithMPin()
                    }

                    0 -> {
                        fragment.sharedViewModel?.isRefreshing = true
                        fragment.findNavController().navigate(R.id.about_remote_pin, bundleOf("isComingFrom" to "dashboard"))
                    }
                }
            }
        }
    }
}
