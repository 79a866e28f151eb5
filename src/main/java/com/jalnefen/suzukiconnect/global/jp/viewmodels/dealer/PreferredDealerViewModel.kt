/*
 * Declares a view model with listener type Any and an empty body; its two constructor arguments
 * are not kept as properties.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer

import app.base.WeakRefViewModel
import app.dashboard2.DashboardRepository
import app.session.DemoModePrefs

class PreferredDealerViewModel(
    dashboardRepository: DashboardRepository,
    prefHelper: DemoModePrefs
) : WeakRefViewModel<Any>()
