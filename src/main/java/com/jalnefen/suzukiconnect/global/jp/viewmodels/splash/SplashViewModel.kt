package com.jalnefen.suzukiconnect.global.jp.viewmodels.splash

import app.base.WeakRefViewModel
import app.session.PrefsStore
import app.splash.SplashDataSource
import app.splash2.VehicleDetailsContinuation
import callbacks.VehicleDetailsListener

/**
 * The splash screen's view model: reads the stored onboarding and login flags and, for a signed-in
 * user, loads the user and vehicle details for the listener (the SplashFragment).
 */
class SplashViewModel(
    val repository: SplashDataSource,
    val preferenceManager: PrefsStore
) : WeakRefViewModel<VehicleDetailsListener>() {

    fun getVehicleDetailsListener(): VehicleDetailsListener? = target

    /** Loads the vehicle details and hands the reply or the error to the listener. */
    suspend fun fetchAccessToken() {
        VehicleDetailsContinuation(this).load()
    }
}
