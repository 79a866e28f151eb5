/*
 * Shows one switch row per other secondary user of a geofence. Each bind writes the user's name
 * and sets the switch and its On/Off label from notify. It then enables the switch, for every row
 * when editable is true and otherwise only for the current user's own row. Finally it attaches a
 * click listener that reports the toggle through listener. otherUsers is a public list read at
 * bind time, and the adapter issues no change notifications of its own.
 */
package app.geofence.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchUserBinding
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceDetailSettingResponse
import suzuki.app.A017.SzkCnnctJp.R

class OtherUserAdapter(
    context: FragmentActivity?,
    val listener: OtherUserActionCallback,
    private val currentUserId: Int?,
    private val editable: Boolean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context? = context
    
    var otherUsers: ArrayList<GeoFenceDetailSettingResponse.Result.GeoFenceDetailData.GeofenceDetails.ListOfOtherSecUser>? = ArrayList()
    
    /**
     * This throws if otherUsers has been set to null, so the list must stay non-null while the
     * adapter is attached.
     */
    override fun getItemCount(): Int = otherUsers?.size!!
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OtherUserAdapter.OtherUserViewHolder
        
        viewHolder.binding.switchOtherUserText.text = otherUsers!![position].customerName
        
        // A notify value other than 0 or 1 leaves the label and switch as the recycled view last
        // had them.
        when {
            otherUsers!![position].notify == 0 -> {
                viewHolder.binding.titleLoggedUser.text = context?.resources?.getString(R.string.off)
                viewHolder.binding.switchOtherUser.isChecked = false
            }
            otherUsers!![position].notify == 1 -> {
                viewHolder.binding.titleLoggedUser.text = context?.resources?.getString(R.string.on)
                viewHolder.binding.switchOtherUser.isChecked = true
            }
        }
        
        // editable must be non-null here. When it is false, a currentUserId of 5 enables only the
        // row whose userID is 5.
        if (editable!!) {
            viewHolder.binding.switchOtherUser.isEnabled = true
        } else {
            viewHolder.binding.switchOtherUser.isEnabled = currentUserId == otherUsers!![position].userID
        }
        
        viewHolder.binding.switchOtherUser.setOnClickListener(
            OtherUserToggleClickListener(holder, this, position)
        )
        
        // The "you" title is set only on the current user's row. Other rows are cleared here.
        if (otherUsers!![position].userID == currentUserId) {
            viewHolder.binding.title.text = context?.resources?.getString(R.string.you_with_bracket)
        } else {
            viewHolder.binding.title.text = ""
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SwitchUserBinding.inflate(inflater, parent, false)
        return OtherUserViewHolder(binding)
    }
    
    inner class OtherUserViewHolder(val binding: SwitchUserBinding) : RecyclerView.ViewHolder(binding.root)
}
