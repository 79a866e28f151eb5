/*
 * Declares a view model with no state or behaviour, typed to Any.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.appearancesetting

import app.base.WeakRefViewModel

class AppearanceSettingViewModel : WeakRefViewModel<Any>() {
    //Empty view model
}
