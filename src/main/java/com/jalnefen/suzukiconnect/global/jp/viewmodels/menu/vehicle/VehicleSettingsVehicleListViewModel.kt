/*
 * Holds the vehicle list for a PrimaryVehicleCallback target.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle

import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import java.util.ArrayList
import app.menu.repo.MenuRepository
import app.session.PrefsStore
import app.vehicle.PrimaryVehicleCallback

class VehicleSettingsVehicleListViewModel(
    preferenceManager: PrefsStore,
    val repository: MenuRepository
) : WeakRefViewModel<PrimaryVehicleCallback>() {

    /**
     * Starts as an empty list rather than null, so readers can iterate over it without a null
     * check.
     */
    var vehicles: List<PrimaryVehicleResponse.PrimaryVehicleList> = ArrayList()
}
