/*
 * Holds an email and password pair, with data-class equality and copy.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.request

data class LoginRequestModel(var email: String, var password: String)
