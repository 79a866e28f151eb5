/*
 * Keeps one tab's unread badge in step with the read/unread status it observes. Each observer is
 * bound to a tab index. On each change it looks up that tab's title in the fragment's titleArray
 * and compares it with the localized security, monitoring, operational history and others strings.
 * It then shows or hides the unReadIcon_iv image in the tab's custom view, using the flag for the
 * matching title. A title that matches none of them leaves the badge untouched.
 */
package app.ui.notification

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.z0_2
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.ReadUnReadStatus
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import suzuki.app.A017.SzkCnnctJp.R

class TabUnreadObserver(val index: Int, val fragment: NotificationFragment, val tabLayout: TabLayout) : Observer<ReadUnReadStatus?> {
    override fun onChanged(readUnReadStatus: ReadUnReadStatus?) {
        // The status is force-unwrapped here, so a null emission throws before any badge changes.
        z0_2.i(StringBuilder("status all, readunreadstatus : securityReadStatus ").append(readUnReadStatus!!.securityReadStatus).append(", operationsReadStatus ").append(readUnReadStatus.operationsReadStatus).append(", othersReadStatus ").append(readUnReadStatus.othersReadStatus).append(", index : ").append(index).append(", titles[index] : "), fragment.titleArray[index], "MESSAGE")
        if (fragment.titleArray[index] == fragment.getString(R.string.noti_security)) {
            val tab = tabLayout.getTabAt(index)
            // If the tab or its custom view is absent, the ?. chain yields null and the assignment
            // below does nothing.
            val icon = tab?.customView?.findViewById<ImageView>(R.id.unReadIcon_iv)
            // Example: a tab titled with noti_security and securityReadStatus true gets a VISIBLE
            // badge; false makes it GONE, which also drops its layout space.
            icon?.visibility = if (readUnReadStatus.securityReadStatus) View.VISIBLE else View.GONE
        } else if (fragment.titleArray[index] == fragment.getString(R.string.noti_monitoring)) {
            val tab = tabLayout.getTabAt(index)
            val icon = tab?.customView?.findViewById<ImageView>(R.id.unReadIcon_iv)
            // The monitoring tab follows geofenceReadStatus, not a flag named after monitoring.
            icon?.visibility = if (readUnReadStatus.geofenceReadStatus) View.VISIBLE else View.GONE
        } else if (fragment.titleArray[index] == fragment.getString(R.string.noti_operatinal_history)) {
            val tab = tabLayout.getTabAt(index)
            val icon = tab?.customView?.findViewById<ImageView>(R.id.unReadIcon_iv)
            icon?.visibility = if (readUnReadStatus.operationsReadStatus) View.VISIBLE else View.GONE
        } else if (fragment.titleArray[index] == fragment.getString(R.string.noti_others)) {
            val tab = tabLayout.getTabAt(index)
            val icon = tab?.customView?.findViewById<ImageView>(R.id.unReadIcon_iv)
            icon?.visibility = if (readUnReadStatus.othersReadStatus) View.VISIBLE else View.GONE
        }
    }
}
