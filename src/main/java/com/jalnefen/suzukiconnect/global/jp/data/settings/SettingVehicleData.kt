/*
 * Gson model of a vehicle-settings payload that splits vehicles into primary and secondary lists
 * of VehicleDetails. Each vehicle holds identity fields, per-feature permission flags, and nested
 * AlertSettings and ConfigSettings objects. Alert settings are integers that start at 0, while
 * config settings are kept as raw strings.
 */
package com.jalnefen.suzukiconnect.global.jp.data.settings

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class SettingVehicleData{
        @SerializedName("PRIMARY_VEHICLE_LIST")
        var primary_vehicle_list: ArrayList<VehicleDetails> = ArrayList()
        @SerializedName("SECONDARY_VEHICLE_LIST")
        var secondary_vehicle_list: ArrayList<VehicleDetails> = ArrayList()

    class VehicleDetails {
        @SerializedName("CONTRACT_ID")
        var CONTRACT_ID: BigInteger? = null

        @SerializedName("BrandCode")
        var brandCode: String? = null

        @SerializedName("VRN")
        var VRN: String? = null

        @SerializedName("FUEL_TYPE")
        var fuelType: String? = null

        @SerializedName("P_CUSTOMER_NAME")
        var P_CUSTOMER_NAME: String? = null

        @SerializedName("isPrimaryUserEngineOnEnable")
        var isPrimaryUserEngineOnEnable: Boolean? = null

        @SerializedName("isPrimaryUserRecallEnable")
        var isPrimaryUserRecallEnable: Boolean? = null

        @SerializedName("isPrimaryUserMaintenanceInspEnable")
        var isPrimaryUserMaintenanceInspEnable: Boolean? = null

        @SerializedName("ALERT_SETTINGS")
        var alertSetting: AlertSettings? = null

        @SerializedName("CONFIG_SETTINGS")
        var configSetting: ConfigSettings? = null

        // Has no @SerializedName, so Gson matches it by its own field name; it stays false unless
        // the payload has that key or other code sets it.
        var isPrimary = false
    }

    class AlertSettings{
        /**
         * Each alert value starts at 0 when its key is absent, but an explicit JSON null still
         * sets null, hence Int?.
         */
        @SerializedName("RECALL")
        var recall: Int? = 0

        @SerializedName("PERIODIC_INSPECTION")
        var periodicInspection: Int? = 0

        @SerializedName("SVT")
        var svt: Int? = 0

        @SerializedName("SVT_IG")
        var svtIG: Int? = 0

        @SerializedName("CARLOCK_FTO")
        var carunlock: Int? =0

        @SerializedName("HAZARD_LIGHT_FTO")
        var hazardLight: Int? = 0
    }

    class ConfigSettings{
        @SerializedName("SVT_IG_START")
        var svtStart: String? = null

        @SerializedName("SVT_IG_END")
        var svtEnd: String? = null

        @SerializedName("activeDay")
        var activeDay: String? = null

        @SerializedName("activeTime")
        var activeTime: String? = null

        @SerializedName("SVT_IG_DAYS")
        var svtIGDays: String? = null
    }
}
