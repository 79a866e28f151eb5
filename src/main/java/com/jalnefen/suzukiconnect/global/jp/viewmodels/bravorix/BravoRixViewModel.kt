/*
 * Turns the tapped AC control and the vehicle's last known state into a BravoRixRequest, and runs
 * the send and detail-load coroutines in viewModelScope, so they are cancelled when the view model
 * is cleared. Nothing here sets the mode and temperature fields. buildRequest only reads them,
 * except defrosterRequest, which it overwrites with the code it picked. A caller builds a request
 * with buildRequest and then passes it to launchOperation; launchGetDetails runs on its own.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix

import androidx.lifecycle.viewModelScope
import app.bravorix.coroutines.bravoRixOperation
import app.bravorix.coroutines.getBravoRixDetails
import kotlinx.coroutines.launch
import app.base.WeakRefViewModel
import app.bravorix.listeners.BravoRixCallback
import app.bravorix.repo.BravoRixRepository
import app.session.DemoModePrefs
import app.session.PrefsStore
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixDetailResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.bratetor.android.zms.maps.model.LatLng

class BravoRixViewModel (
    val repository: BravoRixRepository,
    val preferenceManager: PrefsStore,
    val prefHelper: DemoModePrefs) : WeakRefViewModel<BravoRixCallback>() {

    var defoggerEnabled: Boolean = false

    var location: LatLng? = null

    var latitude:Double?=null

    var longitude:Double?=null

    /**
     * Compared with "0", "1" and "2" to choose the code table in buildRequest; any other value,
     * null included, leaves the AC and defroster codes unassigned by that method.
     */
    var acMode:String?=null

    /**
     * Starts at 25.0. With acMode "1" and clickView 1, an unchanged temperature sends AC code 2
     * instead of 1.
     */
    var lastTemperature:Double?=25.0

    /**
     * Parsed with toInt for the defogger comparison, so it must hold digits or be null; null never
     * matches a request.
     */
    var defoggerMode:String?=null

    /**
     * Only the value "1" changes the defroster code chosen; every other value, null included,
     * takes the else branches.
     */
    var defrosterMode:String?=null

    /**
     * Written by buildRequest with the defroster code it just chose, so it follows the last
     * request built rather than the vehicle.
     */
    var defrosterRequest:Int ?=null

    var detailResponse: BravoRixDetailResponse?=null

    /** Sends the AC request in this view model's scope; the outcome reaches the target. */
    fun launchOperation(request: BravoRixRequest) {
        viewModelScope.launch { bravoRixOperation(request) }
    }

    /** Loads the AC details in this view model's scope; the outcome reaches the target. */
    fun launchGetDetails() {
        viewModelScope.launch { getBravoRixDetails() }
    }


    /**
     * Sets the defogger code and temperature first, then picks the AC and defroster codes from
     * acMode and clickView. For example, acMode "0" with clickView 2 and defrosterMode "1" gives
     * AC 2 and defroster 2, while defrosterMode "0" gives defroster 1.
     */
    fun buildRequest(clickView: Int, doubleTemperature: Double, defoggerRequest: Int): BravoRixRequest {
        val acRequest = BravoRixRequest()

        // A negative request and a request equal to the current defoggerMode both send 2: with
        // defoggerMode "1", a request of 1 sends 2 and a request of 0 sends 0.
        if (defoggerRequest>-1){
            if (defoggerMode?.toInt() ==defoggerRequest){
                acRequest.defoggerRequest = 2
            }
            else{
                acRequest.defoggerRequest = defoggerRequest
            }
        }
        else{
            acRequest.defoggerRequest = 2
        }

        acRequest.temperature = doubleTemperature

        when(acMode){
            "0"->{
                when(clickView){
                    0->{
                        acRequest.acRequest = 2
                        if (defrosterMode=="1"){
                            acRequest.defrosterRequest = 0
                        }
                        else{
                            acRequest.defrosterRequest = 2
                        }
                    }
                    1->{
                        acRequest.acRequest = 1
                        if (defrosterMode=="1"){
                            acRequest.defrosterRequest = 0
                        }
                        else{
                            acRequest.defrosterRequest = 2
                        }
                    }
                    2->{
                        acRequest.acRequest = 2
                        if (defrosterMode=="1"){
                            acRequest.defrosterRequest = 2
                        }
                        else{
                            acRequest.defrosterRequest = 1
                        }
                    }
                }
            }
            "1"->{
                when(clickView){
                    0->{
                        acRequest.acRequest = 0
                        if (defrosterMode == "1"){
                            "defrosterRequest66${defrosterMode}"
                            acRequest.defrosterRequest = 0
                        }
                        else{
                            "defrosterRequest666${defrosterMode}"
                            acRequest.defrosterRequest = 2
                        }
                    }
                    1->{
                        // Sends AC 1 only when the temperature changed. With lastTemperature 25.0,
                        // a new value of 26.0 sends 1, while 25.0 sends AC 2 and defroster 2; a
                        // null lastTemperature always counts as changed.
                        if (lastTemperature!=doubleTemperature){
                            acRequest.acRequest = 1
                            if (defrosterMode == "1"){
                                acRequest.defrosterRequest = 0
                                "defrosterRequest77" +" bravoRixTemperature$lastTemperature" +
                                        "acTemperature$doubleTemperature" +
                                        "bravoRixDefroster" +defrosterMode
                            }
                            else{
                                "defrosterRequest777" +" bravoRixTemperature$lastTemperature" +
                                        "acTemperature$doubleTemperature" +
                                        "bravoRixDefroster" +defrosterMode
                                acRequest.defrosterRequest = 2
                            }
                        }
                        else{
                            acRequest.acRequest = 2
                            acRequest.defrosterRequest = 2
                            "defrosterRequest88" +" bravoRixTemperature$lastTemperature" +
                                    "acTemperature$doubleTemperature"
                        }

                    }
                    2->{
                        acRequest.acRequest = 0
                        acRequest.defrosterRequest = 1
                    }
                }
            }
            "2"->{
                // In this mode only clickView 0 reads defrosterMode; clicks 1 and 2 use fixed
                // codes.
                when(clickView){
                    0->{
                        acRequest.acRequest = 0
                        if (defrosterMode=="1"){
                            acRequest.defrosterRequest = 0
                        }
                        else{
                            acRequest.defrosterRequest = 2
                        }
                    }
                    1->{
                        acRequest.acRequest = 1
                        acRequest.defrosterRequest = 0
                    }
                    2->{
                        acRequest.acRequest = 0
                        acRequest.defrosterRequest = 1
                    }
                }
            }
        }

        acRequest.defoggerRequest
        // Copies whatever the request holds, including the request's own value when no branch
        // assigned a defroster code.
        defrosterRequest = acRequest.defrosterRequest
        acRequest.acRequest
        return acRequest
    }




}
