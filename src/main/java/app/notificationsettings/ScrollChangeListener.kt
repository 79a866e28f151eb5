/*
 * Clears input focus in the notification settings fragment on every scroll of the attached view;
 * the scroll offsets are ignored.
 */
package app.notificationsettings

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment

class ScrollChangeListener(private val fragment: NotificationSettingsFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.clearInputFocus()
    }
}
