/*
 * Handles a click on the CalbeZoFragment screen, picking an action by the callback code fixed at
 * construction: 0 closes the error dialog and returns to the PIN field, and any other value leaves
 * the screen.
 */
package app.dialogs

import android.view.View
import androidx.activity.m_2
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment

class CalbeZoCancelListener(
    val calbeZoFragment: CalbeZoFragment,
    val callback: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (callback) {
            0 -> {
                with(calbeZoFragment) {
                    errorDialog?.apply {
                        dismiss()
                    }
                    errorDialog = null
                    m_2.showKeyboard(binding.pinEntryEditText)
                }
            }
            else -> {
                with(calbeZoFragment) {
                    m_2.hideKeyboard(binding.pinEntryEditText)
                    // A null value removes r_key from the preferences.
                    getPrefsStore().putString2("r_key", null)
                    sharedViewModel.errorMessage.value = null
                    navigateBack()
                }
            }
        }
    }

}
