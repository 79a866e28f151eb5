/*
 * Observes Boolean LiveData for a fragment and shows one dialog per signal, but only while the
 * is_login preference is true. Kind 0 shows a logout-confirmation dialog when progressLiveData is
 * true, keeps it in fragment.secondaryDialog and wires its OK button to SessionClickListener kind
 * 1. Any other kind first calls scheduleProgressDismiss. Then, if sessionLiveData is true, it
 * shows the first error from sessionErrorLiveData in the static sharedDialog, which
 * ActionClickListener kind 0 closes.
 */
package app.base

import androidx.activity.m_2
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import suzuki.app.A017.SzkCnnctJp.R

class SessionExpiryObserver(
    val fragment: BaseBindingFragment<*, *>,
    val kind: Int
) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {

            0 -> {
                val isLoading = o as Boolean
                // The decision uses progressLiveData's current value rather than the emitted one.
                // requirePreferenceManager is reached only after the null check, because &&
                // short-circuits. The null secondaryDialog check keeps repeat emissions from
                // stacking dialogs.
                if (BaseBindingFragment.progressLiveData.value == true && fragment.secondaryDialog == null && fragment.preferenceManager != null
                    && fragment.requirePreferenceManager().getBoolean(
                        "is_login",
                        false
                    ) == true
                ) {
                    if (fragment.secondaryDialog == null && fragment.activity != null && !fragment.activity!!.isFinishing) {
                        val dialog = m_2.showGenericAlertDialog(
                            fragment.context, fragment.resources.getString(
                                R.string.logout_confirmation_title
                            ),
                            fragment.resources.getString(R.string.logout_confirmation_message),
                            fragment.resources.getString(R.string.ok),
                            SessionClickListener(fragment, 1)
                        )
                        fragment.secondaryDialog = dialog
                        dialog?.setCanceledOnTouchOutside(false)
                        fragment.secondaryDialog?.show()
                    }
                }
            }
            else -> {
                val isLoading = o as Boolean
                // This runs on every emission, before and regardless of the dialog checks that
                // follow.
                fragment.scheduleProgressDismiss()
                if ((BaseBindingFragment.sessionLiveData.value == true) && BaseBindingFragment.sharedDialog == null && fragment.preferenceManager != null
                    && fragment.requirePreferenceManager().getBoolean(
                        "is_login",
                        false
                    ) == true
                ) {
                    if (BaseBindingFragment.sharedDialog == null) {
                        if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                            val context = fragment.context
                            // Only the first error is shown. The !! throws if the response, its
                            // title or its message is missing, and an empty list throws on get(0).
                            val response =
                                BaseBindingFragment.sessionErrorLiveData.value as ErrorResponse?
                            val errorTitle = response?.error?.get(0)?.errorTitle!!
                            val response1 =
                                BaseBindingFragment.sessionErrorLiveData.value as ErrorResponse?
                            val errorMessage = response1?.error?.get(0)?.errorMessage!!
                            val dialog = m_2.showGenericAlertDialog(
                                context,
                                errorTitle,
                                errorMessage,
                                fragment.resources.getString(R.string.close),
                                ActionClickListener(fragment, 0)
                            )
                            // Because sharedDialog is static, one session dialog exists across
                            // fragments until ActionClickListener kind 0 dismisses it and nulls
                            // the field.
                            BaseBindingFragment.sharedDialog = dialog
                            dialog?.setCanceledOnTouchOutside(false)
                            BaseBindingFragment.sharedDialog?.show()
                        }
                    }
                }
            }
        }
    }

}
