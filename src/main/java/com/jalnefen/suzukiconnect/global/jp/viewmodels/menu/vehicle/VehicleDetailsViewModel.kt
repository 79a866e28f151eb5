/*
 * Holds the selected vehicle's id and its GetRoeResponse for a VehicleDetailsListener target, with
 * the prefs store and both repositories exposed as properties.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle

import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import app.dashboard2.DashboardRepository
import app.secondaryuser.repo.SecondUserSettingsRepository
import app.session.PrefsStore
import app.vehicle.VehicleDetailsListener

class VehicleDetailsViewModel(
    val preferenceManager: PrefsStore,
    val repository: SecondUserSettingsRepository,
    val useCase: DashboardRepository
) : WeakRefViewModel<VehicleDetailsListener>() {

    /**
     * Null until a screen assigns it.
     */
    var vehicleId: Int? = null
    var roeResponse: GetRoeResponse? = null
}
