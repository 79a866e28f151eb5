/*
 * Merges the primary and secondary vehicle lists into one list. First it sets each entry's
 * isPrimary flag to 1 or 0 so callers can tell the two apart.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings

import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import app.menu.repo.MenuRepository
import app.secondaryuser.PrimaryVehicleListener
import app.session.PrefsStore

class VehicleListViewModel(
    preferenceManager: PrefsStore,
    val repository: MenuRepository
) : WeakRefViewModel<PrimaryVehicleListener>() {

    var dealerDetail: PrimaryVehicleResponse.DealerDetail? = null
    var primaryVehicles: MutableList<PrimaryVehicleResponse.PrimaryVehicleList>? = ArrayList()
    var secondaryVehicles: MutableList<PrimaryVehicleResponse.PrimaryVehicleList>? = ArrayList()
    /**
     * The same instance is cleared and refilled on every call and then returned, so a list
     * returned earlier changes too.
     */
    val allVehicles = ArrayList<PrimaryVehicleResponse.PrimaryVehicleList>()

    fun getVehicleList(userType: Int): ArrayList<PrimaryVehicleResponse.PrimaryVehicleList> {

        allVehicles?.clear()

        primaryVehicles?.let { list ->
            if (list.isNotEmpty()) {
                // The flag is set on the shared entries in place, not on copies.
                list.indices.forEach { index ->
                    list[index].isPrimary = 1
                }
            }
        }

        secondaryVehicles?.let { list ->
            if (list.isNotEmpty()) {
                list.indices.forEach { index ->
                    list[index].isPrimary = 0
                }
            }
        }

        primaryVehicles?.let { allVehicles?.addAll(it) }
        // User types 0 and 3 get only primary vehicles. For example, 2 primaries and 3 secondaries
        // give 2 entries for type 0 and 5 for type 1, with primaries first.
        if (userType != 0 && userType != 3)
            secondaryVehicles?.let { allVehicles?.addAll(it) }
        return allVehicles
    }
}
