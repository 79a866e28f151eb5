/*
 * Handles clicks on the odometer screen, with the action fixed when the listener is built. Action
 * 0 navigates up. Action 1 builds an enable request from the current UTC time, the fragment's
 * contract id and the odometer text, then launches viewModel.enableRoe in the view-model scope.
 * Any other value dismisses the fragment's dialog and clears it. Before building the request,
 * action 1 makes sure a shared ContextHolder exists.
 */
package app.roe.odometer

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.context.ContextHolder
import com.jalnefen.suzukiconnect.global.jp.data.roe.request.EnableRoeRequest
import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

class RoeOdometerClickListener(
    private val fragment: RoeOdometerFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.view?.let { Navigation.findNavController(it).navigateUp() }
            }
            1 -> {
                // Does nothing when the fragment has no activity.
                fragment.activity?.let {
                    val ctx = fragment.requireDashboardActivity()
                    // Create the shared holder once
                    if (ContextHolder.instance == null) {
                        // The second null check inside the lock stops two threads that both passed
                        // the outer check from each creating a holder.
                        synchronized(ContextHolder.lock) {
                            if (ContextHolder.instance == null) {
                                ContextHolder.instance = ContextHolder(ctx)
                            }
                        }
                    }
                    ContextHolder.instance!!
                    val request = EnableRoeRequest()
                    // The formatter is set to UTC, so eventDate holds UTC clock time in this
                    // pattern whatever the device's time zone.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    val formattedDate: String = sdf.format(Date())
                    request.eventDate = formattedDate
                    request.contractID = fragment.contractId
                    request.odometerReading = fragment.mFragmentRoeOdometerBinding.editText.text.toString()
                    val viewModel = fragment.viewModel
                    // The call runs in viewModelScope, so it is cancelled only when the view model
                    // is cleared, not when this view goes away.
                    viewModel.viewModelScope.launch {
                        viewModel.enableRoe(request)
                    }
                }
            }
            else -> {
                // Close the dialog.
                fragment.dialog?.dismiss()
                // Cleared after dismissal so the fragment no longer keeps a reference to the
                // dismissed dialog.
                fragment.dialog = null
            }
        }
    }
}
