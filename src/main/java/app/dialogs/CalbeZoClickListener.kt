/*
 * Handles clicks from the CalbeZoFragment dialogs, with the callback code fixed at construction
 * choosing the action. Codes 0 and 1 first dismiss and clear the fragment's errorDialog. Code 0
 * then posts message 1 to pinHandler, and code 1 clears the PIN text and opens the
 * password-validation destination. Every other code opens an about-PIN alert whose close button is
 * an ActionClickListener with code 25.
 */
package app.dialogs

import android.view.View
import androidx.activity.m_2
import androidx.navigation.Navigation
import app.clicks.ActionClickListener
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment
import suzuki.app.A017.SzkCnnctJp.R

class CalbeZoClickListener(
    val calbeZoFragment: CalbeZoFragment,
    val callback: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (callback) {
            0 -> {
                with(calbeZoFragment) {
                    errorDialog?.apply {
                        dismiss()
                    }
                    errorDialog = null
                    pinHandler.sendEmptyMessage(1)
                }
            }
            1 -> {
                with(calbeZoFragment) {
                    errorDialog?.apply {
                        dismiss()
                    }
                    errorDialog = null
                    binding.pinEntryEditText.text?.clear()
                    // requireView throws when the fragment has no view, so navigation is skipped
                    // once the view is gone.
                    if (this.view != null) {
                        Navigation.findNavController(requireView())
                            .navigate(
                                R.id.action_navigationFragment_to_fragment_validate_password,
                                null,
                                null
                            )
                    }
                }

            }
            else -> {
                with(calbeZoFragment) {
                    m_2.hideKeyboard(binding.pinEntryEditText)

                    val listenerClose = ActionClickListener(this, 25)
                    val activity1 = activity

                    // A detached or finishing activity cannot host the dialog, so nothing is shown
                    // in that case.
                    if (activity1 != null && !activity1.isFinishing) {

                        val title = activity1.resources.getString(R.string.about_pin_title)
                        val message = activity1.resources.getString(R.string.about_pin_message)

                        // Stored in errorDialog so the code 0 and code 1 paths can dismiss it
                        // later.
                        errorDialog = m_2.showGenericAlertDialog(
                            activity1,
                            title,
                            message,
                            getString(R.string.close),
                            listenerClose
                        )!!
                        errorDialog?.show()
                    }
                }
            }
        }

    }

}
