/*
 * Shows a list of Vehicle items in a RecyclerView, binding name, number and an image with a car
 * drawable fallback into each row. Row taps go to AdapterClickListener with type 0, which casts
 * back to this adapter, keeps one vehicle selected in vehicles, redraws and calls the
 * OnVehicleClickListener.
 */
package app.dashboard3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractVehicleItemBinding
import app.ui.ImageLoader
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import suzuki.app.A017.SzkCnnctJp.R

// -----------------------------------------------------------
// ADAPTER FOR VEHICLE LIST
// -----------------------------------------------------------
class VehicleListAdapter(
    val context: Context?,
    val listener: OnVehicleClickListener
) : RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder>() {

    /**
     * Replaced by assignment; setting it alone does not redraw any rows.
     */
    var vehicles: List<Vehicle> = ArrayList()


    override fun getItemCount() = vehicles.size

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicle = vehicles[position]
        holder.binding.vehicleName.text = vehicle.vehicleName
        holder.binding.vehicleNumber.text = vehicle.vehileNum.toString()

        // Load the vehicle image, falling back to the car drawable
        ImageLoader.loadImage(
            context,
            holder.binding.vehicleImage,
            vehicle.vehicleImage,
            context?.let {
                // With a null context no fallback drawable is passed to the loader.
                ContextCompat.getDrawable(
                    it,
                    R.drawable.car
                )
            },
            holder.binding.progressBar
        )
        // The click listener keeps the position given at bind time and relies on this adapter's
        // vehicles and listener.
        holder.binding.container.setOnClickListener(AdapterClickListener(this, position, 0))
    }

    inner class VehicleViewHolder(
        val binding: AbstractVehicleItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        val binding = AbstractVehicleItemBinding.inflate(inflater, parent, false)
        return VehicleViewHolder(binding)
    }

    /**
     * As a fun interface it can be supplied as a lambda.
     */
    fun interface OnVehicleClickListener {
        fun onVehicleSelected(vehicle: Vehicle)
    }
}
