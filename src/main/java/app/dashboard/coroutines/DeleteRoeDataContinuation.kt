/*
 * Fetches the ROE records and then deletes all of them, suspending on each repository call in
 * turn.
 */
package app.dashboard.coroutines

import com.jalnefen.suzukiconnect.global.jp.data.db.repository.RoeAuthExpiryRepository

/**
 * Extracted from DashboardActivityViewModel
 */
suspend fun deleteRoeDataContinuation(repository: RoeAuthExpiryRepository){
        repository.getRoeRecords()
        repository.deleteAllRecords()
    }
