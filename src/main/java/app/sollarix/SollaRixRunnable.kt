/*
 * Deferred action on a SollaRix fragment that either shows the keyboard on the PIN field or hides
 * it and leaves the screen. On leaving, it re-enables the toolbar back icon and pops the back
 * stack, trying verify-mpin, then validate-password, then MPin settings, until a pop succeeds. A
 * "remote_ac" status message is cleared first, and in that case validate-password is kept on
 * screen.
 */
package app.sollarix

import android.widget.ImageView
import androidx.activity.m_2
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment
import suzuki.app.A017.SzkCnnctJp.R

internal class SollaRixRunnable(private val fragment: SollaRixFragment, private val position: Int) : Runnable {
    override fun run() {
        // 0 acts on the PIN field only; any other value also re-enables back and leaves the screen
        when (position) {
            0 -> {
                m_2.showKeyboard(fragment.mFragmentSollaRixBinding.pinEntryEdit)
            }
            else -> {
                m_2.hideKeyboard(fragment.mFragmentSollaRixBinding.pinEntryEdit)
                // A missing toolbar or back icon skips this step without error.
                fragment.dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.isEnabled = true
                if (fragment.dashboardSharedViewModel.statusMessage?.value == "remote_ac") {
                    fragment.dashboardSharedViewModel.showStatusMessage(null)
                    // When the fragment has no view, no pop is tried and the screen stays.
                    if (fragment.view != null) {
                        // popBackStack returns false when the destination is not on the stack,
                        // which moves on to the next fallback; inclusive true also removes
                        // verify-mpin itself.
                        val isPopupCalbeZoBackStack = fragment.findNavController().popBackStack(R.id.fragment_verify_mpin, true)
                        if (!isPopupCalbeZoBackStack) {
                            // Non-inclusive here, unlike the other branch, so validate-password
                            // stays as the visible screen.
                            val isPopupValidatePasswordBackStack = fragment.findNavController().popBackStack(R.id.fragment_validate_password, false)
                            if (!isPopupValidatePasswordBackStack) {
                                fragment.findNavController().popBackStack(R.id.MPinSettingsFragment, false)
                            }
                        }
                    }
                } else {
                    if (fragment.view != null) {
                        val isPopupCalbeZoBackStack = fragment.findNavController().popBackStack(R.id.fragment_verify_mpin, true)
                        if (!isPopupCalbeZoBackStack) {
                            val isPopupConfirmPinBackStack = fragment.findNavController().popBackStack(R.id.fragment_validate_password, true)
                            if (!isPopupConfirmPinBackStack) {
                                fragment.findNavController().popBackStack(R.id.MPinSettingsFragment, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
