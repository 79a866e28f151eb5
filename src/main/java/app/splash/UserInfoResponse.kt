package app.splash

/** The splash screen's user and vehicle details: the reply of ApiService.getUserInfo. */
typealias UserInfoResponse = com.jalnefen.suzukiconnect.global.jp.data.splash.VehicleDetailsResponse
