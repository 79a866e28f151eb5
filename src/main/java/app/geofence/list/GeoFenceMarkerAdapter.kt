/*
 * Shows a list of (Int, GeofenceItem?) pairs as circular number badges. A click on any badge is
 * passed to MultiActionClickListener with action code 2 and the row position. selectedPosition
 * marks the single badge drawn filled with white text, and all others get a bordered style.
 */
package app.geofence.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleItemBinding as ItemMarkerItemBinding
import app.geofence.listeners.GeofenceItem
import app.geofence.listeners.MultiActionClickListener
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import suzuki.app.A017.SzkCnnctJp.R

class GeoFenceMarkerAdapter(
    context: FragmentActivity?,
    val items: List<Pair<Int, GeofenceItem?>>?,
    listener: GeoFenceListFragment
) : RecyclerView.Adapter<GeoFenceMarkerAdapter.MarkerViewHolder>() {

    val context: Context? = context
    val listener: GeoFenceListView = listener
    val displayItems: List<Pair<Int, GeofenceItem?>>? = items
    /**
     * -1 matches no row, so initially no badge is highlighted.
     */
    var selectedPosition: Int = -1

    inner class MarkerViewHolder(
        val binding: ItemMarkerItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MarkerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMarkerItemBinding.inflate(inflater, parent, false)
        return MarkerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MarkerViewHolder, position: Int) {
        val binding = holder.binding
        // The label falls back to the no-data string when the pair's item, its details or
        // displayNo is null.
        binding.itemText.text = if (items?.get(position)?.second?.details?.displayNo != null) {
            items[position].second?.details?.displayNo?.toString()
        } else {
            context?.resources?.getString(R.string.no_drb_data)
        }
        var drawableRes = R.drawable.circular_blue_border
        var colorRes = R.color.color_mpin
        binding.itemText.applyButtonStyle(drawableRes, colorRes)
        val clickListener =
            MultiActionClickListener(this@GeoFenceMarkerAdapter, position, 2)
        binding.itemContainer.setOnClickListener(clickListener)
        // Changing selectedPosition only shows up after the affected rows are bound again.
        if (selectedPosition == position) {
            // Selected State Colors
            drawableRes = R.drawable.circular_blue_background
            colorRes = R.color.white_default
        } else {
            // Unselected State Colors
            drawableRes = R.drawable.circular_blue_border_white_bg
            colorRes = R.color.color_mpin

        }
        binding.itemText.applyButtonStyle(drawableRes, colorRes)
    }

    /**
     * Applies a drawable background and text color to the counter view.
     * @param backgroundRes Resource ID for the shape/drawable.
     * @param textColorRes Resource ID for the color (text color).
     */
    fun TextView.applyButtonStyle(
        backgroundRes: Int, textColorRes: Int,
    ) {
        // Throws if the adapter was built with a null context.
        val adapterContext = this@GeoFenceMarkerAdapter.context!!

        // 1. Apply Background Drawable
        this.background = ContextCompat.getDrawable(adapterContext, backgroundRes)

        // 2. Apply Text Color
        this.setTextColor(ContextCompat.getColor(adapterContext, textColorRes))
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0
}
