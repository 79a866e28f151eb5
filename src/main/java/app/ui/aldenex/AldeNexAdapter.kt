/*
 * Shows a driving-history list in which position 0 is a monthly report and each later position
 * shows tripDetailsList[position - 1]. The caller sets tripDetailsList, driverReportModel, month,
 * fromDate and the two callbacks, then refreshes the adapter, and binding reads those fields
 * directly. Each trip row builds its own DailyTripsAdapter, and clicks from that inner list return
 * through onTripClicked to historyClickListener. HeaderItemDecoration calls the HeaderCallbacks
 * methods, and of these only isHeaderPosition does any work here.
 */
package app.ui.aldenex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleProgressBinding
import app.binding.RecyclerListBinding
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import suzuki.app.A017.SzkCnnctJp.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AldeNexAdapter(
    private val historyClickListener: HistoryClickListener,
    activity: DashboardActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), DailyTripsAdapter.TripClickListener,
    HeaderItemDecoration.HeaderCallbacks {

    /**
     * Forwards a trip click from any nested DailyTripsAdapter to the listener given at
     * construction.
     */
    override fun onTripClicked(model: AldeNexResponse.TripModel) {
        historyClickListener.onTripClicked(model)
    }

    private val context: Context = activity
    /**
     * Must be non-null whenever the list is measured or bound, because getItemCount and getItemId
     * use !!. An empty list still gives one row, the header.
     */
    var tripDetailsList: List<AldeNexResponse.TripDetails>? = emptyList()
    var nextMonthCallback: (() -> Unit)? = null
    var previousMonthCallback: (() -> Unit)? = null
    var driverReportModel: AldeNexResponse.DriverReportModel? =
        AldeNexResponse.DriverReportModel()
    var month: String? = ""
    /**
     * Compared with the current month in "yyyy-MM" form to decide whether the next-month control
     * is offered.
     */
    var fromDate: String? = ""
    /** Months ("yyyy-MM") that have history, oldest first; the month picker highlights one. */
    var months: List<String>? = null
    var selectedPosition: Int = -1
    /**
     * Only the monthly report at position 0 counts as a header.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        return position == 0
    }

    override fun prepareHeader() {
        /* no-op */
    }

    override fun onHeaderReady() {
        /* no-op */
    }

    override fun clearHeader() {
        /* no-op */
    }

    /**
     * A count above 999 gives the triple_nine_plus string, so 1000 gives that string and 999 gives
     * "999". A null count gives the no_drb_data string.
     */
    fun formatCount(count: Int?): String? {
        count?.let {
            return if (it > 999) {
                context.resources?.getString(R.string.triple_nine_plus)
            } else it.toString()
        } ?: return context.resources?.getString(R.string.no_drb_data)
    }

    override fun getItemCount(): Int {
        // Adds one row for the header, so three trip groups give four items.
        return tripDetailsList!!.size + 1
    }

    /**
     * A trip row's id is the hash of its TripDetails, so position 3 uses
     * tripDetailsList[2].hashCode(). The header, and every position while the list is empty, uses
     * the position itself.
     */
    override fun getItemId(position: Int): Long {
        if (tripDetailsList!!.isNotEmpty() && position > 0) {
            return tripDetailsList!![position - 1].hashCode().toLong()
        }
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            MONTHLY_REPORT
        } else {
            TRIP_INFO
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            MONTHLY_REPORT -> {
                val monthlyReportViewHolder = holder as MonthlyReportViewHolder
                with(monthlyReportViewHolder.binding) {
                    // Resets both views to visible before the month check, since a recycled holder
                    // may still carry an earlier bind's state.
                    imageView.visibility = View.VISIBLE
                    thirdLayout.visibility = View.VISIBLE

                    // Uses the default locale and the device clock, so fromDate only matches when
                    // it has the same "yyyy-MM" form.
                    val isCurrentMonth = fromDate == SimpleDateFormat(
                        "yyyy-MM",
                        Locale.getDefault()
                    ).format(Date())
                    if (!isCurrentMonth) {
                        thirdTextView.isEnabled = true
                        imageView.visibility = View.VISIBLE
                        secondLayout.setOnClickListener {
                            nextMonthCallback?.invoke()
                        }
                    } else {
                        thirdTextView.isEnabled = false
                        imageView.visibility = View.GONE
                        // Clears the listener because the holder is reused and would otherwise
                        // keep calling nextMonthCallback.
                        secondLayout.setOnClickListener(null)
                    }

                    thirdTextView.text = this@AldeNexAdapter.month

                    fifthTextView.text = formatCount(driverReportModel?.harshBreakCount)
                    sixthTextView.text = formatCount(driverReportModel?.harshAccCount)
                    val drbScore = driverReportModel?.drbScore

                    val drbTextView = fourthTextView
                    val progress = progressBar
                    val infoTextView = firstLayout

                    // A score of zero or less is treated as no score: the bar is emptied,
                    // no_drb_data is shown, and firstLayout calls previousMonthCallback when
                    // clicked.
                    if (drbScore != null && driverReportModel?.drbScore!! > 0) {
                        // INVISIBLE keeps this view's space in the layout, where GONE would remove
                        // it.
                        infoTextView.visibility = View.INVISIBLE
                        // Animates over 1000 ms toward the score, which is turned into a Float
                        // through its string form, against a maximum of 100.
                        progress.setProgressWithAnimation(
                            driverReportModel?.drbScore.toString().toFloat(),
                            1000L
                        )
                        progress.progressMax = 100f
                        progress.roundBorder = true
                        progress.progress = driverReportModel?.drbScore.toString().toFloat()
                        drbTextView.text = "${driverReportModel?.drbScore}"
                    } else {
                        progress.progress = 0f
                        drbTextView.text = context.resources?.getString(R.string.no_drb_data)
                        infoTextView.visibility = View.VISIBLE
                        infoTextView.setBackgroundResource(R.drawable.circle_black)
                        infoTextView.setOnClickListener {
                            previousMonthCallback?.invoke()
                        }
                    }
                }
            }
            else -> {
                (holder as TripInfoViewHolder).bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MONTHLY_REPORT -> {
                val binding = CircleProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                MonthlyReportViewHolder(binding)
            }

            else -> {
                val binding = RecyclerListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                TripInfoViewHolder(binding)
            }
        }
    }

    inner class MonthlyReportViewHolder(val binding: CircleProgressBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TripInfoViewHolder(val binding: RecyclerListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * position is the outer adapter position, so the group shown is at position - 1.
         */
        fun bind(position: Int) {
            with(binding) {
                // A date heading appears only when tripDate contains a slash.
                val groupedDate =
                    tripDetailsList?.get(position - 1)?.tripDate?.contains("/") == true
                if (groupedDate) {
                    textView.visibility = View.VISIBLE
                    textView.text = tripDetailsList?.get(position - 1)?.tripDate
                } else {
                    textView.visibility = View.GONE
                }
                // Builds a new inner adapter on every bind, with this adapter as its click
                // listener.
                val tripsAdapter = DailyTripsAdapter(this@AldeNexAdapter, context)
                with(rv) {
                    adapter = tripsAdapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    setHasFixedSize(true)

                    val groupIndex = position - 1
                    tripsAdapter.groupIndex = groupIndex
                    // The inner adapter receives the whole list and its own index so it can tell
                    // whether it shows the last group.
                    tripsAdapter.tripDetailsList = tripDetailsList


                    // Sorts the trips by start time only when there are two or more. A null
                    // tripList leaves the inner tripList null, and the inner getItemCount does not
                    // accept null.
                    tripsAdapter.tripList =
                        tripDetailsList?.get(position - 1)?.tripList?.run {
                            if (size > 1) {
                                sortedWith(TripStartTimeComparator())

                            } else {
                                toList()
                            }
                        }
                    // Runs after all three fields are set, so the inner list binds against the new
                    // data.
                    tripsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    interface HistoryClickListener {
        fun onTripClicked(model: AldeNexResponse.TripModel)
    }

    companion object {
        /**
         * View types returned by getItemViewType and matched when holders are created and bound.
         */
        const val MONTHLY_REPORT = 0
        const val TRIP_INFO = 1
    }
}
