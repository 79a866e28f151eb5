/*
 * Closes a dialog shared through a Kotlin Ref.ObjectRef on click: both kinds dismiss the held
 * object when one is present and then clear the holder.
 */
package app.notificationsettings

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class DialogDismissListener(
    private val kind: Int,
    private val dialogHolder: Ref.ObjectRef<Any?>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A non-null element must be a Dialog, or the cast throws.
                if (dialogHolder.element != null) {
                    (dialogHolder.element as Dialog).dismiss()
                }
                dialogHolder.element = null
            }
            else -> {
                if (dialogHolder.element != null) {
                    (dialogHolder.element as Dialog).dismiss()
                }
                dialogHolder.element = null
            }
        }
    }
}
