/*
 * Dialog button listener: kind 0, used by the reject-mode dialog's proceed button, hands off to
 * BaseBindingFragment.onLogoutFinished, and any other kind only dismisses the fragment's alert
 * dialog.
 */
package app.base

import android.view.View

class CloseClickListener(
    val fragment: BaseBindingFragment<*, *>,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                BaseBindingFragment.onLogoutFinished(fragment)
            }
            else -> {
                fragment.dismissAlertDialog()
            }
        }
    }


}
