/*
 * Reads an other-user switch after it is clicked and passes the resulting notify value and the row
 * position captured at bind time to the adapter's listener.
 */
package app.geofence.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OtherUserToggleClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: OtherUserAdapter,
    private val position: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        val viewHolder = holder as OtherUserAdapter.OtherUserViewHolder
        // Reports 1 when the switch is on, 0 when it is off
        if (viewHolder.binding.switchOtherUser.isChecked) {
            adapter.listener.onOtherUserToggled(1, position)
        } else {
            adapter.listener.onOtherUserToggled(0, position)
        }
    }
}
