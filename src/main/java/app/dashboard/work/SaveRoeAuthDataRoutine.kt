/*
 * Stamps the current moment as local wall-clock text and passes it, the view model's contract id
 * and the constructor's access flag to the repository in a single suspend call.
 */
package app.dashboard.work

import com.jalnefen.suzukiconnect.global.jp.data.db.repository.RoeAuthExpiryRepository
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// ─── saveRoeAuthData ──────────────────────────────────────────────────────────
// Saves the current local date and time together with the view model's
// contract id in the Room store.
class SaveRoeAuthDataRoutine(
    private val repository: RoeAuthExpiryRepository,
    private val viewModel: DashboardViewModel,
    private val isListApiHasRoeAccess: Boolean
) {
    suspend fun run() {
        // HH gives 24-hour hours, so an afternoon stamp reads 15:xx:xx rather than 03:xx:xx.
        val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        outputFormat.timeZone = TimeZone.getDefault()
        val currentDateAndTime = outputFormat.format(Date())
        repository.saveRoeAuthDataToRoom(
            currentDateAndTime,
            viewModel.contractId,
            isListApiHasRoeAccess
        )
    }
}
