/*
 * Writes the given checked flag to the repository for the view model's contract id, which is read
 * when run is called, not at construction.
 */
package app.dashboard.work

import com.jalnefen.suzukiconnect.global.jp.data.db.repository.RoeAuthExpiryRepository
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel

class UpdateRoeAuthIsCheckedRoutine(
    private val repository: RoeAuthExpiryRepository,
    private val isChecked: Boolean,
    private val viewModel: DashboardViewModel
) {
    suspend fun run() {
        repository.updateRoeAuthIsCheckedStatus(isChecked, viewModel.contractId)
    }
}
