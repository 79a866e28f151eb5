/*
 * Handles clicks on the geofence list screen in two modes chosen by actionType: toggling the list
 * between edit and normal display, or closing the fragment's error dialog. The header label's
 * current text decides which way the edit toggle goes. The view model's loaded flag records the
 * new mode, and the fragment switches each row's delete and next icons. The add-geofence row after
 * the last item is hidden while editing and shown again afterwards.
 */
package app.geofence.list

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import suzuki.app.A017.SzkCnnctJp.R

class GeoFenceClickListener(
    val fragment: GeoFenceListFragment,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 toggles edit mode, any other value dismisses the error dialog
        when (actionType) {
            0 -> {
                var addGeoFenceBtnLayout: ConstraintLayout? = null
                // With an empty list nothing happens at all, so the header label keeps its text.
                if (fragment.getViewModel().buildSortedCombinedList().size > 0) {
                    // the add-geofence row follows the last geofence in the list
                    val postion: Int = fragment.getViewModel().buildSortedCombinedList().size
                    // If the label still shows the edit string, the list is in normal mode and is
                    // switched into edit mode.
                    if (fragment.dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)?.text == fragment.activity?.resources?.getString(
                            R.string.edit
                        )
                    ) {
                        fragment.dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)
                            ?.setText(
                                fragment.activity?.resources?.getString(R.string.done_complete)
                            )
                        fragment.getViewModel().loaded = true
                        for (index in 0 until fragment.getViewModel().buildSortedCombinedList().size) {
                            // Only geofences whose createdTypeValue is true get the delete and
                            // next icons; all others have them hidden.
                            if (fragment.getViewModel().buildSortedCombinedList()[index].createdTypeValue == true) {
                                fragment.setDeleteAndNextIconVisibility(index, true)
                            } else {
                                fragment.setDeleteAndNextIconVisibility(index, false)
                            }
                        }
                        // findViewHolderForAdapterPosition returns null when that row is not laid
                        // out, so the add row is then left unchanged.
                        addGeoFenceBtnLayout = fragment.fragmentBinding?.footerDivider?.findViewById<RecyclerView>(
                            R.id.rcwGeofences
                        )
                            ?.findViewHolderForAdapterPosition(postion)?.itemView
                            ?.findViewById<ConstraintLayout>(R.id.layoutAddGeoFenceView)
                        addGeoFenceBtnLayout?.visibility = View.GONE
                    } else {
                        fragment.getViewModel().loaded = false
                        fragment.dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)
                            ?.setText(
                                fragment.activity?.resources?.getString(R.string.edit)
                            )
                        // Leaving edit mode hides the icons on every row, whatever its type.
                        for (index in 0 until fragment.getViewModel().buildSortedCombinedList().size) {
                            fragment.setDeleteAndNextIconVisibility(index, false)
                        }
                        addGeoFenceBtnLayout = fragment.fragmentBinding?.footerDivider?.findViewById<RecyclerView>(
                            R.id.rcwGeofences
                        )?.findViewHolderForAdapterPosition(postion)?.itemView
                            ?.findViewById<ConstraintLayout>(R.id.layoutAddGeoFenceView)
                        addGeoFenceBtnLayout?.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                fragment.errorDialog?.dismiss()
                // Clearing the reference makes a repeated click a no-op through the safe call
                // above.
                fragment.errorDialog = null
            }
        }
    }
}
