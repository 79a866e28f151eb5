/*
 * Shows vehicles as a single-choice radio list in a RecyclerView, with one RadioOptionBaseBinding
 * row per entry. The selected state lives on each Vehicle object in vehicles. Any selection clears
 * every flag, sets the tapped one and redraws the whole list. Row taps and radio taps both follow
 * this path.
 */
package app.ui.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioOptionBaseBinding
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle

class VehicleFilterAdapter(
    context: Context?,
    fragment: OnVehicleSelectedListener?
) : RecyclerView.Adapter<VehicleFilterAdapter.VehicleViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter; the caller must trigger a refresh
     * afterwards.
     */
    var vehicles: List<Vehicle> = ArrayList()
    val listener: OnVehicleSelectedListener? = fragment

    // Interface for handling vehicle selection
    interface OnVehicleSelectedListener {
        fun onVehicleSelected(vehicle: Vehicle)
    }

    //Holds the item view binding for each vehicle item
    inner class VehicleViewHolder(val binding: RadioOptionBaseBinding)
        : RecyclerView.ViewHolder(binding.root)

    //Marks the selected vehicle
    fun selectVehicle(position: Int) {
        vehicles.forEach {
            if (it.selected) it.selected = false
        }

        /**
         * position must be a valid index into vehicles, otherwise an IndexOutOfBoundsException is
         * thrown.
         */
        vehicles[position].selected = true
        /**
         * Rebinding every row is what unchecks the previously selected radio button.
         */
        notifyDataSetChanged()
    }

    //Vehicle list size
    override fun getItemCount(): Int {
        return vehicles.size
    }

    //Creates a view holder with item binding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = RadioOptionBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VehicleViewHolder(binding)
    }

    //Displays vehicle name, registration number
    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val itemVehicle = vehicles[position]

        holder.binding.apply {

            titleText.text = itemVehicle.vehicleName
            // Example: a vehileNum of "AB12" is shown as "(AB12)".
            subtitleText.text = "(${itemVehicle.vehileNum})"


            val isSelected = vehicles[position].selected

            // Setting isChecked from the model on every bind keeps recycled views from showing
            // another row's state.
            radioButton.isChecked = isSelected

            // The first row never shows a subtitle, whatever its vehileNum holds.
            subtitleText.visibility = if (position == 0)
                View.GONE
            else View.VISIBLE

            // Does the same as selectVehicle(position), using the position captured at bind time.
            radioButton.setOnClickListener {
                vehicles.forEach {
                    if (it.selected) it.selected = false
                }
                vehicles[position].selected = true
                notifyDataSetChanged() }

            // Tapping anywhere on the row container selects it as well.
            container.setOnClickListener { selectVehicle(position) }

             }
    }

}
