package app.network

/**
 * Outcome of one server call, as NetworkCallAdapterFactory builds it: a body from the network
 * (Success) or from the HTTP cache (Cached), no body (Empty), or the error envelope (Error).
 */
sealed class ApiResult<out T : Any, out E : Any> {
    data class Success<T : Any>(val value: T) : ApiResult<T, Nothing>()
    data class Cached<T : Any>(val data: T) : ApiResult<T, Nothing>()
    object Empty : ApiResult<Nothing, Nothing>()
    object Pending : ApiResult<Nothing, Nothing>()
    data class Error<E : Any>(val errorResponse: E) : ApiResult<Nothing, E>() {
        val response: E get() = errorResponse
        val message: E get() = errorResponse
        val errorData: E get() = errorResponse
    }
}
