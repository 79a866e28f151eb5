/*
 * Declares no members and types its target as Any.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin

import app.base.WeakRefViewModel

class AboutRemotePinViewModel : WeakRefViewModel<Any>()
