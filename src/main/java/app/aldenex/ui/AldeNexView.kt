/*
 * Callback contract a screen implements to receive the outcome of loading driving behaviour data:
 * list or details on success, no data, failure, and completion.
 */
package app.aldenex.ui

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse

interface AldeNexView {
    fun onEmpty()
    fun onBehaviourListLoaded(data: ArrayList<AldeNexResponse.LocationCoordinateModel>)
    fun onDetailsLoaded(data: AldeNexDetailsResponse?)
    fun onError(error: ErrorResponse)
    fun onFinished()
}
