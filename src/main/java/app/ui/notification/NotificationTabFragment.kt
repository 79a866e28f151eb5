package app.ui.notification

import androidx.fragment.app.Fragment
import app.alerts.NotificationSecurityFragment
import ui.notification.ophistory.NotificationOpHistoryFragment
import ui.notification.others.NotificationOthersFragment

/**
 * The page of the notification centre at [position], in the order of its tab titles: security,
 * operational history, others.
 */
fun NotificationTabFragment(position: Int): Fragment = when (position) {
    0 -> NotificationSecurityFragment()
    1 -> NotificationOpHistoryFragment()
    else -> NotificationOthersFragment()
}
