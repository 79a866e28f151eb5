/*
 * Declares a view model with no state or behaviour, typed to Any.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.faq

import app.base.WeakRefViewModel

class FAQViewModel : WeakRefViewModel<Any>() {
    //Empty view model
}
