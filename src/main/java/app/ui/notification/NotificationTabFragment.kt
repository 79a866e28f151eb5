package app.ui.notification

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.alerts.NotificationSecurityFragment
import constants.NotificationCategory
import ui.notification.ophistory.NotificationOpHistoryFragment
import ui.notification.others.NotificationOthersFragment

/**
 * The page of the notification centre at [position], in the order of its tab titles: security,
 * operational history, others; each gets the category it lists and the contract it lists it for.
 */
fun NotificationTabFragment(position: Int, contractId: String): Fragment = when (position) {
    0 -> NotificationSecurityFragment().apply { arguments = bundleOf("securityAlertId" to NotificationCategory.SECURITY.toInt(), "contract_id" to contractId) }
    1 -> NotificationOpHistoryFragment().apply { arguments = bundleOf("operationAlertId" to NotificationCategory.OPERATIONS.toInt(), "contract_id" to contractId) }
    else -> NotificationOthersFragment().apply { arguments = bundleOf("otherAlertId" to NotificationCategory.OTHERS.toInt(), "contract_id" to contractId) }
}
