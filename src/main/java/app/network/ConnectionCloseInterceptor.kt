/*
 * Adds a Connection: close header to every request, asking that the connection be closed after the
 * response so it is not reused for the next call.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

class ConnectionCloseInterceptor: Interceptor {
    override fun intercept(chain: Chain): Response {
        val request = chain.request()
        return  chain.proceed(
            request.newBuilder().addHeader("Connection", "close").build()
        )
    }

}
