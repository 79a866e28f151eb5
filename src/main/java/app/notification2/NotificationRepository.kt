/*
 * Wraps two ApiService calls, one fetching alert history and one marking notifications read, and
 * turns each ApiResult into a plain value for the caller. Both methods take the same path. A null
 * request skips the network call, so the result stays null and falls through to the else branch,
 * returning null. Success and Cached return their data. Error is logged and returns its error
 * object. Callers get Any? and must check the runtime type to tell data from an error.
 */
package app.notification2

import android.util.Log
import app.network.ApiService
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import app.network.ApiResult

class NotificationRepository constructor(
    val apiRepository: ApiService,
) {
    suspend fun alertHistory(payloadRequest: AlertHistoryRequest?): Any? {
        val result = payloadRequest?.let {
            apiRepository.getAlertHistory(
                payloadRequest = it
            )
        }
        return when (result) {
            is ApiResult.Success -> {
                result.data
            }

            is ApiResult.Cached -> {
                result.data
            }

            is ApiResult.Error -> {
                // The log line reads the first error entry and casts it to ErrorResponse.Error
                // before the error object is returned.
                Log.e("MESSAGE", "alertHistory : HttpServerError : result : ${result.error.error[0] as ErrorResponse.Error}")
                result.error
            }

            else -> null
        }
    }

    suspend fun markRead(payloadRequest: MarkReadRequest?): Any? {
        val result = payloadRequest?.let {
            apiRepository.markNotificationRead(
                payloadRequest = it
            )
        }
        return when (result) {
            is ApiResult.Success -> {
                result.data
            }

            is ApiResult.Cached -> {
                result.data
            }

            is ApiResult.Error -> {
                Log.e("MESSAGE", "alertHistory : HttpServerError : result : ${result.error.error[0] as ErrorResponse.Error}")
                result.error
            }

            else -> null
        }
    }
}
