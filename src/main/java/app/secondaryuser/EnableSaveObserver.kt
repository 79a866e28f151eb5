/*
 * Observes a Boolean and re-enables the fragment's resend-invitation button on every change,
 * whether the value is true or false.
 */
package app.secondaryuser

import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment

class EnableSaveObserver(private val fragment: SecondaryUserDetailsEditFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.mFragmentSecondaryUserDetailsEditBinding.resendInvitationButton.isEnabled = true
    }
}
