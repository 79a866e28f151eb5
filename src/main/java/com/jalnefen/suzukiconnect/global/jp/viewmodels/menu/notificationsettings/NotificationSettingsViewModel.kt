/*
 * Keeps the state of an alert settings screen: primary and secondary vehicle lists, weekday
 * toggles, start and end times, and one contract's alert flags and SVT config.
 * applyVehicleSettings finds the selected contract in an AlertSettingsResponse and copies its
 * values into the plain fields. The LiveData fields carry times and settings to observers.
 * splitTime breaks a time string into hour and minute parts.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.notificationsettings

import androidx.lifecycle.MutableLiveData
import app.base.WeakRefViewModel
import app.notificationsettings.AlertSettingsCallback
import app.secondaryuser.repo.SettingsRepository
import com.jalnefen.suzukiconnect.global.jp.data.settings.SettingVehicleData
import com.jalnefen.suzukiconnect.global.jp.data.settings.response.AlertSettingsResponse
import kotlin.Pair
import java.math.BigInteger

class NotificationSettingsViewModel(val settingsRepository: SettingsRepository) :
    WeakRefViewModel<AlertSettingsCallback>() {
    val className: String? = NotificationSettingsViewModel::class.java.canonicalName
    var primaryVehicles: ArrayList<SettingVehicleData.VehicleDetails>? = null
    var secondaryVehicles: ArrayList<SettingVehicleData.VehicleDetails>? = null

    // Week days state holder
    val weekDays = WeekDaysState()

    /**
     * Mutable record of which weekdays are switched on, all false by default; weekDays is one
     * instance changed in place, never replaced.
     */
    data class WeekDaysState(
        var monday: Boolean = false,
        var tuesday: Boolean = false,
        var wednesday: Boolean = false,
        var thursday: Boolean = false,
        var friday: Boolean = false,
        var saturday: Boolean = false,
        var sunday: Boolean = false,
    )

    // Time state holders
    var startTime = "22:00" // Default start time
    var endTime = "06:00"   // Default end time

    var contractId: BigInteger = BigInteger.valueOf(0)
    /**
     * Each alert flag holds -1 until applyVehicleSettings copies in the matched contract's value.
     */
    var carUnlockAlert: Int = -1
    var hazardLightAlert: Int = -1
    var svtAlert: Int = -1
    var svtIgAlert: Int = -1
    var recallAlert: Int = -1
    var periodicInspectionAlert: Int = -1

    var svtStartTime: String = ""
    var svtEndTime: String = ""
    var svtIgDays: String = ""

    var alertSettingsData: AlertSettingsResponse.Data? = null

    // LiveData for start and end times
    val startTimeLiveData = MutableLiveData<String>()
    val endTimeLiveData = MutableLiveData<String>()

    // LiveData
    val alertSettingsLiveData = MutableLiveData<SettingVehicleData.AlertSettings>()
    val configSettingsLiveData = MutableLiveData<SettingVehicleData.ConfigSettings>()

    // Searches the primary list first and falls back to the secondary list when no match is found
    fun applyVehicleSettings(result: AlertSettingsResponse, selectedContractId: BigInteger) {
        // The size check skips an empty primary list. On a match every field is overwritten and
        // the method returns, so a contract present in both lists takes its values from the
        // primary one; with no match the secondary list is searched next.
        if (result.getResult().getData().vehicleList?.primary_vehicle_list != null &&
            result.getResult().getData().vehicleList?.primary_vehicle_list?.size != 0
        ) {
            result.getResult().getData().vehicleList?.primary_vehicle_list?.find {
                it.CONTRACT_ID == selectedContractId
            }?.let { contractDetails1 ->
                carUnlockAlert = contractDetails1.alertSetting?.carunlock!!
                hazardLightAlert = contractDetails1.alertSetting?.hazardLight!!
                svtAlert = contractDetails1.alertSetting?.svt!!
                svtIgAlert = contractDetails1.alertSetting?.svtIG!!
                recallAlert = contractDetails1.alertSetting?.recall!!
                periodicInspectionAlert =
                    contractDetails1.alertSetting?.periodicInspection!!

                svtStartTime = contractDetails1.configSetting?.svtStart!!
                svtEndTime = contractDetails1.configSetting?.svtEnd!!
                svtIgDays = contractDetails1.configSetting?.svtIGDays!!
                return
            }
        }

        // If neither list holds selectedContractId, every field keeps its previous value.
        if (result.getResult().getData().vehicleList?.secondary_vehicle_list != null &&
            result.getResult().getData().vehicleList?.secondary_vehicle_list?.size != 0
        ) {
            result.getResult().getData().vehicleList?.secondary_vehicle_list?.find {
                it.CONTRACT_ID == selectedContractId
            }?.let { contractDetails2 ->
                carUnlockAlert = contractDetails2.alertSetting?.carunlock!!
                hazardLightAlert = contractDetails2.alertSetting?.hazardLight!!
                svtAlert = contractDetails2.alertSetting?.svt!!
                svtIgAlert = contractDetails2.alertSetting?.svtIG!!
                recallAlert = contractDetails2.alertSetting?.recall!!
                periodicInspectionAlert =
                    contractDetails2.alertSetting?.periodicInspection!!
                // Set config settings
                svtStartTime = contractDetails2.configSetting?.svtStart!!
                svtEndTime = contractDetails2.configSetting?.svtEnd!!
                svtIgDays = contractDetails2.configSetting?.svtIGDays!!
            }
        }

    }

    /**
     * A value that is null, empty or not exactly eight characters becomes 22:00:00, so two strings
     * always come back. For 07:45:30 the parts are 07 and 45; for 07:45 the fallback gives 22 and
     * 00. An eight-character string with no colon comes back whole in both parts.
     */
    fun splitTime(value: String?): Pair<String, String> {
        // Default fallback (22:00:00)
        val safeTime = if (value.isNullOrEmpty() || value.length != 8) "22:00:00" else value

        val hour2 = safeTime.substringBefore(":")
        val minute2 = safeTime.substringAfter(":").substringBefore(":")

        return Pair(hour2, minute2)
    }
}
