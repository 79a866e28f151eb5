package app.ui.notification

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationItemBinding
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import suzuki.app.A017.SzkCnnctJp.R

//Adapter for displaying notifications
class NotificationAdapter(
    private val listener: OnNotificationClickListener,
    context: DashboardActivity?
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    // List of notifications
    var notifications: List<NotificationModel?>? = ArrayList()
    /**
     * Kept only to resolve the icon tint colour. It may be null.
     */
    private val context: Context?

    init {
        this.context = context
    }

    //Holds item view binding for notification item
    inner class NotificationViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    //Listener to handle notification item clicks
    interface OnNotificationClickListener {
        fun onNotificationClick(notification: NotificationModel)
    }

    //Returns item count
    override fun getItemCount(): Int =
        if (notifications != null && notifications!!.isNotEmpty()) notifications?.size!!
        else 0

    //Creates and returns a view holder with the inflated layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationViewHolder(binding)
    }

    //Binds data to the view holder at the given position
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // A null entry at this position skips binding entirely.
        if (notifications?.get(position) != null) {

            val item = notifications?.get(position)
            holder.binding.apply {

                //Set the model and view state
                setNotification(item)
                // The layout receives the click listener through its viewState variable. This
                // adapter sets no click handler itself.
                viewState = listener

                //Find the icon image view
                val imgIcon = iconView

                //Resolve the tint color
                val color = androidx.core.content.ContextCompat.getColor(context!!, R.color.maintenance_expand_color)

                //Apply the tint to the icon image
                imgIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

                // Check if notification is read and update UI
                val isRead = notifications?.get(position)?.isRead ?: false
                //Get the unread indicator view
                val arrowView = this.arrowView

                // A missing isRead counts as unread, so the indicator shows. Both branches set
                // visibility because recycled holders would otherwise keep the previous row's
                // state.
                if (isRead == true) {
                    arrowView?.setVisibility(View.GONE)

                } else {
                    arrowView?.setVisibility(View.VISIBLE)

                }

            }
        }
    }
}
