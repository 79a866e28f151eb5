/*
 * Turns button taps on the secondary user detail screen into actions, chosen by type. Type 0
 * stores the typed name and email in the view model and shows a confirmation dialog. That dialog's
 * send button is this listener with type 2, and its cancel button is
 * SecondaryUsrDialogClickListener with type 3. Type 1 removes the guest and any other type resends
 * the invite, each by launching a job in the view model's scope.
 */
package app.secondaryuser

import android.view.View
import androidx.activity.m_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodels.secondaryuser.SecondaryRemoveGuestJob
import app.viewmodels.secondaryuser.SecondaryResendInviteJob
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment
import suzuki.app.A017.SzkCnnctJp.R

class SecondaryUsrActionClickListener(
    val fragment: SecondaryUsrDetailFragment, val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Ask for confirmation before resending the invitation
            0 -> {
                // Any open dialog is closed and cleared first, so activeDialog is replaced rather
                // than stacked.
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null
                // Skips the dialog when the activity is gone or finishing, since it can't be shown
                // there.
                if (fragment.activity != null && !fragment.activity?.isFinishing!!) {
                    fragment.activity?.resources?.let { res ->
                        val description = res.getString(R.string.resend_confirmation_description)
                        val message = String.format(description, fragment.emailEditText?.text?.trim())
                        fragment.activeDialog =
                            m_2.showNoLocationDialog(
                                fragment.activity,
                                res.getString(R.string.resend_invitation_email),
                                message,
                                fragment.getString(R.string.send_btn),
                                SecondaryUsrActionClickListener(
                                    fragment,
                                    2
                                ),
                                fragment.getString(R.string.cancel),
                                SecondaryUsrDialogClickListener(fragment, 3)
                            )!!
                        // The name field goes into firstName and the email field into lastName.
                        // The cancel handler (type 3) passes both back to showResendInviteDialog
                        // to reopen it with what was typed.
                        fragment.secondUserDetailViewModel.firstName =
                            fragment.nameEditText?.text?.trim()?.toString()
                        fragment.secondUserDetailViewModel.lastName =
                            fragment.emailEditText?.text?.trim()?.toString()
                        fragment.activeDialog?.show()
                    }
                }
            }
            // Removal confirmed
            1 -> {
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null
                val contractId = fragment.secondUserDetailViewModel.contractId
                val guestDto = fragment.secondUserDetailViewModel.guestUserDetail
                val removeGuestRequest =
                    RemoveGuestRequest(contractId, guestDto?.invitedUniqueID!!)
                val viewModel = fragment.secondUserDetailViewModel
                // The job runs in viewModelScope, so it is tied to the view model's lifetime
                // rather than to this click or the dialog.
                viewModel.viewModelScope.launch { SecondaryRemoveGuestJob(viewModel, removeGuestRequest).execute() }
            }
            // Resend confirmed
            else -> {
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null
                val contractId = fragment.secondUserDetailViewModel.contractId
                val invitedUniqueId =
                    fragment.secondUserDetailViewModel.guestUserDetail?.invitedUniqueID
                // Email and name are sent untrimmed, unlike the trimmed values used in the
                // confirmation message and stored in the view model.
                val email = fragment.emailEditText?.text.toString()
                val sendNotification = 0
                // The guest settings come from the fragment's own guestUserDetail, not from the
                // view model's copy that supplied the ID.
                val setting = fragment.guestUserDetail?.GUESTSETTINGS
                val guestName = fragment.nameEditText?.text.toString()
                val resendInviteRequest = ResendInviteRequest(
                    contractId,
                    invitedUniqueId,
                    email,
                    sendNotification,
                    setting,
                    guestName
                )
                val viewModel = fragment.secondUserDetailViewModel
                // Only the resend job gets the stored JWT token; the remove job above is built
                // without one.
                val token = fragment.preferenceManager.getString(
                    "key_jwt_token",
                    ""
                )!!
                viewModel.viewModelScope.launch {
                    SecondaryResendInviteJob(viewModel, token, resendInviteRequest).execute()
                }
            }
        }
    }
}
