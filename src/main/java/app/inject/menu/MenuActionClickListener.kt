/*
 * Handles clicks on MenuFragment controls, with the constructor's actionId choosing the action: 0
 * opens call details, 1 closes the logout dialog and starts logout, and any other value navigates
 * to the dashboard.
 */
package app.inject.menu

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import kotlinx.coroutines.launch
import menu.performLogout
import suzuki.app.A017.SzkCnnctJp.R

// actionId selects which menu action this listener performs.
class MenuActionClickListener(
    val fragment: MenuFragment, val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                fragment.navigateToCallDetails()
            }
            1 -> {
                fragment.logoutDialog?.dismiss()
                fragment.logoutDialog = null
                val model = fragment.menuViewModel
                // performLogout runs in viewModelScope, so it keeps going after this click returns
                // and is tied to the view model's lifetime rather than the dialog's.
                model.viewModelScope.launch { model.performLogout() }
            }
            else -> {
                if (fragment.view != null) {
                    fragment.findNavController()
                        .navigate(R.id.action_menuFragment_to_dashboard, null, null)
                }
            }
        }
    }
}
