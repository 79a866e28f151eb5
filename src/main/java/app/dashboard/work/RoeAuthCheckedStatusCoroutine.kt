/*
 * Reads the ROE auth expiry record for the view model's current contract from the local repository
 * and publishes it to viewModel.roeAuthExpiry. Whatever the lookup returns is posted unchanged,
 * including null when no record exists.
 */
package app.dashboard.work

import com.jalnefen.suzukiconnect.global.jp.data.db.repository.RoeAuthExpiryRepository
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel

//  Current ROE status checked from local database.
internal class RoeAuthCheckedStatusCoroutine(
    private val repository: RoeAuthExpiryRepository,
    private val viewModel: DashboardViewModel
) {

    suspend fun execute() {
        viewModel.roeAuthExpiry.postValue(
            repository.getRoeAuthExpiryData(
                viewModel.contractId
            )
        )
    }
}
