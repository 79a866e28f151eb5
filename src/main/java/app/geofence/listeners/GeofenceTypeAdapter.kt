/*
 * Lists the geofence notification types so one can be chosen, and reports the chosen type's code
 * through onTypeSelected. Each row's string is compared with the localized type titles. A match
 * sets the row's icon, title and description and picks the code AREA_OUT, AREA_IN or AREA_NON_EXT.
 * geofenceTypeArray must be assigned before the RecyclerView first asks for its size.
 */
package app.geofence.listeners

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import compat.ColorResources
import suzuki.app.A017.SzkCnnctJp.R

class GeofenceTypeAdapter(activity: FragmentActivity?) : RecyclerView.Adapter<GeofenceTypeAdapter.TypeViewHolder>() {

    private val context: Context? = activity

    /**
     * Receives the type code, not the displayed title.
     */
    var onTypeSelected: ((String) -> Unit)? = null

    /**
     * Reading it before it is assigned, for example when getItemCount is called, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var geofenceTypeArray: ArrayList<String>

    override fun getItemCount() = geofenceTypeArray.size

    override fun onBindViewHolder(typeHolder: TypeViewHolder, position: Int) {
        val item = geofenceTypeArray[position]
        // Empty or unmatched strings keep this default, so clicking them still reports AREA_IN,
        // and the view holder is not re-bound.
        var type = "AREA_IN"
        if (!TextUtils.isEmpty(item)) {
            // Matching uses the exact localized title, so the array must hold those same resource
            // strings.
            if (item == context?.resources?.getString(R.string.area_out_notification)) {
                bindTypeView(typeHolder,
                        R.drawable.ic_geofence_type_out,
                        context?.resources?.getString(R.string.area_out_notification).toString(),
                        context?.resources?.getString(R.string.notify_when_vehicle_goes_outside_of_the_area_in_specified_timeframe)!!)
                type = "AREA_OUT"
            } else if (item == context?.resources?.getString(R.string.area_in_notification)) {
                bindTypeView(typeHolder,
                        R.drawable.ic_geofence_type_in,
                        context?.resources?.getString(R.string.area_in_notification).toString(), context?.resources?.getString(
                        R.string.notify_when_vehicle_goes_inside_of_the_area_in_specified_timeframe)!!)
                type = "AREA_IN"
            } else if (item == context?.resources?.getString(R.string.area_non_existence_notification)) {
                bindTypeView(typeHolder,
                        R.drawable.ic_geofence_area_non_existence,
                        context?.resources?.getString(R.string.area_non_existence_notification).toString(), context?.resources?.getString(
                        R.string.notify_if_the_vehicle_is_not_in_the_area_at_specified_time)!!)
                type = "AREA_NON_EXT"
            }
        }

        // Reports the code chosen at bind time for this row.
        typeHolder.cardView.setOnClickListener { onTypeSelected?.invoke(type) }


    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): TypeViewHolder {
        // Inflates with the adapter's activity context rather than the parent's.
        val view = LayoutInflater.from(context).inflate(R.layout.geofence_type_list_item, container, false)
        return TypeViewHolder(view)
    }

    /**
     * Clears the icon when either the context or the resource id is null.
     */
    fun bindTypeView(typeHolder: TypeViewHolder, iconRes: Int?, title: String?, desc: String?) {
        typeHolder.typeTitle.text = title
        typeHolder.typeDesc.text = desc
        typeHolder.typeIcon.setImageDrawable(if (context != null && iconRes != null) ColorResources.DrawableLoader.getDrawable(context, iconRes) else null)

    }


    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class TypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = itemView.findViewById(R.id.cvMain)
        val typeIcon: ImageView = itemView.findViewById(R.id.ivType)
        val typeDesc: TextView = itemView.findViewById(R.id.tvTypeDesc)
        val typeTitle: TextView = itemView.findViewById(R.id.tvTypeTitle)

    }
}
