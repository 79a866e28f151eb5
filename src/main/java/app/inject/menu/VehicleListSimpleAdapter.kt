/*
 * Shows vehicles as rows with brand code and registration number, resetting each row to enabled
 * with its description hidden. For a vehicle whose isPrimaryVehicle is true, the row is dimmed,
 * disabled and labelled unverified when its e-call flag is 0 or its DCM status is not "ACTIVATED".
 * The vehicles list is a public property set directly by callers. Taps go to AdapterClickListener
 * with this adapter, the row position and the value 4.
 */
package app.inject.menu

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBaseBinding
import app.dashboard3.AdapterClickListener
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import dagger.hilt.android.internal.managers.ViewComponentManager
import suzuki.app.A017.SzkCnnctJp.R

class VehicleListSimpleAdapter(
    context: ViewComponentManager.FragmentContextWrapper?,
    val listener: VehicleSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this property does not notify the adapter, so rows refresh only when the caller
     * triggers a notify call after setting it.
     */
    var vehicles: List<PrimaryVehicleResponse.PrimaryVehicleList> = ArrayList()
    private val context: Context? = context

    override fun getItemCount(): Int {
        return vehicles.size
    }

    inner class VehicleViewHolder(val binding: ListItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

    interface VehicleSelectListener {
        fun onVehicleSelected(vehicle: PrimaryVehicleResponse.PrimaryVehicleList)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VehicleViewHolder) {
            val currentData = vehicles[position]
            holder.binding.apply {
                pendingTimeTv.text = currentData.brandCode
                userTitleTv.text = currentData.vrn
                contentLayout.isEnabled = true
                cellContainer.alpha = 1F
                userDescTv.visibility = View.GONE
                // A null or false isPrimaryVehicle skips this block, keeping the enabled state and
                // status set just above.
                if (vehicles[position].isPrimaryVehicle == true) {
                    // Examples: ecallFlag 1 with "ACTIVATED" takes the else branch. ecallFlag 0
                    // dims the row whatever the status. ecallFlag null with any status other than
                    // "ACTIVATED" also dims it, because the status test on its own is enough.
                    if (vehicles[position].ecallFlag!=null && vehicles[position].ecallFlag==0 || vehicles[position].dcmStatus!="ACTIVATED") {
                        contentLayout.isEnabled = false
                        cellContainer.alpha = 0.5F
                        userDescTv.visibility = View.VISIBLE
                        userDescTv.text =
                            context?.resources?.getString(R.string.ecall_status_unverified)
                    } else {
                        contentLayout.isEnabled = true
                        userDescTv.visibility = View.GONE
                    }
                }
                // The listener gets the position at bind time rather than the vehicle, and it is
                // set even when the row has been disabled just above.
                contentLayout.setOnClickListener(AdapterClickListener(this@VehicleListSimpleAdapter,position, 4))

            }
        }
    }

    /**
     * Every row uses the same binding, whatever viewType is passed in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VehicleViewHolder(binding)
    }

}
