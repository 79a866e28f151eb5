/*
 * Binds the rows of one trip group inside a nested list. Each row formats the trip's start time,
 * end time and duration through i_2, gives the model and the click listener to the data binding,
 * and tints the arrow icon. Comparing groupIndex with the size of tripDetailsList decides whether
 * this is the last group, and rows show dividers only in that group.
 */
package app.ui.aldenex

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.i_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AldeNexItemBinding
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import suzuki.app.A017.SzkCnnctJp.R
import java.text.ParseException

/**
 * Renders one day's trips. AldeNexAdapter sets groupIndex, tripDetailsList and tripList,
 * then calls notifyDataSetChanged.
 */
class DailyTripsAdapter(private val listener: TripClickListener, val context: Context) :
    RecyclerView.Adapter<DailyTripsAdapter.TripViewHolder>() {

    /**
     * tripList holds this group's trips, tripDetailsList holds every group, and groupIndex is this
     * group's index in tripDetailsList.
     */
    var tripList: List<AldeNexResponse.TripModel>? = emptyList()
    var tripDetailsList: List<AldeNexResponse.TripDetails>? = emptyList()
    var groupIndex: Int = 0

    interface TripClickListener {
        fun onTripClicked(model: AldeNexResponse.TripModel)
    }

    /**
     * Throws when tripList is null, so tripList must be set before the list lays out.
     */
    override fun getItemCount() = tripList!!.size

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val model = tripList?.get(position)
        var multipleDay = false
        val startDate = model?.tripStartTime
        val endDate = model?.tripEndTime

        // A trip whose start and end fall on different days gets the "before" label
        if (startDate != null && endDate != null) {
            // A ParseException from i_2.j is ignored and leaves multipleDay false, so the row uses
            // the single-day display.
            try {
                val startDay = i_2.j(startDate)
                val endDay = i_2.j(endDate)

                multipleDay = (startDay != endDay)
            } catch (e: ParseException) {
            }
        }

        // The multi-day branch shows the plain "HH:mm" start time, while the other branch also
        // passes it through i_2.y.
        if (multipleDay) {
            holder.binding.seventhText.visibility = View.VISIBLE
            val before = context.getString(R.string.before)
            holder.binding.seventhText.text = before

            // tripStartTime must be non-null by this point. The !! in either
            // branch throws otherwise.
            val startTime =
                i_2.f("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "HH:mm", model?.tripStartTime!!)

            holder.binding.sixthText.text = startTime
        } else {
            holder.binding.sixthText.text = i_2.y(
                i_2.f(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "HH:mm",
                    model?.tripStartTime!!
                )
            )
        }

        // A null tripEndTime sets the text to null, which a TextView shows as empty.
        holder.binding.fourthText.text = model?.tripEndTime?.let {
            i_2.y(i_2.f("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "HH:mm", it))
        }

        holder.binding.setTripState(listener)
        holder.binding.setTripModel(model)

        holder.binding.secondText.text = model?.tripDuration?.let {
            i_2.y(i_2.n(it))
        }
        // Keeps the part after the first colon, so "1:25" and "1:25:10" both give "25". A duration
        // without a colon gives an empty string.
        holder.binding.thirdText.text =
            model?.tripDuration?.let { duration ->
                if (duration.contains(":", false)) {
                    duration.split(":").run {
                        if (isNotEmpty()) this[1] else ""
                    }
                } else {
                    ""
                }
            }
        model?.tripDistance?.let { holder.binding.firstText.text = it.toString() }
        model?.avgConsumption?.let { holder.binding.fifthText.text = it }

        val arrowColor = ContextCompat.getColor(context, R.color.maintenance_expand_color)
        // SRC_IN keeps the icon's shape and replaces its colour with maintenance_expand_color.
        holder.binding.iconView.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
        // True only for the final group, so with four groups only groupIndex 3 matches.
        val isLast =
            tripDetailsList != null && groupIndex + 1 == tripDetailsList!!.size

        val divider = holder.binding.dividerView
        // Groups other than the last hide every divider. In the last group, a single trip shows
        // its divider; otherwise only the row at tripList's last position sets its divider
        // visible.
        when {
            isLast -> {
                val isSingle = tripDetailsList?.get(groupIndex)?.tripList?.size == 1
                if (isSingle) {
                    divider.visibility = View.VISIBLE
                } else {
                    for (item in 0..(tripDetailsList?.get(groupIndex)?.tripList?.size!!)) {
                        if (position == tripList!!.size - 1) {
                            divider.visibility = View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                divider.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val binding: AldeNexItemBinding = AldeNexItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return TripViewHolder(binding)
    }

    inner class TripViewHolder(val binding: AldeNexItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
