/*
 * Marks a tapped end-point row of AldeNexAdapter as selected, then reports its position,
 * coordinate model and shown location text to the adapter.
 */
package app.aldenex.ui

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import suzuki.app.A017.SzkCnnctJp.R

class EndLocationClickListener(
  private val owner: AldeNexAdapter,
  private val endLocationViewHolder: AldeNexAdapter.EndViewHolder,
  private val position: Int,
  private val model: AldeNexResponse.LocationCoordinateModel
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // When the adapter is not selectable, the click does nothing: there is no restyle and no
    // select call.
    if (owner.selectable) {
      endLocationViewHolder.container.background = androidx.core.content.ContextCompat.getDrawable(owner.context, R.drawable.behaviour_start_end_background)
      endLocationViewHolder.icon.setImageResource(R.mipmap.end_point_selected)
      owner.select(position, model, endLocationViewHolder.location.text.toString())
    }
  }
}
