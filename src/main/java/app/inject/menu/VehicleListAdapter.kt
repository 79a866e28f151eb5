/*
 * Shows a list of vehicles in RecyclerView rows, all built from the same list-item binding, with
 * the adapter's mode deciding what text appears under each vehicle's brand code and registration
 * number. A caller swaps in the whole list and the mode through updateVehicles, which rebinds
 * every row. onBindViewHolder first resets each row to enabled and fully opaque, because holders
 * are recycled. It then fills the row for the current mode and, in every mode except 4, passes the
 * row to applyEcallWarning, which may dim and disable it. A tap on a row goes to
 * ActionClickListener with this adapter and that row's vehicle.
 */
package app.inject.menu

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.i_2
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBaseBinding
import app.dashboard.ActionClickListener
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import dagger.hilt.android.internal.managers.ViewComponentManager
import suzuki.app.A017.SzkCnnctJp.R

class VehicleListAdapter(
    context: ViewComponentManager.FragmentContextWrapper?,
    internal val listener: VehicleSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by updateVehicles. It starts empty, so getItemCount returns 0 until the
     * first update.
     */
    private var vehicles: List<PrimaryVehicleResponse.PrimaryVehicleList> = ArrayList()
    private val context: Context? = context
    /**
     * Picks the row layout in onBindViewHolder: 0 shows a guest-count line, 1 and 2 hide the
     * description, 3 shows a status line from roeNewModel, and 4 hides the description and skips
     * the e-call check. Any other value sets no text on the row.
     */
    private var mode: Int = 0

    /**
     * The list is replaced without diffing, so notifyDataSetChanged rebinds every visible row.
     */
    fun updateVehicles(list: List<PrimaryVehicleResponse.PrimaryVehicleList>, listener: VehicleSelectListener, mode: Int) {
        vehicles = list
        this.mode = mode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    inner class VehicleViewHolder(val binding: ListItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

    interface VehicleSelectListener {
        fun onVehicleSelected(vehicle: PrimaryVehicleResponse.PrimaryVehicleList)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentData = vehicles[position]
        if (holder is VehicleViewHolder) {
            holder.binding.apply {

                // The listener receives the bound vehicle itself, not the position, along with
                // this adapter.
                holder.binding.contentLayout.setOnClickListener(ActionClickListener(8,this@VehicleListAdapter,currentData))
                // This reset has to come before the mode branch, because a recycled holder may
                // still be dimmed and disabled by applyEcallWarning from the vehicle it showed
                // before.
                contentLayout.isEnabled = true
                cellContainer.alpha = 1F


                when (mode) {
                    0 -> {
                        pendingTimeTv.text = currentData.brandCode
                        userTitleTv.text = currentData.vrn
                        userDescTv.visibility = View.VISIBLE
                        context?.run {
                            // A count of 0 or less shows the not-registered text. A positive
                            // count, for example 2, is formatted into the registered string. When
                            // context is null, the text is left as it was.
                            if (currentData.guestCount != null && currentData.guestCount!! <= 0) {
                                userDescTv.text = resources.getString(R.string.secondary_user_not_register)
                            } else {
                                userDescTv.text = String.format(
                                    resources.getString(R.string.secondary_user_register),
                                    currentData.guestCount
                                )
                            }
                        }

                        // This runs after the guest text is set, so the e-call description
                        // replaces that text when the warning applies.
                        holder.applyEcallWarning(currentData)
                    }

                    1 -> {
                        pendingTimeTv.text = currentData.brandCode
                        userTitleTv.text = currentData.vrn
                        userDescTv.visibility = View.GONE
                        holder.applyEcallWarning(currentData)
                    }

                    2 -> {
                        pendingTimeTv.text = currentData.brandCode
                        userTitleTv.text = currentData.vrn
                        userDescTv.visibility = View.GONE
                        holder.applyEcallWarning(currentData)
                    }
                    3 -> {
                        pendingTimeTv.text = currentData.brandCode
                        userTitleTv.text = currentData.vrn
                        userDescTv.visibility = View.VISIBLE
                        // Status 1 or 2 passes the expiry date and two patterns, one date-time and
                        // one date-only, to i_2.f. The result goes after two spaces into the
                        // expiring-soon string. Status 0 shows the expired text and 3 the
                        // unobtained text. A null or other status leaves the text unchanged.
                        when (currentData.roeNewModel?.roEStatus) {
                            1, 2 -> {
                                userDescTv.text = String.format(
                                    context!!.resources.getString(R.string.roe_menu_expires_soon),
                                    "  " + i_2.f(
                                        "yyyy/MM/dd HH:mm:ss","yyyy/MM/dd", currentData.roeNewModel?.expiryDate!!)
                                )
                            }
                            0 -> {
                                userDescTv.text = String.format(
                                    context!!.resources.getString(R.string.roe_expired_model)
                                )
                            }
                            3->{
                                userDescTv.text = context!!.getString(R.string.roe_unobtained)
                            }
                        }
                        holder.applyEcallWarning(currentData)
                    }
                    // Mode 4 never calls applyEcallWarning, so these rows stay enabled and opaque
                    // after the reset.
                    4 -> {
                        pendingTimeTv.text = currentData.brandCode
                        userTitleTv.text = currentData.vrn
                        userDescTv.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * There is one view type, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VehicleViewHolder(binding)
    }

    /**
     * Acts only when isPrimary is 1 and either ecallFlag is 0 or dcmStatus is not "ACTIVATED".
     * Because && binds tighter than ||, a null ecallFlag on its own does not trigger it. For
     * example, isPrimary 1 with ecallFlag 1 and "ACTIVATED" stays enabled, while isPrimary 1 with
     * ecallFlag null and dcmStatus null is dimmed, since null is not "ACTIVATED". Rows for
     * vehicles that are not primary are never changed here.
     */
    fun RecyclerView.ViewHolder.applyEcallWarning(currentData: PrimaryVehicleResponse.PrimaryVehicleList) {
        if (this is VehicleViewHolder) {
            // if user primary vehicle and found unverified ecall status then changes ui

            if (currentData.isPrimary == 1 && (currentData.ecallFlag != null && currentData.ecallFlag == 0 || currentData.dcmStatus != "ACTIVATED")
            ) {
                binding.apply {
                    // A disabled view does not pass clicks to its listener, so the
                    // ActionClickListener set in onBindViewHolder stops firing for this row.
                    contentLayout.isEnabled = false
                    cellContainer.alpha = 0.5F
                    userDescTv.visibility = View.VISIBLE
                    userDescTv.text =
                        context?.resources?.getString(R.string.ecall_description)
                }
            }
        }
    }
}
