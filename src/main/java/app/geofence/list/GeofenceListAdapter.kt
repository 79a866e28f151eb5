/*
 * Feeds a RecyclerView with one row per geofence in geofences, followed by a single footer row, so
 * the item count is the list size plus one. getItemViewType picks the footer for the last
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each row
 * with its number, title, creator label, notification state and a schedule line. The footer shows
 * how many of five slots remain and enables or disables the create button to match. Row and footer
 * both read the toolbar's editGeofence text on each bind, so whether the delete icons and the add
 * section show depends on that text at bind time.
 */
package app.geofence.list

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ActionClickListener
import app.dashboard3.AdapterClickListener
import app.geofence.listeners.MultiActionClickListener
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import suzuki.app.A017.SzkCnnctJp.R

class GeofenceListAdapter(
    fragmentActivity: FragmentActivity?,
    val presenter: GeoFenceListView,
    private val activity: DashboardActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Resource and inflater lookups go through this nullable context. Most reads use ?. and yield
     * null text when it is null, but the tint step in onBindViewHolder uses !! and requires a
     * context.
     */
    private val context: Context? = fragmentActivity
    /**
     * Row position i binds geofences[i]. The footer slot sits at index size, one past the last
     * row.
     */
    var geofences: ArrayList<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined>? =
        ArrayList()
    var selectionCallback: (() -> Unit)? = null

    /**
     * Ids are row positions, so an id belongs to the slot and not to the geofence in it. After a
     * removal, the next geofence takes over the removed one's id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Now define different view types
    override fun getItemViewType(position: Int): Int {
        // The one position equal to the list size is the footer. With three geofences, positions 0
        // to 2 are rows and position 3 is the footer. HEADER_VIEW_TYPE serves as the type for
        // geofence rows.
        return if (position == geofences?.size!!) {
            FOOTER_VIEW_TYPE
        } else {
            HEADER_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int {
        // One extra slot is added for the footer, so an empty list still gives a count of one and
        // shows only the footer. The !! below requires geofences to be non-null.
        val integer: Int? = geofences?.let {
            it.size + 1
        }
        return integer!!
    }

    // Re-formats an "HH:mm" time; "0" when it cannot be parsed
    private fun formatTime(time: String): String {
        // Both patterns are HH:mm, so this normalises the time rather than converting it. With
        // default lenient parsing, "9:05" comes back as "09:05".
        val inputFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val outputFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return try {
            val date: Date? = inputFormat.parse(time)
            if (date != null) outputFormat.format(date) else "0"
        } catch (e: ParseException) {
            "0"
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder kinds pass through here. Rows fill from the geofence at position, and the
        // footer recomputes its remaining-slot text, because a recycled footer may have been
        // created when the list had a different size.
        if (holder is GeofenceViewHolder) {
            // The footer position never reaches the row branch, and row data is read only when the
            // list has entries.
            if (geofences?.let { position == it.size } != true) {
                if (geofences?.isNotEmpty()!!) {
                    holder.counterButton.text = "${geofences?.get(position)?.displayNo}"
                    holder.titleView.text = geofences?.get(position)?.title
                    // The label view is shown for any non-null createdType and hidden when it is
                    // null. Only the two known values, createdBySelf and createdByOthers, set its
                    // text.
                    if (geofences?.get(position)?.createdType != null) {
                        holder.createdTypeView.visibility = View.VISIBLE
                        if (geofences?.get(position)?.createdType == "createdBySelf") {
                            holder.createdTypeView.text = context?.resources?.getString(R.string.geofence_created)
                        }
                        if (geofences!![position].createdType == "createdByOthers") {
                            holder.createdTypeView.text = context?.resources?.getString(R.string.geofence_created_by_others)
                        }
                    } else {
                        holder.createdTypeView.visibility = View.GONE
                    }
                    // Status 0 gives a grey icon with the off text, and status 1 gives a blue icon
                    // with the on text.
                    if (geofences?.get(position)?.notificationStatus == 0) {
                        holder.notificationIcon.setBackgroundResource(R.drawable.circular_grey_background)
                        holder.notificationText.text = context?.resources?.getString(R.string.off)
                    } else if (geofences?.get(position)?.notificationStatus == 1) {
                        holder.notificationIcon.setBackgroundResource(R.drawable.circular_blue_background)
                        holder.notificationText.text = context?.resources?.getString(R.string.on)
                    }
                    if (geofences?.get(position)?.type == "AREA_NON_EXT"){
                        // This type shows only a start time: the prefix, the formatted start and
                        // the day, joined by single spaces.
                        var timeStart: String? = geofences?.get(position)?.timeStart?.let { formatTime(it) }
                        var text: String = ""
                        // activeDay is compared without regard to case, and a match shows the
                        // localized everyday string instead of the raw value. A null activeDay
                        // shows no day.
                        if (geofences?.get(position)?.activeDay?.equals(context?.resources?.getString(R.string.text_everyday), true) == true){
                            text = (androidx.constraintlayout.widget.i.c(context, geofences?.get(position)?.type) + " " + timeStart + " " + context?.resources?.getString(R.string.everyday))
                        }else{
                            text = (androidx.constraintlayout.widget.i.c(context, geofences?.get(position)?.type) + " " + timeStart + " " + geofences?.get(position)?.activeDay.orEmpty())
                        }
                        holder.typeView.text = text
                    }else{
                        // isAllDaySet is read only when a time is present, and then it replaces
                        // that time with a fixed bound. An all-day geofence therefore reads
                        // 00:00~24:00 whatever times it stores. Otherwise, stored times of 7:30
                        // and 18:00 show as 07:30~18:00.
                        var timeStart: String? = if (geofences?.get(position)?.timeStart != null) {
                            if(geofences?.get(position)?.isAllDaySet!!){
                                "00:00"
                            }else {
                                formatTime(geofences?.get(position)?.timeStart!!)
                            }
                        }else{
                            null
                        }
                        var timeEnd: String? = if (geofences?.get(position)?.timeEnd != null) {
                            if(geofences?.get(position)?.isAllDaySet!!){
                                "24:00"
                            }else {
                                formatTime(geofences?.get(position)?.timeEnd!!)
                            }
                        }else{
                            null
                        }
                        // timeStart is reused to hold the joined range that goes into the type
                        // line.
                        timeStart = (timeStart + "~" + timeEnd)
                        var text: String = ""
                        // Same day rule as the single-time case: a case-insensitive match on the
                        // everyday text swaps in the localized everyday string, and any other day
                        // is shown as stored.
                        if (geofences?.get(position)?.activeDay?.equals(
                                context?.resources?.getString(R.string.text_everyday),
                                true
                            ) == true){
                            text = (androidx.constraintlayout.widget.i.c(
                                context,
                                geofences?.get(position)?.type
                            ) + " " + timeStart + " " + context?.resources?.getString(R.string.everyday))
                        }else{
                            text = (androidx.constraintlayout.widget.i.c(
                                context,
                                geofences?.get(position)?.type
                            ) + " " + timeStart + " " + geofences?.get(position)?.activeDay.orEmpty())
                        }
                        holder.typeView.text = text
                    }

                    // Each listener captures the adapter and the position at bind time, together
                    // with a fixed code: 2 for a tap on the row and 1 for delete. If a row moves
                    // without a rebind, its listener keeps the old position.
                    holder.itemView.setOnClickListener(AdapterClickListener(this@GeofenceListAdapter, position, 2))
                    holder.deleteImage.setOnClickListener(MultiActionClickListener(this@GeofenceListAdapter, position, 1))

                    // When the toolbar's editGeofence text differs from the edit string, geofences
                    // with createdTypeValue true show the delete icon and the others show the next
                    // arrow. When the text equals the edit string, these two views keep their
                    // current visibility.
                    if ((activity.getToolbar()
                            ?.findViewById<TextView>(R.id.editGeofence)?.text.toString() != context?.resources?.getString(
                            R.string.edit
                        ))
                    ) {
                        if (geofences?.get(position)?.createdTypeValue == true) {
                            holder.deleteImage.visibility = View.VISIBLE
                            holder.nextImage.visibility = View.GONE
                        } else {
                            holder.deleteImage.visibility = View.GONE
                            holder.nextImage.visibility = View.VISIBLE
                        }
                    }
                    // The next arrow is tinted on every bind with SRC_IN, which keeps the icon's
                    // shape and replaces its colour. The !! here requires a non-null context.
                    holder.nextImage.setColorFilter(
                        context!!.let { it1 ->
                            ContextCompat.getColor(
                                it1,
                                R.color.maintenance_expand_color
                            )
                        }, PorterDuff.Mode.SRC_IN
                    )
                }
            }
        } else if(holder is FooterViewHolder){
            // Footer content is set only when at least one geofence exists.
            if(geofences?.size!! >0) {

                // Five is the slot limit. With 3 geofences, remaining is 2 and the plural text is
                // used. With 4 it is 1 and the single text is used. With 5 it is 0, and the create
                // button is disabled with the no-geofence message.
                var remaining: Int = 5 - geofences?.size!!
                when (remaining) {
                    0 -> {
                        holder.addLayout.visibility = View.VISIBLE
                        holder.createButton.isEnabled = false
                        holder.createButton.setBackgroundResource(R.drawable.button_disable)
                        // The white comes from a separate library's resource class and is applied
                        // only when a context exists.
                        context?.let { ContextCompat.getColor(it, com.bratetor.android.zms.maps.R.color.white) }?.let {
                            holder.createButton.setTextColor(
                                it
                            )
                        }
                        holder.numberText.text =
                            context?.resources?.getString(R.string.no_geofence_message)
                    }
                    1 -> {
                        holder.addLayout.visibility = View.VISIBLE
                        holder.numberText.text =
                            context?.resources?.getString(R.string.remaining_geofence_number_single)?.let {
                                String.format(
                                    it,
                                    remaining.toString()
                                )
                            }
                        holder.createButton.isEnabled = true
                        holder.createButton.setBackgroundResource(R.drawable.door_unlock_button_border)
                        context?.let { ContextCompat.getColor(it, R.color.mediumTextColor) }?.let {
                            holder.createButton.setTextColor(
                                it
                            )
                        }
                    }
                    else -> {
                        holder.addLayout.visibility = View.VISIBLE
                        holder.numberText.text =
                            context?.resources?.getString(R.string.remaining_geofence_number)?.let {
                                String.format(
                                    it,
                                    remaining.toString()
                                )
                            }
                        holder.createButton.isEnabled = true
                        holder.createButton.setBackgroundResource(R.drawable.door_unlock_button_border)
                        context?.let { ContextCompat.getColor(it, R.color.mediumTextColor) }?.let {
                            holder.createButton.setTextColor(
                                it
                            )
                        }
                    }
                }
                // The add section is shown only while the toolbar's editGeofence text equals the
                // edit string. Because this check runs after the branches above, it overrides the
                // VISIBLE they set.
                if ((activity.getToolbar()
                        ?.findViewById<TextView>(R.id.editGeofence)?.text == context?.resources?.getString(
                        R.string.edit
                    ))
                ) {
                    holder.addLayout.visibility = View.VISIBLE
                } else {
                    holder.addLayout.visibility = View.GONE
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Footer views are configured once here with the same slot rules as in onBindViewHolder,
        // and later binds refresh them.
        if (viewType == FOOTER_VIEW_TYPE) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.geofence_list_item_footer, parent, false)
            holder = FooterViewHolder(itemView)
            if(geofences?.size!! >0) {
                // max is the same remaining-slot count that onBindViewHolder calls remaining. For
                // example, 2 geofences give 3.
                val max = 5 - geofences?.size!!
                when (max) {
                    0 -> {
                        holder.addLayout.visibility = View.VISIBLE
                        holder.createButton.isEnabled = false
                        holder.createButton.setBackgroundResource(R.drawable.button_disable)
                        context?.let { ContextCompat.getColor(it, com.bratetor.android.zms.maps.R.color.white) }?.let {
                            holder.createButton.setTextColor(
                                it
                            )
                        }
                        holder.numberText.text =
                            context?.resources?.getString(R.string.no_geofence_message)
                    }
                    1 -> {
                        holder.addLayout.visibility = View.VISIBLE
                        holder.numberText.text =
                            context?.resources?.getString(R.string.remaining_geofence_number_single)?.let {
                                String.format(
                                    it,
                                    max.toString()
                                )
                            }
                        holder.createButton.isEnabled = true
                        holder.createButton.setBackgroundResource(R.drawable.door_unlock_button_border)
                        context?.let { ContextCompat.getColor(it, R.color.mediumTextColor) }?.let {
                            holder.createButton.setTextColor(
                                it
                            )
                        }
                    }
                    else -> {
                        holder.addLayout.visibility = View.VISIBLE
                        holder.numberText.text =
                            context?.resources?.getString(R.string.remaining_geofence_number)?.let {
                                String.format(
                                    it,
                                    max.toString()
                                )
                            }
                        holder.createButton.isEnabled = true
                        holder.createButton.setBackgroundResource(R.drawable.door_unlock_button_border)
                        context?.let { ContextCompat.getColor(it, R.color.mediumTextColor) }?.let {
                           holder.createButton.setTextColor(
                               it
                           )
                        }
                    }
                }
                if ((activity.getToolbar()
                        ?.findViewById<TextView>(R.id.editGeofence)?.text == context?.resources?.getString(
                        R.string.edit
                    ))
                ) {
                    holder.addLayout.visibility = View.VISIBLE
                } else {
                    holder.addLayout.visibility = View.GONE
                }
                // The create button's listener is attached only here, and only when the list is
                // non-empty. It carries the adapter and code 3, and it stays on the holder through
                // later binds.
                holder.createButton.setOnClickListener(ActionClickListener(this@GeofenceListAdapter, 3))
            }
        } else {
            // Every view type other than the footer gets a geofence row.
            holder =
                GeofenceViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.geofence_list_item, parent, false)
                )
        }
        return holder
    }


    /**
     * Looks up each row view once per holder, so every bind reuses these references instead of
     * searching the layout again.
     */
    inner class GeofenceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val createdTypeView: TextView = itemView.findViewById(R.id.textCreatedType)
        val deleteImage: ImageView = itemView.findViewById(R.id.deleteImage)
        val counterButton: Button = itemView.findViewById(R.id.btnCounter)
        val titleView: TextView = itemView.findViewById(R.id.textTile)
        val nextImage: ImageView = itemView.findViewById(R.id.imageViewNext)
        val notificationIcon: ImageView = itemView.findViewById(R.id.imageViewNotificationStatus)
        val notificationText: TextView = itemView.findViewById(R.id.texViewNotificationStatus)
        val typeView: TextView = itemView.findViewById(R.id.texViewTypeGeoFence)
    }

    /**
     * Holds the footer's create button, its slot count text and the layout that wraps them. Binds
     * show or hide that layout as a whole.
     */
    inner class FooterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val createButton: Button = itemView.findViewById(R.id.btnCreateGeofence)
        val numberText: TextView = itemView.findViewById(R.id.geofence_number_create)
        val addLayout: ConstraintLayout = itemView.findViewById(R.id.layoutAddGeoFenceView)
    }

    companion object {
        /**
         * The two types only need to differ. getItemViewType returns one of them, and
         * onCreateViewHolder switches on it.
         */
        private const val HEADER_VIEW_TYPE = 1
        private const val FOOTER_VIEW_TYPE = 2
    }
}
