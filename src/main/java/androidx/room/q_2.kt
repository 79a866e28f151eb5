/*
 * Runnable that switches on code a and casts target b to the type each branch needs, so a code
 * paired with the wrong target throws ClassCastException. The branches post error events, refresh
 * views, restore a scroll position, start a coroutine, hide an icon, leave the PIN screen or clear
 * PIN text.
 */
package androidx.room

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import events.AppEvents
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R
import vehicle.coroutines.refreshTokenCoroutine

/** Runs one of several deferred tasks, picked by [a], on the target object [b]. */
class q_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Runnable {
    override fun run() {

        when (a) {
            // Codes 0 to 4 were library work that R8 merged in; it waits in q_2Library.
            5 -> {
                // The error body is posted before the flag; postValue delivers both on the main
                // thread later, not during this run.
                AppEvents.errorResponse.postValue(b as ErrorResponse)
                AppEvents.errorOccurred.postValue(true)
            }

            6 -> {
                val s = b as CharSequence
                if (s.toString().isNotEmpty()) {
                    s.toString().replace(s.toString(), "*", false)
                }
            }

            7 -> {
                (b as DashboardFragment).let {
                    it.mDashboardFragmentBinding.vehicleSlideRefreshLayout.updateLayout()
                    // If the activity is gone, the let yields null and the refresh icon's image is
                    // cleared.
                    it.ivRefresh?.setImageDrawable(
                        it.activity?.resources?.let { resources ->
                            androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_refresh, it.activity?.theme)
                        }
                    )
                }
            }

            // Scrolls only when both stored values are present; x comes from intLiveData and y
            // from messageLiveData.
            8 -> {
                (b as MenuFragment).let {
                    (it.vehicleViewModel?.intLiveData?.value as Int?)?.let { x ->
                        (it.vehicleViewModel?.messageLiveData?.value as Int?)?.let { y ->
                            it.binding.scrollView.scrollTo(x, y)
                        }
                    }
                }
            }

            9 -> {
                (b as VehicleDetailsFragment).let {
                    val model: VehicleDetailsViewModel = it.viewModel
                    // viewModelScope cancels this coroutine when the view model is cleared.
                    model.viewModelScope.launch { refreshTokenCoroutine(model) }
                }
            }

            10 -> {
                (b as BravoRixFragment).let {
                    // The activity's icon view is hidden only if the activity has one.
                    it.getDashboardActivity().getPrimaryIconView()?.visibility = View.GONE
                }
            }

            11 -> {
                (b as LorlaLioFragment).let {
                    androidx.activity.m_2.hideKeyboard(it.mFragmentSollaRixBinding.pinEntryEdit)
                    // Popping runs only while the fragment has a view; inclusive true removes
                    // fragment_verify_mpin as well as the entries above it.
                    if (it.view != null) it.findNavController().popBackStack(R.id.fragment_verify_mpin, true)
                }
            }

            else -> {
                (b as CalbeZoFragment).let {
                    // Every code outside 5 to 11 ends here, so b must be this fragment type;
                    // setting null text empties the field.
                    it.binding.pinEntryEditText.setText(null)
                }
            }
        }

    }
}
