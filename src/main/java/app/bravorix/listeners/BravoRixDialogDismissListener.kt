/*
 * Closes BravoRix dialogs by mode. Mode 0 closes the error dialog, clears the status message,
 * re-enables the request button and navigates back. Mode 1 closes the remote AC dialog and any
 * loading dialog, and other values close the alert dialog.
 */
package app.bravorix.listeners

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment

class BravoRixDialogDismissListener(

    private val fragment: BravoRixFragment,
    private val mode: Int

) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (mode) {

            //
            // Error dialog close
            //
            0 -> {

                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.isErrorShowing = false

                fragment.dashboardSharedViewModel?.showStatusMessage(null)

                fragment.setRequestButtonEnabled(true, false)

                fragment.resetAndNavigateBack()

            }

            //
            // Remote AC dialog close, also hides the loading dialog
            //
            1 -> {

                fragment.bravoRixDialog?.dismiss()
                fragment.bravoRixDialog = null

                // The loading dialog is dismissed only while it is added.
                if (fragment.loadingDialog.isAdded) {
                    fragment.loadingDialog.dismiss()
                }

                // Unlike mode 0, this leaves the screen in place with the request button usable
                // again.
                fragment.setRequestButtonEnabled(true, false)

            }

            //
            // Alert dialog close
            //
            else -> {

                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null

            }
        }
    }
}
