/*
 * Function object whose invoke does nothing, usable as an empty callback.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

object NoOpCallback : () -> Unit {
    override fun invoke() {} // do nothing
}
