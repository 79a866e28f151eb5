package app.ui.aldenex

import android.view.View
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import suzuki.app.A017.SzkCnnctJp.R

class AldeNexClickListener
/**
 * @param mFragment Set the driving history fragment
 * @param type      Set the click action type
 */(
    /**
     * Set the driving history fragment
     */
    private val mFragment: AldeNexFragment,
    /**
     * Set the click action type
     */
    private val type: Int,
) : View.OnClickListener {
    // Type 0 closes the confirm dialog and opens driver authentication; any other type only closes
    // the error dialog.
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Confirm dialog dismiss, then open driver authentication
                if (mFragment.confirmDialog != null) {
                    mFragment.confirmDialog!!.dismiss()
                    // Clearing the reference lets the next null check see that no dialog is
                    // showing.
                    mFragment.confirmDialog = null
                }
                        // requireView throws when the fragment has no view, so the view is checked
                        // first.
                        if(mFragment.view!=null)
                Navigation.findNavController(mFragment.requireView()).navigate(
                    R.id.action_navigationFragment_to_fragment_driver_authentication,
                    null,
                    null)

            }

            else -> {
                // Error dialog dismiss
                if (mFragment.errorDialog != null) mFragment.errorDialog!!.dismiss()
                mFragment.errorDialog = null
            }
        }
    }
}
