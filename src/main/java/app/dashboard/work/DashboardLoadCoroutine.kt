/*
 * Loads the dashboard for the view model's current contract and saves the credentials it returns.
 * It builds a DashBoardRequest from a persistent device id and the contract id, then sends it with
 * a bearer header made from the stored JWT. On success it saves the returned token, the refresh
 * token and the contract id before calling onRefresh and then onDashboardLoaded. On an error it
 * also calls onRefresh first, then onAcFailed unless the first error has code 111035. Preferences
 * are updated even when no callback is set.
 */
package app.dashboard.work

import android.text.TextUtils
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import java.util.UUID

class DashboardLoadCoroutine(private val viewModel: DashboardViewModel) {

    suspend fun execute() {
        // The header uses the token that an earlier successful load saved under "key_jwt_token",
        // so each load authenticates with the token returned by the one before it.
        val rkey = ("Bearer " + viewModel.preferenceManager.getString(
            "key_jwt_token",
            ""
        )) as String
        val request = viewModel.repository
        var deviceID = DashBoardRequest()
        val preferenceHelper = viewModel.preferenceManager
        // Reuse the stored device id, or create and store a new one
        var DeviceId = preferenceHelper.getString(
            "device_id",
            ""
        ).toString()
        // The id is generated only once: the first run stores a random UUID, and every later run
        // reads that same value back and sends it.
        if (DeviceId.isEmpty()) {
            DeviceId = UUID.randomUUID().toString();
            preferenceHelper.putString(
                "device_id",
                DeviceId
            )
        }
        deviceID.deviceId = DeviceId
        deviceID.contract_id = viewModel.contractId
        val serviceResult = request.dashboard(deviceID, rkey)
        when (serviceResult) {
            is DashBoardResponse -> {
                // The first operand alone decides, so any non-null tkn, even an empty one,
                // replaces the stored token; when data or tkn is null, the previous token stays.
                if (null != serviceResult.result.data?.tkn || !TextUtils.isEmpty(
                        serviceResult.result.data?.tkn
                    )
                ) {
                    preferenceHelper.putString(
                        "key_jwt_token",
                        serviceResult.result.data?.tkn
                    )
                }

                if (null != serviceResult.result.data?.refreshToken || !TextUtils.isEmpty(
                        serviceResult.result.data?.refreshToken
                    )
                ) {
                    preferenceHelper.putString(
                        "refresh_token",
                        serviceResult.result.data?.refreshToken
                    )
                }

                val message = "dashboardsuccess selectedContractId : " + viewModel.contractId
                // The contract id is saved only when set, and it is the value
                // AddOrUpdateUserConsentCoroutine later reads from "contract_id".
                if (viewModel.contractId != null) {
                    val contractID = viewModel.contractId?.toString()
                    preferenceHelper.putString(
                        "contract_id",
                        contractID
                    )
                }

                // onRefresh is always called before the result callback, on both the success and
                // the error paths.
                if (viewModel.callback != null) {
                    viewModel.callback?.onRefresh()
                    viewModel.callback?.onDashboardLoaded(serviceResult);
                }
            }
            is ErrorResponse -> {
                if (viewModel.callback != null) {
                    viewModel.callback?.onRefresh()
                    // As in the other dashboard coroutines, code 111035 in the first error entry
                    // skips the failure callback.
                    if (serviceResult.error[0].responseCode != 111035) {
                        viewModel.callback?.onAcFailed(serviceResult)
                    }
                }
            }
            else -> {
                val message = "dashboard failure else : result : " + serviceResult
                if (viewModel.callback != null) {
                    viewModel.callback?.onRefresh()
                    if (serviceResult != null) {
                        val response = (serviceResult as ErrorResponse)
                        if (response.error[0].responseCode != 111035) {
                            viewModel.callback?.onAcFailed(response)
                        }
                    }
                }
            }
        }
    }

}
