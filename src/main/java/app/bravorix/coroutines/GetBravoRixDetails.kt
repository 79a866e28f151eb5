/*
 * Loads details through the repository and hands them to the target. The result is cached in
 * detailResponse only while a target is attached, so with no target the loaded detail is not kept.
 */
package app.bravorix.coroutines

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixDetailResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix.BravoRixViewModel

suspend fun BravoRixViewModel.getBravoRixDetails() {
    if (target != null) target?.onRetry()
    val response = repository.getBravoRixDetails()
    // Any other response type leaves detailResponse unchanged and calls no callback.
    when (response) {
        is BravoRixDetailResponse -> {
            if (target != null) {
                detailResponse = response
                target?.onDetailLoaded(response)
            }
        }
        is ErrorResponse -> {
            if (target != null) {
                // Response code 111035 is not reported to the target
                if (response.error[0].responseCode != 111035) {
                    target?.onDetailError(response)
                }
            }
        }
    }
}
