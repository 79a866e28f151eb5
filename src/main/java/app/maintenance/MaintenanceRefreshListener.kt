/*
 * Drives the pull-to-refresh header of ServerUnderMaintenanceFragment. While the user pulls, it
 * shows the loading text and header image. When loading starts, it hides the separate progress
 * bar, spins the header image clockwise, and asks the fragment's IxmeTiaViewModel to run
 * checkCviStatus.
 */
package app.maintenance

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import app.context.ContextHolder
import com.jalnefen.suzukiconnect.global.jp.ui.ixmetia.ServerUnderMaintenanceFragment
import com.jalnefen.suzukiconnect.global.jp.utils.SuperSwipeRefreshLayout
import com.jalnefen.suzukiconnect.global.jp.viewmodels.ixmetia.IxmeTiaViewModel
import suzuki.app.A017.SzkCnnctJp.R

class MaintenanceRefreshListener(val fragment:ServerUnderMaintenanceFragment, val progressBar: ProgressBar) :
    SuperSwipeRefreshLayout.RefreshListener {
    override fun onRefresh(isPulling: Boolean) {
        fragment.activity?.let {
            ContextHolder.getInstance(it)
            // Both branches pick the same loading string, so isPulling does not change the text.
            fragment.headerText?.text =
                if (isPulling) fragment.activity?.resources?.getText(R.string.loading_st)
                else fragment.activity?.resources?.getText(R.string.loading_st)
            fragment.headerImage?.visibility = View.VISIBLE
        }
    }

    override fun startLoading() {
        fragment.headerText?.text = fragment.activity?.resources?.getString(R.string.loading_st)
        fragment.headerImage?.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        fragment.headerImage?.let { image ->
            val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.rotate_clockwise)
            // fillAfter keeps the image in its final rotated state after the animation ends.
            anim.fillAfter = true
            image.startAnimation(anim)
        }
        fragment.activity?.let {
            // The status check runs only when the fragment has an activity, and it requires
            // viewModel to be an IxmeTiaViewModel.
            ContextHolder.getInstance(it)
            (fragment.viewModel as IxmeTiaViewModel).checkCviStatus()
        }
    }

    /**
     * Nothing resets when the pull ends, so the header keeps whatever startLoading or onRefresh
     * last set.
     */
    override fun onPullEnd() {   }
}
