/*
 * Handles swipe-to-refresh on the dashboard. A pull sets the loading status text and shows the car
 * image. startLoading also hides the progress bar, spins the car image, makes sure the shared
 * ContextHolder instance exists, and then launches DashboardLoadCoroutine in the view model's
 * scope, unless demo mode is on.
 */
package app.dashboard3

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.utils.SuperSwipeRefreshLayout
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R
import app.context.ContextHolder
import app.dashboard.work.DashboardLoadCoroutine

class DashboardRefreshListener(
    private val fragment: DashboardFragment,
    private val progressBar: ProgressBar,
) : SuperSwipeRefreshLayout.RefreshListener {

    /**
     * isPulling is ignored: both pulling states set the same loading text and show the car image.
     */
    override fun onRefresh(isPulling: Boolean) {
        fragment.hazardStatus?.text = fragment.activity?.resources?.getText(R.string.loading_st)
        fragment.carImage?.visibility = View.VISIBLE
    }

    override fun onPullEnd() {
        // Intentional no-op
    }

    override fun startLoading() {
        fragment.hazardStatus?.text = fragment.activity?.resources?.getString(R.string.loading_st)
        fragment.carImage?.visibility = View.VISIBLE
        // Hidden while the car image rotates, so only one loading indicator is visible.
        progressBar.visibility = View.GONE

        if (fragment.requireContext() != null) {
            fragment.carImage?.let { carImage ->
                val animation = AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.rotate_clockwise
                )
                // fillAfter keeps the final rotated frame applied after the animation ends, so the
                // image does not snap back.
                animation.fillAfter = true
                carImage.startAnimation(animation)
            }
        }

        fragment.activity?.let { activity ->
            // Make sure the shared instance exists before refreshing
            if (ContextHolder.instance == null) {
                // Double-checked locking: the second null check under ContextHolder.lock stops two
                // threads that both saw null from each creating an instance.
                synchronized(ContextHolder.lock) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = ContextHolder(activity)
                    }
                }
            }
            ContextHolder.instance!!
            // In demo mode this returns from startLoading, leaving the loading text and spinning
            // image in place with no data load.
            if (fragment.prefHelper.isDemoMode()) return

            val vm = fragment.dashboardViewModel
            // Running in viewModelScope ties the load's cancellation to the view model rather than
            // to the fragment's view.
            vm.viewModelScope.launch {
                DashboardLoadCoroutine(vm).execute()
            }
        }
    }
}
