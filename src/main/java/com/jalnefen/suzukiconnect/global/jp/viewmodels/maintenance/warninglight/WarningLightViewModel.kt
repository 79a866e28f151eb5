package com.jalnefen.suzukiconnect.global.jp.viewmodels.maintenance.warninglight

import app.base.WeakRefViewModel
import app.inject.warninglight.VehicleHealthView
import app.session.DemoModePrefs
import app.warninglight.repo.VehicleHealthRepository
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse

/**
 * prefHelper is a constructor parameter only, not a stored property.
 */
class WarningLightViewModel(val repository: VehicleHealthRepository, prefHelper: DemoModePrefs) :
    WeakRefViewModel<VehicleHealthView>() {

    private val tag = "WarningLightViewModel"

    /** The screen this view model reports to (its target). */
    fun getHealthView(): VehicleHealthView? = target

    var isDataLoaded = false

    /**
     * Both detail fields stay null until a caller assigns them.
     */
    var callCenterDetail: VehicleHealthStatusResponse.CallCenterDetail? = null

    var dealerDetail: VehicleHealthStatusResponse.DealerDetail? = null

}
