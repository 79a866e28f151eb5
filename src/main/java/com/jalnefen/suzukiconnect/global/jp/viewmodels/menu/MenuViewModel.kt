/*
 * Holds state for a VehicleDataListener view: an observable unread count, the selected vehicle's
 * id and VIN, and the primary dealer detail, all set and read by callers.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu

import androidx.lifecycle.MutableLiveData
import app.base.WeakRefViewModel
import app.inject.menu.VehicleDataListener
import app.menu.repo.MenuRepository
import app.session.PrefsStore
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse

class MenuViewModel(
    val preferenceManager: PrefsStore,
    val repository: MenuRepository
) : WeakRefViewModel<VehicleDataListener>() {
    val unreadCount = MutableLiveData<Int>()

    var selectedVehicleId: Int? = null
    var selectedVehicleVin: String? = null

    var primaryDealerDetail: PrimaryVehicleResponse.DealerDetail? = null

}
