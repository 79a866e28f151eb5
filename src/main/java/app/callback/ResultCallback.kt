/*
 * Callback receiving either a ListHolder result or a nullable ErrorResponse.
 */
package app.callback

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

interface ResultCallback {
    fun onSuccess(result: ListHolder)
    fun onError(error: ErrorResponse?)
}
