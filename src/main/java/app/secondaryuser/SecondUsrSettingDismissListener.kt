/*
 * Closes SecondUsrSettingFragment's dialog on click and nulls the field, so a later click finds
 * null and does nothing.
 */
package app.secondaryuser

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrSettingFragment

class SecondUsrSettingDismissListener(
    val fragment: SecondUsrSettingFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.dialog?.dismiss()
        fragment.dialog = null
    }
}
