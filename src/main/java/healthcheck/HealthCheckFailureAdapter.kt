/*
 * Shows vehicle health failure items in a RecyclerView, one image-and-text row per item. Callers
 * assign the items list, and onBindViewHolder reads the item at the given position. It fills the
 * title and subtitle from name and explanation, colours the title by whether the item code is in a
 * fixed warning set, and picks an icon by item code, falling back to an empty drawable.
 */
package healthcheck

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse
import java.util.ArrayList
import suzuki.app.A017.SzkCnnctJp.R

class HealthCheckFailureAdapter(val context: Context) : RecyclerView.Adapter<HealthCheckFailureAdapter.HealthItemViewHolder>() {

    /**
     * items is a plain var, so assigning a new list does not notify the adapter; the caller has to
     * trigger a refresh. Entries may be null, and a null entry gets the non-warning colour and the
     * empty drawable.
     */
    var items: List<VehicleHealthStatusResponse.FailureItem?> = ArrayList<VehicleHealthStatusResponse.FailureItem>()

    inner class HealthItemViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to the RecyclerView, while the parent still
        // supplies layout params.
        val binding =
            ImageTextBinding.inflate(inflater, parent, false)
        return HealthItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HealthItemViewHolder, position: Int) {
        // getItemCount sets the range of position, so it stays between 0 and items.size - 1.
        val item = this.items[position]
        val binding = holder.binding

        // Rows are recycled, so a null name leaves the title text from the item this holder showed
        // before; the subtitle behaves the same way.
        item?.name?.let { binding.titleText.text = it }

        item?.explanation?.let { binding.subtitleText.text = it }

        // The codes match exactly and are case-sensitive. For example, "BRAKE" gives true and the
        // error colour, while "ABS" or a null item gives false and the health-check colour.
        val warningTestByType = when (item?.itemCode) {
            "OIL-PRES", "CHARGE", "HOT-TEMP", "AB", "EPB", "EVHEV-SYS", "BRAKE" -> true
            else -> false
        }
        binding.titleText.setTextColor(
            if (warningTestByType) {
                ContextCompat.getColor(context, R.color.pin_color_error)
            } else {
                ContextCompat.getColor(context, R.color.healthCheck_abs_color)
            }
        )

        // The first matching branch wins. "GPF" and "DPF" share one icon, and so do "A-STOP FAIL"
        // and "A-STOP-FAIL". Any unlisted or null code gets the empty drawable, which replaces the
        // icon a recycled row last showed.
        when (item?.itemCode) {
            "CK-ENGINE" -> ContextCompat.getDrawable(context,R.drawable.ic_icon_ck_engine_bold)
            "OIL-PRES" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_oil_press)
            "CHARGE" -> ContextCompat.getDrawable(context, R.drawable.ic_charge32)
            "HOT-TEMP" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_hot_temp)
            "EPS" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_eps)
            "TM-FAIL" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_t_m_fail)
            "AB" -> ContextCompat.getDrawable(context, R.drawable.ic_airbag32)
            "BRAKE" -> ContextCompat.getDrawable(context, R.drawable.ic_brake)
            "ABS" -> ContextCompat.getDrawable(context, R.drawable.ic_abs_icon)
            "ESP-ACT-WARN" -> ContextCompat.getDrawable(context, R.drawable.ic_esp_icon)
            "eCall" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_ecall
            )
            "A-STOP FAIL" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_a_stop_fail
            )
            "AVAS-OFF" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_avas_off
            )
            "AHB-W" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_lighting)
            "EVHEV-SYS" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_ev_hev_sys
            )
            "CNG" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_cng)
            "ACC-FAIL" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_acc_fail
            )
            "LKAS-FAIL" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_lkas_fail
            )
            "EPS" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_eps)
            "EPB" -> ContextCompat.getDrawable(context, R.drawable.ic_parking)
            "A-LEVELING" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_a_leveling
            )
            "LED-H" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_ledheadlamp
            )
            "GPF" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_gpf)
            "DPF" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_gpf)
            "WATER-F" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_water_f)
            "4WD-FAIL" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_wd_warning_light
            )
            "A-STOP-FAIL" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_a_stop_fail
            )
            "TPMS" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_tpms)
            "AEB-OPERATE" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_aeb_operate
            )
            "B-AEB" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_back_aeb
            )
            "LDW-OPERATE" -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_ldw_operate
            )
            "BSW" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_bsw)
            "RCTA" -> ContextCompat.getDrawable(context, R.drawable.ic_icon_rcta_off)
            "BRAKE-ORNG" -> ContextCompat.getDrawable(
                context,
                R.drawable.brake_system
            )
            else -> ContextCompat.getDrawable(context, R.drawable.empty_drawable)
        }.also {
            // getDrawable can return null, and in that case the image view is cleared.
            binding.imageView.setImageDrawable(it)
        }
    }

    override fun getItemCount(): Int {
        // This count sets the positions onBindViewHolder is asked for, and it comes from whatever
        // list is in items now.
        return this.items.size
    }
}
