/*
 * Kind 0 lowers the fragment's stored fan speed by one and shows the new value in the fan dialog;
 * every other kind does nothing.
 */
package app.dashboard3

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment

class DashboardDemoCounterListener(private val fragment: DashboardDemoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0->{
                fragment.showAcFanDialog(--fragment.fanSpeed)
            }else->{
            }
        }
    }
}
