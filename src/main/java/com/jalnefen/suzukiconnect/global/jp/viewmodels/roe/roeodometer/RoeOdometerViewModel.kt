package com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.roeodometer

import app.base.WeakRefViewModel
import app.roe.odometer.RoeOdometerCallback
import app.roe.repo.DriverAuthenticationRepository
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.request.EnableRoeRequest
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.EnableRoeResponse

/** Sends the odometer reading that enables driver authentication (RoE). */
class RoeOdometerViewModel(val repository: DriverAuthenticationRepository) : WeakRefViewModel<RoeOdometerCallback>() {

    suspend fun enableRoe(request: EnableRoeRequest) {
        // As in AldeNexViewModel, onLoadingFinished shows the loader before the request and
        // onLoadingStarted hides it after.
        target?.onLoadingFinished()
        val result = repository.enableRoE(request)
        target?.onLoadingStarted()
        when (result) {
            is EnableRoeResponse -> target?.onEnableRoeSuccess(result)
            is ErrorResponse -> target?.onEnableRoeError(result)
        }
    }
}
