/*
 * Retrofit asks get about each ConnectApi method. For a Call<ApiResult<T, E>> return type, get
 * wraps the real call in ResultCall, which parses success bodies as T and error bodies as E.
 * Replies and failed calls all reach the awaiting suspend caller as a value.
 */
package app.network

import android.content.Context
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ConnectApi's suspend calls return ApiResult: a body is Success (Cached when OkHttp served
 * it from its cache), no body is Empty, and an error reply or a failed call is Error holding the
 * server's error envelope. A reply whose body is not the envelope, or a call that never reached
 * the server, gets an envelope with the HTTP status (0 for no reply) and the failure's message.
 */
class NetworkCallAdapterFactory(context: Context) : CallAdapter.Factory() {

    /**
     * For a suspend method Retrofit passes Call<R>, where R is the declared return type. A null
     * from either check hands the method to the next adapter factory.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        // Built once per method for E, ErrorResponse under NetResult, and reused for each error
        // body.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(
            null, getParameterUpperBound(1, resultType), annotations
        )
        return object : CallAdapter<Any, Call<ApiResult<Any, Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResult<Any, Any>> = ResultCall(call, errorConverter)
        }
    }

    private class ResultCall(
        private val delegate: Call<Any>,
        private val errorConverter: Converter<ResponseBody, Any>
    ) : Call<ApiResult<Any, Any>> {

        override fun enqueue(callback: Callback<ApiResult<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                // Connection failures and requests that could not be built become Error with
                // status 0.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(ApiResult.Error(envelope(0, t.message))))
                }
            })
        }

        /**
         * Only IOException is mapped here; other exceptions from execute propagate.
         */
        override fun execute(): Response<ApiResult<Any, Any>> = try {
            Response.success(toResult(delegate.execute()))
        } catch (e: IOException) {
            Response.success(ApiResult.Error(envelope(0, e.message)))
        }

        private fun toResult(response: Response<Any>): ApiResult<Any, Any> {
            if (response.isSuccessful) {
                val body = response.body() ?: return ApiResult.Empty
                val raw = response.raw()
                // Cached requires that the cache alone answered. A conditional request the server
                // confirmed has both responses and counts as Success.
                return if (raw.cacheResponse != null && raw.networkResponse == null) ApiResult.Cached(body)
                else ApiResult.Success(body)
            }
            // A body the converter cannot read is treated as absent, not rethrown.
            val parsed = try {
                response.errorBody()?.let { errorConverter.convert(it) }
            } catch (e: Exception) {
                null
            }
            // An envelope with no entries is rejected too. For example, a 503 with an HTML body
            // becomes envelope(503, status message).
            val valid = parsed is ErrorResponse && parsed.error.isNotEmpty()
            return ApiResult.Error(if (valid) parsed as ErrorResponse else envelope(response.code(), response.message()))
        }

        private fun envelope(code: Int, message: String?) =
            ErrorResponse(listOf(ErrorResponse.Error(code, "", message ?: "", message)))

        /**
         * The copy wraps a fresh delegate with the same converter, so it can run again.
         */
        override fun clone(): Call<ApiResult<Any, Any>> = ResultCall(delegate.clone(), errorConverter)
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
