/*
 * Handles BravoRix dialog and control clicks by mode. Mode 0 closes the error dialog and returns
 * the screen to its start, and mode 1 only navigates back. Mode 2 raises the seek bar by one step,
 * and any other value closes the alert dialog.
 */
package app.bravorix.listeners

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment

class BravoRixControlClickListener(

    private val fragment: BravoRixFragment,
    private val mode: Int

) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (mode) {

            //
            // Error dialog close
            //
            0 -> {

                // The dialog is dismissed and its reference and isErrorShowing flag are cleared
                // first. Then the status message is cleared and the button re-enabled, and
                // resetAndNavigateBack runs last.
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.isErrorShowing = false

                fragment.dashboardSharedViewModel?.showStatusMessage(null)

                fragment.setRequestButtonEnabled(true, false)

                fragment.resetAndNavigateBack()

            }

            //
            // Step the seek bar up by one
            //
            2 -> {

                // This is set first so BravoRixSeekBarListener acts on the change.
                fragment.defrosterLayoutVisible = true

                // For example, 5 becomes 6, which the seek bar listener turns into 17.5 + 6 - 3.0
                // = 20.5.
                fragment.acBarProgress += 1

                fragment.setAcBarProgress(fragment.acBarProgress)

            }

            1 -> {

                fragment.resetAndNavigateBack()

            }

            else -> {

                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null

            }
        }
    }
}
