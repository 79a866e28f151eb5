/*
 * Function object whose invoke does nothing, usable as an empty action.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

object NoOpAction : () -> Unit {
    override fun invoke() {} // do nothing
}
