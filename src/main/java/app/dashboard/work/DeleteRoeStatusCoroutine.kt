/*
 * Removes the locally stored ROE auth expiry record for the view model's current contract, if one
 * exists. The lookup comes first, so a delete is issued only when a record is found; with no
 * record the call does nothing.
 */
package app.dashboard.work

import com.jalnefen.suzukiconnect.global.jp.data.db.repository.RoeAuthExpiryRepository
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel

class DeleteRoeStatusCoroutine(
    private val repository: RoeAuthExpiryRepository,
    private val viewModel: DashboardViewModel
) {

    suspend fun execute() {
        val roeAuthExpiryEntity = repository.getRoeAuthExpiryData(
            viewModel.contractId
        )
        if (roeAuthExpiryEntity != null) {
            repository.deleteRoeStatusById(viewModel.contractId)
        }
    }
}
