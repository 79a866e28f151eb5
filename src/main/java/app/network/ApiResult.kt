package app.network

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

/**
 * Outcome of one server call, as NetworkCallAdapterFactory builds it: a body from the network
 * (Success) or from the HTTP cache (Cached), no body (Empty), or the error envelope (Error).
 * Callers read the payload as value or data, and the envelope under the names below.
 */
sealed class ApiResult<out T : Any, out E : Any> {
    data class Success<T : Any>(val value: T) : ApiResult<T, Nothing>() {
        val data: T get() = value
    }

    data class Cached<T : Any>(val data: T) : ApiResult<T, Nothing>() {
        val value: T get() = data
    }

    object Empty : ApiResult<Nothing, Nothing>() {
        val data: Nothing? get() = null
    }

    data class Error(val errorResponse: ErrorResponse) : ApiResult<Nothing, ErrorResponse>() {
        val response: ErrorResponse get() = errorResponse
        val message: ErrorResponse get() = errorResponse
        val errorData: ErrorResponse get() = errorResponse
        val error: ErrorResponse get() = errorResponse
        val data: ErrorResponse get() = errorResponse
    }

    /** A call still under way; the adapter never returns it, so no reply is ever Pending. */
    interface Pending
}
