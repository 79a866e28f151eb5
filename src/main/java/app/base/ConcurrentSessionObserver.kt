/*
 * Observes Boolean LiveData for a fragment and shows a non-cancelable dialog whose kind is chosen
 * by the kind field. Kind 0 reacts to a concurrent session. It reads the first error in
 * errorResponseLiveData and shows either a custom pop-up or the dialog from
 * m_2.showMultipleSessionDialog, storing it in fragment.alertDialog. Any other kind reacts to a
 * service-rejection flag: true shows a reject-mode dialog held in the static globalProgressDialog,
 * and false dismisses and clears it. The show decisions rest on static fields and stored dialogs,
 * and these also keep repeat emissions from stacking duplicates.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.activity.m_2
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import suzuki.app.A017.SzkCnnctJp.R

class ConcurrentSessionObserver(
    val fragment: BaseBindingFragment<*, *>, val kind: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the emitted value is null or is not a Boolean.
                val isLoading = o as Boolean
                // The decision reads visibilityLiveData's current value, not the emitted one. Once
                // alertDialog is set, later emissions are ignored while it exists.
                if (BaseBindingFragment.visibilityLiveData.value == true && fragment.alertDialog == null) {
                    // Logged-out users get the custom pop-up built here. Logged-in users, or a
                    // missing preference manager, get the dialog from m_2.showMultipleSessionDialog instead.
                    if (fragment.preferenceManager != null && fragment.requirePreferenceManager().getBoolean(
                            "is_login", false
                        ) == false
                    ) {
                        // The !! throws when the fragment has no activity, which happens before
                        // the finishing check below runs.
                        val fragmentManager = fragment.activity?.supportFragmentManager!!
                        // The dialog is built only while the activity exists and is not finishing,
                        // because a dialog needs a live activity window to attach to.
                        if (fragment.alertDialog == null && fragment.activity != null && !fragment.activity!!.isFinishing) {
                            val activityContext: Context? = fragment.activity
                            // Only the first error entry is used. The !! throws if the response,
                            // its list or the title is missing, and an empty list throws on
                            // get(0).
                            val response =
                                BaseBindingFragment.errorResponseLiveData.value as ErrorResponse?
                            val errorTitle = response?.error?.get(0)?.errorTitle!!
                            val response1 =
                                BaseBindingFragment.errorResponseLiveData.value as ErrorResponse?
                            val errorMessage = response1?.error?.get(0)!!.errorMessage!!
                            // The action button (kind 1) raises the sign-in and completion flags,
                            // and the close text (SessionClickListener kind 0) lowers them. Both
                            // dismiss the alert dialog.
                            val positive: View.OnClickListener =
                                ActionClickListener(fragment, 1)
                            val negative: View.OnClickListener =
                                SessionClickListener(fragment, 0)
                            val dialog = if (activityContext != null) Dialog(activityContext) else null
                            if (dialog?.window != null) {
                                // The window is sized to full width and content height with a
                                // transparent background. The title bar is removed before
                                // setContentView, since requestFeature has to run before content
                                // is added.
                                dialog.window?.setLayout(-1, -2)
                                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                                dialog.window?.setFlags(2, 3)
                            }
                            dialog?.setContentView(R.layout.multiple_active_session_error_pop_up)
                            val actionButton = dialog?.findViewById<Button>(R.id.btnAddGeoFence)
                            actionButton?.setOnClickListener(positive)
                            val closeView = dialog?.findViewById<TextView>(R.id.textViewClose)
                            closeView?.setOnClickListener(negative)
                            val deviceNameView = dialog?.findViewById<TextView>(R.id.deviceName)
                            if (deviceNameView != null) {
                                // The device-name label is followed by the error title. For
                                // example, a label "Device" and a title "Tablet" give "Device
                                // Tablet".
                                deviceNameView.text =
                                    "${activityContext?.resources?.getString(R.string.device_name)} $errorTitle"
                            }
                            // The title is looked up by an id from the Firebase library's R class.
                            // If the layout has no such view, titleView is null and the text is
                            // left unset.
                            val titleView = dialog?.findViewById<TextView>(com.google.firebase.R.id.title)
                            titleView?.text =
                                activityContext?.resources?.getString(R.string.concurrent_session_dialog_title_text)
                            val timestampView = dialog?.findViewById<TextView>(R.id.devicetimestamp)
                            // The layout's timestamp row stays hidden, and only the device name
                            // and the title are filled in.
                            timestampView?.visibility = View.GONE
                            dialog?.setCanceledOnTouchOutside(false)
                            // With cancelling and outside touches both off, the back key and taps
                            // outside do nothing, so the only ways out are the two listeners.
                            dialog?.setCancelable(false)
                            // Also kept in m_2.currentDialog, so the service-rejection branch can dismiss it
                            // before showing its own dialog.
                            m_2.currentDialog = dialog
                            fragment.alertDialog = dialog
                            dialog?.setCanceledOnTouchOutside(false)
                            fragment.alertDialog?.show()
                        }
                    } else {
                        // This is the same first-error extraction as above, and it throws in the
                        // same cases when the error body is absent.
                        val response =
                            BaseBindingFragment.errorResponseLiveData.value as ErrorResponse?
                        val errorTitle = response?.error?.get(0)?.errorTitle!!
                        val response1 =
                            BaseBindingFragment.errorResponseLiveData.value as ErrorResponse?
                        val errorMessage = response1?.error?.get(0)!!.errorMessage!!
                        // Close (CloseClickListener kind 1) only dismisses the dialog. The action
                        // (ActionClickListener kind 2) also lowers the flags and opens the login
                        // fragment.
                        val dialog = m_2.showMultipleSessionDialog(
                            fragment.context,
                            errorTitle,
                            CloseClickListener(fragment, 1),
                            ActionClickListener(fragment, 2)
                        )
                        fragment.alertDialog = dialog
                        dialog?.setCanceledOnTouchOutside(false)
                        fragment.alertDialog?.show()
                        // The trigger flags are reset only after the dialog is confirmed showing.
                        // The !! throws if m_2.showMultipleSessionDialog returned null.
                        if (fragment.alertDialog!!.isShowing) {
                            BaseBindingFragment.visibilityLiveData.postValue(false)
                            LoginFragment.signInState.postValue(false)
                            ResetPasswordCompleteFragment.completionFlag.postValue(false)
                        }
                    }
                }
            }

            else -> {
                val serviceRejected = o as Boolean
                if (serviceRejected) {
                    // globalProgressDialog is static, so a reject dialog that any fragment's
                    // observer has already shown stops another from being built.
                    if (BaseBindingFragment.globalProgressDialog == null) {
                        if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                            if (fragment.activity != null) {
                                m_2.hideKeyboardFromActivity(fragment.activity!!)
                            }
                            // Closes the concurrent-session pop-up held in m_2.currentDialog so the two
                            // dialogs do not overlap.
                            if (m_2.currentDialog?.isShowing == true) {
                                m_2.currentDialog?.dismiss()
                                m_2.currentDialog = null
                            }

                            val displayableMessage: String
                            // returnToDashboard picks the wording. True gives the
                            // vehicle-information error text with a Close button, and false gives
                            // the reject-mode text with a return-to-home button. The proceed
                            // action is CloseClickListener kind 0 in both cases.
                            if (BaseBindingFragment.returnToDashboard) {
                                displayableMessage =
                                    fragment.resources.getString(R.string.vehicle_information_error_modal_text)
                            } else {
                                displayableMessage =
                                    fragment.resources.getString(R.string.reject_mode_on_text)
                            }

                            val displayableProceed: String
                            if (BaseBindingFragment.returnToDashboard) {
                                displayableProceed = fragment.resources.getString(R.string.close)
                            } else {
                                displayableProceed =
                                    fragment.resources.getString(R.string.return_to_home)
                            }

                            val context = fragment.context
                            val closeListener: View.OnClickListener = CloseClickListener(fragment, 0)
                            val dialog: Dialog?
                            if (context == null) {
                                dialog = null
                            } else {
                                dialog = Dialog(context)
                                if (dialog.window != null) {
                                    dialog.window?.setLayout(-1, -2)
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                                    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                                    dialog.window?.setFlags(2, 3)
                                }
                                dialog.setContentView(R.layout.generic_alert_dialog_reject_mode)
                                val titleView = dialog.findViewById<TextView>(com.google.firebase.R.id.title)
                                if (TextUtils.isEmpty("")) {
                                    titleView.visibility = View.GONE
                                } else {
                                    titleView.text = ""
                                }
                                val messageView =
                                    dialog.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)
                                // An empty message hides its view. Likewise, an empty proceed
                                // label hides the button and leaves it without a listener.
                                if (TextUtils.isEmpty(displayableMessage)) {
                                    messageView.visibility = View.GONE
                                } else {
                                    messageView.text = displayableMessage
                                }
                                val proceedView = dialog.findViewById<TextView>(R.id.okay_btn)
                                if (displayableProceed.isEmpty()) {
                                    proceedView.visibility = View.GONE
                                } else {
                                    proceedView.text = displayableProceed
                                    proceedView.setOnClickListener(closeListener)
                                }
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setCancelable(false)
                                // This overwrites whatever m_2.currentDialog held, making this
                                // dialog the one a later rejection would close first.
                                m_2.currentDialog = dialog
                            }

                            BaseBindingFragment.globalProgressDialog = dialog
                            dialog?.setCanceledOnTouchOutside(false)
                            BaseBindingFragment.globalProgressDialog?.show()
                        }
                    }
                } else {
                    // A false emission closes the reject dialog and clears the static reference,
                    // so a later true can show a fresh one.
                    if (BaseBindingFragment.globalProgressDialog != null) {
                        BaseBindingFragment.globalProgressDialog!!.dismiss()
                        BaseBindingFragment.globalProgressDialog = null
                    }
                }
            }


        }
    }

}
