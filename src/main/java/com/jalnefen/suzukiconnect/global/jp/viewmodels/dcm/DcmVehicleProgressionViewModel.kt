/*
 * Asks the telematics source for the status of the vehicle in vehicleId and reports the result to
 * the listener in target. The call runs in viewModelScope. An ErrorResponse goes to onError unless
 * its first error has code 111035, a DcmStatusResponse goes to onStatusResponse, and any other
 * non-null result is treated as an ErrorResponse.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.dcm.repo.DcmTelematicsSource
import app.livedata.DcmResponseListener
import app.session.PrefsStore
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmRequest
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmStatusResponse
import kotlinx.coroutines.launch
import java.math.BigInteger

class DcmVehicleProgressionViewModel constructor(
    private val dcmRepository: DcmTelematicsSource,
    preferenceManager: PrefsStore,

    ) :
    WeakRefViewModel<DcmResponseListener>() {

    /**
     * Set this before calling fetchDcmTelematicsStatus. It is wrapped in a DcmRequest as it
     * stands, null included.
     */
    var vehicleId: BigInteger? = null

    fun fetchDcmTelematicsStatus() {
        viewModelScope.launch {
            val response = dcmRepository.dcmTelematicsStatus(DcmRequest(vehicleId))
            if (response is ErrorResponse) {
                if (target != null)
                    // Only the first error's responseCode is read, so the error list must not be
                    // empty.
                    when (response.error[0].responseCode) {
                        // Code 111035 ends the call with no callback at all.
                        111035 -> {
                        }
                        else -> target?.onError(response)
                    }

            } else if (response is DcmStatusResponse) {
                if (target != null)
                    target?.onStatusResponse(response)
            } else {
                // With no listener attached, or with a null response, nothing is reported.
                if (target != null) {
                    response?.let {
                        it as ErrorResponse
                        when (it.error[0].responseCode) {
                            111035 -> {
                            }
                            else -> target?.onError(it)
                        }

                    }
                }
            }
        }
    }
}
