/*
 * Binds geofence cards in a RecyclerView, turning each GeofenceItem's details into a time range,
 * number, title, active-day label and notification-type label. The list is a fixed, nullable list
 * of pairs, and only each pair's second value is read. Clicks are handed to small listener objects
 * that hold this adapter and the bound position and call back into onSelect. A caller sets
 * onSelect or onAction after construction; until then they are null and clicks do nothing through
 * them.
 */
package app.geofence.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBaseBinding
import app.dashboard3.AdapterClickListener
import suzuki.app.A017.SzkCnnctJp.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class GeofenceInfoAdapter(activity: FragmentActivity?, val items: List<Pair<Int, GeofenceItem?>>?)
    : RecyclerView.Adapter<GeofenceInfoAdapter.CopyPasteViewHolder>() {
    /**
     * Set by the caller; invoked by CopyAreaClickListener and by MultiActionClickListener's action
     * 0 with the row's item.
     */
    var onSelect: ((GeofenceItem?) -> Unit)? = null
    var onAction: ((GeofenceItem?) -> Unit)? = null
    /**
     * Nullable, so every resource lookup below falls back to null text when no activity was given.
     */
    private val context: Context? = activity
    inner class CopyPasteViewHolder(val binding: CardBaseBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null list shows zero rows instead of failing.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: CopyPasteViewHolder, position: Int) {

        holder.binding.apply {
            // True only for the non-existence area type; null when the item or its details or type
            // is null, which the checks below treat as false.
            val atm = items?.get(position)?.second?.details?.type?.equals("AREA_NON_EXT")
            // Non-existence areas show only the end time, other types show "start~end". For
            // example, a start of 08:30 and an end of 17:00 gives "08:30~17:00". Each time is
            // parsed and reformatted as HH:mm, so a value such as 9:05 becomes 09:05.
            val subtitle = if (atm == true) {
                if (items?.get(position)?.second?.details?.timeEnd != null)
                    SimpleDateFormat("HH:mm", Locale.getDefault()).run {
                        val output = SimpleDateFormat("HH:mm", Locale.getDefault())
                        try {
                            // Text that cannot be parsed, or that parses to null, is shown as "0".
                            parse(items?.get(position)?.second?.details?.timeEnd ?: "0")?.let { output.format(it) } ?: "0"
                        } catch (e: ParseException) {
                            "0"
                        }
                    }
                else null
            } else {
                (if (items?.get(position)?.second?.details?.timeStart != null)
                    SimpleDateFormat("HH:mm", Locale.getDefault()).run {
                        // Same parse-and-reformat as the end time above, applied to the start
                        // time.
                        val output = SimpleDateFormat("HH:mm", Locale.getDefault())
                        try {
                            parse(items?.get(position)?.second?.details?.timeStart ?: "0")?.let { output.format(it) } ?: "0"
                        } catch (e: ParseException) {
                            "0"
                        }
                    }
                else null).plus(
                    "~${
                        if (items?.get(position)?.second?.details?.timeEnd != null)
                            SimpleDateFormat("HH:mm", Locale.getDefault()).run {
                                val output = SimpleDateFormat("HH:mm", Locale.getDefault())
                                try {
                                    parse(items?.get(position)?.second?.details?.timeEnd
                                            ?: "0")?.let { output.format(it) } ?: "0"
                                } catch (e: ParseException) {
                                    "0"
                                }
                            }
                        else null
                    }"
                )
            }
            val timeMessage = "setInfoWindowAdapter appendTimeValues : $subtitle"
            bt2.text = subtitle
            // Falls back to the no_drb_data string when there is no display number.
            bt3.text = items?.get(position)?.second?.details?.displayNo?.toString() ?: context?.resources?.getString(R.string.no_drb_data)
            // Empty and null titles both show the double_dash string.
            hs.text = items?.get(position)?.second?.details?.title.takeUnless { it.isNullOrEmpty() }
                    ?: context?.resources?.getString(R.string.double_dash)
            // The case-insensitive match is against the localized text_everyday, while the label
            // then shown is the separate everyday resource. The result is null
            // when the item, its details or activeDay is null.
            var activeDays: Boolean? = items?.get(position)?.second?.details?.activeDay?.equals(
                context?.resources?.getString(R.string.text_everyday),
                true)

            // A matching activeDay is replaced by the everyday string; any other value is shown as
            // it is.
            bt.apply {
                if (activeDays == true) text = this@GeofenceInfoAdapter.context?.resources?.getString(R.string.everyday)
                else text = items?.get(position)?.second?.details?.activeDay
            }
            // Types other than the three matched here leave tv2's existing text unchanged.
            tv2.apply {
                if (atm == true) {
                text = this@GeofenceInfoAdapter.context?.resources?.getString(R.string.area_non_existence_notification)

                }
                else if (items?.get(position)?.second?.details?.type == "AREA_IN") {
                    text = this@GeofenceInfoAdapter.context?.resources?.getString(R.string.area_in_notification)

                } else if (items?.get(position)?.second?.details?.type == "AREA_OUT") {
                    text = this@GeofenceInfoAdapter.context?.resources?.getString(R.string.area_out_notification)

                }
            }

            val positionMessage = "setInfoWindowAdapter mapPosition : $position"

            // Each listener captures the position at bind time, so the row must be re-bound if the
            // list changes.
            tv.setOnClickListener(MultiActionClickListener(position, this@GeofenceInfoAdapter))
            iv.setOnClickListener(CopyAreaClickListener(position, this@GeofenceInfoAdapter))
            cl.setOnClickListener(AdapterClickListener(this@GeofenceInfoAdapter, position, 1))
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopyPasteViewHolder {
        return CopyPasteViewHolder(
            CardBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
