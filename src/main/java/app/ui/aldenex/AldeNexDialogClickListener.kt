package app.ui.aldenex

import android.view.View
import androidx.navigation.Navigation
import app.base.BaseBindingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import suzuki.app.A017.SzkCnnctJp.R

class AldeNexDialogClickListener
/**
 * @param mAldeNexFragment Use to set the driving history fragment
 * @param type                    Use to set the click action type
 */(
    /**
     * Use to set the driving history fragment
     */
    private val mAldeNexFragment: AldeNexFragment,
    /**
     * Use to set the click action type
     */
    private val type: Int,
) : View.OnClickListener {
    // Type 0 only closes the confirm dialog, type 1 closes it and moves on to driver
    // authentication, and any other type closes the error dialog.
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Confirm dialog dismiss
                if (mAldeNexFragment.confirmDialog != null) {
                    mAldeNexFragment.confirmDialog!!.dismiss()
                    mAldeNexFragment.confirmDialog = null
                }
            }

            1 -> {
                // For driver authentication button
                if (mAldeNexFragment.confirmDialog != null) mAldeNexFragment.confirmDialog!!.dismiss()
                mAldeNexFragment.confirmDialog = null

                // Role id 1 posts true on the shared navigation event instead of navigating from
                // here; other roles navigate only while the fragment's view exists.
                if (mAldeNexFragment.dashboardSharedViewModel.selectedVehicleIndex == 1) {
                    BaseBindingFragment.navigationLiveData.postValue(true)
                }

                else if (mAldeNexFragment.view != null)
                {Navigation.findNavController(mAldeNexFragment.requireView()).navigate(
                    R.id.action_navigationFragment_to_fragment_driver_authentication,
                    null,
                    null)
                }

            }

            else -> {
                // Error dialog dismiss
                if (mAldeNexFragment.errorDialog != null) mAldeNexFragment.errorDialog!!.dismiss()
                mAldeNexFragment.errorDialog = null
            }
        }
    }
}
