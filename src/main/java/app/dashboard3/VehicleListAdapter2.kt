/*
 * Shows each Vehicle from the given list as one single-text row with its vehicleName.
 */
package app.dashboard3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import app.binding.SingleTextBinding

/**
 * RecyclerView adapter for rendering the Vehicle list. One model field at text view
 */
class VehicleListAdapter2(private val vehicles: ArrayList<Vehicle>) :
    RecyclerView.Adapter<VehicleListAdapter2.VehicleViewHolder>() {
    override fun getItemCount(): Int {
        // The count comes from the list passed in, so the caller must notify the adapter after
        // changing that list.
        return vehicles.size
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicle = vehicles[position]
        // A null vehicle or name leaves the text unchanged, so a recycled row keeps the name from
        // its earlier binding.
        vehicle?.vehicleName?.also {
            holder.binding.textView.text = it
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated with attachToRoot set to false because RecyclerView attaches the row
        // itself.
        val binding = SingleTextBinding.inflate(inflater, parent, false)
        return VehicleViewHolder(binding)
    }

    inner class VehicleViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)
}
