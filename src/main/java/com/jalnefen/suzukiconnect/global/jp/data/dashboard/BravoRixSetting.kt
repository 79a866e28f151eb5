/*
 * Holds settings in memory with no Gson annotations, pairing four control values with four *Live
 * values. Its Int and Double types match those of BravoRixRequest's fields.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

class BravoRixSetting() {

    var acModeController: Int? = null
    var rearDefoggerControls: Int? = null
    var defoggerStateChange: Int? = null
    var temperature: Double? = null

    var bravoRixStatusLive: String? = null
    var bravoRixDefoggerStatusLive: String? = null
    var bravoRixDefrosterStatusLive: String? = null
    var bravoRixTemperatureLive: Double? = null

    /**
     * Lists all eight properties, printing "null" for any unset one, so a log line shows exactly
     * which values are missing.
     */
    override fun toString(): String {
        return "BravoRixSetting(acModeController=$acModeController, rearDefoggerControls=$rearDefoggerControls, defoggerStateChange=$defoggerStateChange, temperature=$temperature, bravoRixStatusLive=$bravoRixStatusLive, bravoRixDefoggerStatusLive=$bravoRixDefoggerStatusLive, bravoRixDefrosterStatusLive=$bravoRixDefrosterStatusLive, bravoRixTemperatureLive=$bravoRixTemperatureLive)"
    }

}
