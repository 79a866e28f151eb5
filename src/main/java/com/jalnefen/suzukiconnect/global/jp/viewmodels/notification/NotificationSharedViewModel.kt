/*
 * Holds observable state and nothing else: the vehicle list, the selected vehicle id and index, a
 * status map keyed by vehicle id, a count, selected ids, four flags and the read status. It
 * extends plain ViewModel, with no callback target. Only the read status has a setter; callers
 * post every other value straight into its MutableLiveData.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session.DemoModePrefs
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.ReadUnReadStatus
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import java.math.BigInteger
import java.util.HashMap

class NotificationSharedViewModel (prefHelper: DemoModePrefs) :ViewModel() {
     val vehicles = MutableLiveData<List<Vehicle>>()
     val selectedVehicleId = MutableLiveData<BigInteger>()
    val selectedIndex = MutableLiveData<Int>()
    val vehicleStatusMap = MutableLiveData< HashMap<BigInteger,Boolean>>()
    val flagOne = MutableLiveData<Boolean>()
    val flagTwo = MutableLiveData<Boolean>()
    val flagThree = MutableLiveData<Boolean>()
    val readStatus= MutableLiveData<ReadUnReadStatus>()
    val count = MutableLiveData<Int>()
    val selectedIds= MutableLiveData<Array<String>>()
    val flagFour = MutableLiveData<Boolean>()

    /**
     * This method sets read status of the notifications
     * @param status the read/unread status to set
     */
    fun updateReadStatus(status: ReadUnReadStatus) {
        // postValue may be called off the main thread. Observers get the value later on the main
        // thread, and if several posts arrive before that delivery, only the last is seen.
        this.readStatus.postValue(status)
    }

}
