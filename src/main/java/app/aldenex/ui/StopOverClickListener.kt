/*
 * Marks a tapped stop-over row of AldeNexAdapter as selected when the adapter allows it, choosing
 * the selected icon from the row's behaviour ID before calling the adapter's select.
 */
package app.aldenex.ui

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import suzuki.app.A017.SzkCnnctJp.R

class StopOverClickListener(
  private val owner: AldeNexAdapter,
  private val stopOverViewHolder: AldeNexAdapter.BehaviourViewHolder,
  private val locationCoordinateModel: AldeNexResponse.LocationCoordinateModel,
  private val position: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (owner.selectable) {
      stopOverViewHolder.container.background = androidx.core.content.ContextCompat.getDrawable(owner.context, R.drawable.behaviour_points_background)
      // Only the exact string "1" picks the sudden-start icon, and any other value shows
      // sudden-break.
      val isBehaviour1: Boolean = locationCoordinateModel.behaviourID == "1"
      stopOverViewHolder.icon.setImageResource(if (isBehaviour1) R.mipmap.sudden_start_selected else R.mipmap.sudden_break_selected)
      owner.select(position, locationCoordinateModel, stopOverViewHolder.location.text.toString())
    }
  }
}
