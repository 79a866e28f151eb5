package app.network

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain as f_2
import okhttp3.Response as d0_2

class ConnectionCloseInterceptor: Interceptor {
    override fun intercept(chain: f_2): d0_2 {
        val request = chain.request()
        // Every request is forwarded with a Connection header set to close.
        return  chain.proceed(
            request.newBuilder().addHeader("Connection", "close").build()
        )
    }

}
