/*
 * Declares a view model with no state whose target may be of any type.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions

import app.base.WeakRefViewModel

class PrivacyTermsWebViewModel : WeakRefViewModel<Any>()
