/*
 * Handles the BravoRix screen's buttons, with the mode given at construction picking the action.
 * Mode 0 closes the fragment's dialog and opens the system settings page for this app through the
 * fragment's permissionLauncher. Mode 1 builds a BravoRixSetting from the switches, the chosen
 * temperature and the view model's live values, and publishes it to the shared view model. It then
 * either shows a warning dialog, when the main switch is not at index 0, or goes straight to
 * authenticateBeforeRequest. Any other mode lowers the seek bar by one step.
 */
package app.bravorix.listeners

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.m_2
import app.dashboard.DashboardDialogClickListener2
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixSetting
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import suzuki.app.A017.SzkCnnctJp.R

class BravoRixClickListener(

    private val fragment: BravoRixFragment,
    private val mode: Int

) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (mode) {

            //
            // Close the dialog and open the app's settings page
            //
            0 -> {

                // The dialog is dismissed and then the reference is cleared, so the fragment no
                // longer holds a closed dialog.
                fragment.bravoRixDialog?.dismiss()
                fragment.bravoRixDialog = null

                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package URI points the settings screen at this app; if the fragment
                        // has no activity, the package name passed is null.
                        data = Uri.fromParts(
                            "package",
                            fragment.activity?.packageName,
                            null
                        )
                        putExtra("ID", 102)
                    }

                fragment.permissionLauncher.launch(intent)

            }

            //
            // Run AC
            //
            1 -> {

                // Only when AC is enabled is the request marked as pending on the activity's
                // bravoRixState, with the current acMode saved as its status; the setting below is
                // built either way.
                if (fragment.prefHelper.isAcEnabled()) {

                    fragment.dashboardActivity.bravoRixState.isBravoRixRequested = true

                    fragment.dashboardActivity.bravoRixState.bravoRixStatus =
                        fragment.bravoRixViewModel.acMode

                }

                //
                // Create BravoRixSetting object
                //
                val bravoRixSetting = BravoRixSetting().apply {

                    // Both controls are taken as the switches' current state indexes.
                    acModeController =
                        fragment.mBravoRixLayoutBinding.mainSwitch.currentStateIndex

                    rearDefoggerControls =
                        fragment.mBravoRixLayoutBinding.modeSwitch.currentStateIndex

                    defoggerStateChange = fragment.acModeState

                    // An unset or non-positive temperature falls back to 25.0, and the fragment
                    // field itself is overwritten. For example, 0.0 becomes 25.0 here, is sent as
                    // temperature, and stays 25.0 on the fragment afterwards.
                    if (fragment.acTemperature <= 0) {
                        fragment.acTemperature = 25.0
                    }

                    temperature = fragment.acTemperature

                    // The view model's last known values travel alongside the requested ones.
                    bravoRixTemperatureLive =
                        fragment.bravoRixViewModel.lastTemperature

                    bravoRixStatusLive =
                        fragment.bravoRixViewModel.acMode

                    bravoRixDefrosterStatusLive =
                        fragment.bravoRixViewModel.defrosterMode

                    bravoRixDefoggerStatusLive =
                        fragment.bravoRixViewModel.defoggerMode
                }

                // With no shared view model the setting is not stored, yet the steps below still
                // run.
                fragment.dashboardSharedViewModel
                    ?.bravoRixSetting
                    ?.value = bravoRixSetting

                "runAcButton---> ${fragment.dashboardSharedViewModel?.bravoRixSetting?.value}"

                // A main switch at any index other than 0 needs a confirmation dialog first; the
                // next step then runs from its button listener, DashboardDialogClickListener2 with
                // mode 5.
                if (fragment.mBravoRixLayoutBinding.mainSwitch.currentStateIndex != 0) {

                    val dgView =
                        LayoutInflater
                            .from(fragment.requireActivity())
                            .inflate(
                                R.layout.dialog_maintenance_info,
                                null
                            )

                    val builder =
                        AlertDialog.Builder(fragment.requireContext())

                    builder.setView(dgView)

                    // The dialog is created before its button is wired so that the listener can be
                    // handed it.
                    val alertDialog = builder.create()

                    dgView.findViewById<TextView>(R.id.info_title)
                        .text =
                        fragment.dashboardActivity
                            .getString(R.string.ac_warning_title)

                    dgView.findViewById<TextView>(R.id.info_description)
                        .text =
                        fragment.dashboardActivity
                            .getString(R.string.ac_content_desc)

                    dgView.findViewById<Button>(R.id.info_close_btn)
                        .text =
                        fragment.dashboardActivity
                            .getString(R.string.next_ac)

                    dgView.findViewById<Button>(R.id.info_close_btn)
                        .setOnClickListener(

                            DashboardDialogClickListener2(
                                5,
                                alertDialog,
                                fragment
                            )
                        )

                    // The dialog is recorded in m_2.currentDialog before it is shown.
                    m_2.currentDialog = alertDialog

                    alertDialog.show()

                } else {

                    // At index 0 the status message is set to "remote_ac" and the request moves
                    // straight on to authentication.
                    fragment.dashboardSharedViewModel
                        ?.showStatusMessage("remote_ac")

                    fragment.authenticateBeforeRequest()

                }
            }

            //
            // Step the seek bar down by one
            //
            else -> {

                // BravoRixSeekBarListener ignores progress changes unless defrosterLayoutVisible
                // is true, so the flag is set before the step.
                fragment.defrosterLayoutVisible = true

                // For example, 6 becomes 5; once the seek bar reports that change,
                // BravoRixSeekBarListener computes 17.5 + 5 - 2.5 = 20.0.
                fragment.acBarProgress -= 1

                fragment.setAcBarProgress(fragment.acBarProgress)

            }

        }

    }
}
