/*
 * Routes clicks for several screens through one listener, whose action code decides how target and
 * payload are cast and used. Each branch first closes the dialog it was opened from, then hands
 * control to the owning fragment or its view model. The casts are not checked against the code, so
 * a caller must pair each action with the matching target and payload types or the click throws
 * ClassCastException.
 */
package app.dashboard3

import android.app.Dialog
import android.view.View
import androidx.activity.m_2
import androidx.navigation.Navigation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrSettingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import app.viewmodels.secondaryuser.RemoveGuestUserJob
import kotlin.jvm.internal.Ref

class MultiActionClickListener(
    val action: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (target as BottomSheetDialog).dismiss()
                val fragment = payload as DashboardFragment
                m_2.getLifecycleScope(fragment).launch(block = DashboardDialogAction(fragment, null))
            }

            1 -> {
                // Target is the box Kotlin creates for a captured local var, so clearing element
                // here also clears the caller's dialog variable.
                val tempDialog = target as Ref.ObjectRef<Dialog?>
                tempDialog.element?.dismiss()
                tempDialog.element = null
                (payload as DashboardFragment).onTempDialogClosed()
            }

            2 -> {
                val dialog = target as Ref.ObjectRef<Dialog?>
                dialog.element?.dismiss()
                dialog.element = null
                (payload as CreateGeoFenceAreaFragment).run {
                    clearSelectionState()
                }
            }

            3 -> {
                (target as SecondUsrSettingFragment).run {
                    // The fragment's dialog is closed and nulled, then the removal request is
                    // built from its contract id and the guest's invited id.
                    dialog?.dismiss()
                    dialog = null
                    onRequestFinished()
                    val guestUser = payload as SecondaryGuestUserResponse.GuestUserDetail
                    val request = RemoveGuestRequest(contractId, guestUser.invitedUniqueID)
                    val model = viewModel
                    // The job is launched in viewModelScope, so the removal belongs to the view
                    // model rather than to this click.
                    model.viewModelScope.launch { RemoveGuestUserJob(model, request).execute() }
                }

            }

            4 -> ((target as SecondaryUserDetailsEditFragment).run {
                errorDialog?.dismiss()
                errorDialog = null
                val code = (payload as ErrorResponse).error[0].responseCode
                // Only response code 111002 leads back to the previous screen; any other code just
                // closes the error dialog, as does a fragment with no view.
                if (code != null && code == 111002) {
                    this.view?.let { Navigation.findNavController(it).navigateUp() }
                }

            })

            5 -> ((target as SecondaryUsrDetailFragment).run {
                errorDialog?.dismiss()
                errorDialog = null
                // This is the same check through safe calls: a null error list or a null first
                // entry compares unequal and skips navigateBack.
                if ((payload as ErrorResponse).error?.get(0)?.responseCode == 111002)
                    navigateBack()
            })

            else -> {
                // Every action outside 0–5 lands here and needs a BravoRixFragment payload.
                val tempDialog = target as Ref.ObjectRef<Dialog?>
                // The dialog box is handled the same way as in action 1, but the payload after it
                // is read as a BravoRixFragment.
                tempDialog.element?.dismiss()
                tempDialog.element = null
                (payload as BravoRixFragment).run {
                    // The controls go back to the state the vehicle last reported.
                    onMessage("DYNAMIC REMOTE AC MODE")
                    setRequestButtonEnabled(true, false)
                }
            }
        }
    }
}
