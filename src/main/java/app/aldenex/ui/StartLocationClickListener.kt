/*
 * Marks a tapped start-point row of AldeNexAdapter as selected, using the same background as end
 * rows but the start-point icon.
 */
package app.aldenex.ui

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import suzuki.app.A017.SzkCnnctJp.R

class StartLocationClickListener(
  private val owner: AldeNexAdapter,
  private val startLocationViewHolder: AldeNexAdapter.StartViewHolder,
  private val position: Int,
  private val model: AldeNexResponse.LocationCoordinateModel
) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (owner.selectable) {
      startLocationViewHolder.container.background = androidx.core.content.ContextCompat.getDrawable(owner.context, R.drawable.behaviour_start_end_background)
      startLocationViewHolder.icon.setImageResource(R.mipmap.start_point_selected)
      // Passes the label as the view currently shows it, not a value taken from the model.
      owner.select(position, model, startLocationViewHolder.location.text.toString())
    }
  }
}
