/*
 * Handles clicks for the notification screen's dialogs, with the behavior chosen by the action
 * code given at construction. Action 0 builds a non-cancelable confirmation dialog, records it in
 * fragment.loadingDialog and shows it. The dialog's allow button is wired to a new instance of
 * this class with action 1. Action 1 dismisses that dialog and launches markReadAllCoroutine in
 * the view model's scope with an all-read request. Any other action scans fragment.vehicles for
 * the filter choice, publishes it through notificationSharedViewModel and a stored preference,
 * then dismisses fragment.alertDialog.
 */
package app.ui.notification

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.activity.m_2
import androidx.lifecycle.viewModelScope
import util.StringFormatter
import app.notification.markReadAllCoroutine
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R
import java.math.BigInteger

internal class NotificationDialogClickListener(
    private val fragment: NotificationFragment,
    private val action: Int
) : View.OnClickListener {

    // 0: show the mark-all-read confirmation, 1: confirm mark all read, else: apply the vehicle filter
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // While a dialog is held in loadingDialog no second one is built, so repeated taps
                // show only one confirmation.
                if (fragment.loadingDialog == null) {
                    val context = fragment.context
                    // The allow button reuses this class with action 1; the deny button goes to
                    // NotificationClickListener, also with action 1.
                    val allowListener = NotificationDialogClickListener(fragment, 1)
                    val denyListener = NotificationClickListener(fragment, 1)
                    if (context != null) {
                        val dialog = Dialog(context)
                        if (dialog.window != null) {
                            val window = dialog.window
                            // -1 and -2 are the platform values MATCH_PARENT and WRAP_CONTENT:
                            // full width, with the height fitted to the content.
                            window?.setLayout(-1, -2)
                            val window1 = dialog.window
                            if (window1 != null) {
                                StringFormatter.applyWindowColor(0, window1)
                            }
                            val window2 = dialog.window
                            // Feature 1 is Window.FEATURE_NO_TITLE; the platform requires it to be
                            // requested before setContentView, which is why it comes first.
                            window2?.requestFeature(1)
                        }
                        dialog.setContentView(R.layout.dialog_read_all_confirmation)
                        val btnAllow =
                            dialog.findViewById<View>(R.id.btnAllow) as TextView
                        val btnDeny =
                            dialog.findViewById<View>(R.id.btnDeny) as TextView
                        btnAllow.setOnClickListener(allowListener)
                        btnDeny.setOnClickListener(denyListener)
                        // Neither outside touches nor the back key close the dialog, so it ends
                        // through its buttons' handlers.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        m_2.currentDialog = dialog
                        fragment.loadingDialog = dialog
                        dialog.show()
                    } else {
                        // With no context no dialog is made, loadingDialog stays null and the
                        // dismiss listener below is skipped.
                        fragment.loadingDialog = null
                    }
                    val loadingDialog = fragment.loadingDialog
                    // The listener is attached after show and runs however the dialog is later
                    // closed.
                    loadingDialog?.setOnDismissListener(DialogDismissListener(fragment))
                    }
                }
            1 -> {
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog?.dismiss()
                }
                val markReadRequest = MarkReadRequest()
                markReadRequest.isAllMarkRead = java.lang.Boolean.valueOf(true)
                val viewModel = fragment.viewModel
                // The coroutine runs in viewModelScope, so it outlives the dialog but is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch { markReadAllCoroutine(viewModel, markReadRequest) }
            }
                else -> run {
                    // Stops at the first vehicle that is selected and is not the all-vehicles
                    // entry; each skipped vehicle resets selectedVehicle, so it ends null if none
                    // matches. Example: [All(selected), A, B] gives null; [All, A(selected), B]
                    // gives A.
                    for (itemVehicle in fragment.vehicles) {
                        if (!itemVehicle.selected || itemVehicle.vehicleName == fragment.dashboardActivity.getString(
                                R.string.noti_all_vehicle
                            )
                        ) {
                            fragment.selectedVehicle = null
                            continue
                        } else {
                            fragment.selectedVehicle = itemVehicle
                            break
                        }
                    }
                    if (fragment.selectedVehicle != null) {
                        if (!fragment.selectedVehicle?.contractId?.isEmpty()!!) {

                            // BigInteger expects decimal text, so a non-numeric contractId throws
                            // NumberFormatException here.
                            fragment.notificationSharedViewModel.selectedVehicleId.postValue(
                                fragment.selectedVehicle?.contractId?.let { BigInteger(it) }
                            )
                            // Message is built but not logged
                            "itemVehicle?.contractId: ${fragment.selectedVehicle?.contractId}--${
                                fragment.selectedVehicle?.contractId?.let {
                                    BigInteger(
                                        it
                                    )
                                }
                            }"

                            fragment.selectedVehicle?.contractId?.let {
                                val contractId = BigInteger(it)
                                // The id is stored through BigInteger.toString, so leading zeros
                                // or a plus sign are dropped: "007" is stored as "7".
                                fragment.requirePreferenceManager().putString("filter_contract_id", contractId.toString())
                                "Preference FILTER_CONTRACT_ID ${
                                    fragment.requirePreferenceManager().getString("filter_contract_id", "")
                                }==${fragment.selectedVehicle?.contractId}"

                            }
                            // selectedIndex takes the vehicle's eCall value here, while both
                            // no-filter branches post 1.
                            fragment.notificationSharedViewModel.selectedIndex.postValue(fragment.selectedVehicle?.eCall)
                        } else {
                            // An empty contractId is handled like no selection: vehicle id
                            // cleared, index 1 and an empty stored id.
                            fragment.notificationSharedViewModel.selectedVehicleId.postValue(null)
                            fragment.notificationSharedViewModel.selectedIndex.postValue(1)
                            fragment.requirePreferenceManager().putString("filter_contract_id", "")
                        }
                    } else {
                        fragment.notificationSharedViewModel.selectedVehicleId.postValue(null)
                        fragment.notificationSharedViewModel.selectedIndex.postValue(1)
                        fragment.requirePreferenceManager().putString("filter_contract_id", "")
                    }
                    // postValue hands values to observers later on the main thread, so they may
                    // see them after this dismissal.
                    fragment.alertDialog?.dismiss()
                    // Clears the same dialog reference that action 0 sets when it shows the
                    // confirmation.
                    m_2.currentDialog = null
                }
            }
        }
}
