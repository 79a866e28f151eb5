/*
 * Attaches a bearer token read from preferences to outgoing OkHttp requests and lets two marker
 * headers choose per-call timeouts. On each intercept the stored token is read again and prefixed
 * with Bearer. It is applied unless the URL is the token endpoint or the token is empty, and the
 * marker headers are stripped from the copy that is sent.
 */
package app.network

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response
import app.session.PrefsStore
import java.util.concurrent.TimeUnit

/**
 * Interceptor that adds the Authorization header to every request except the token request.
 * Reads the JWT token from the preference manager and attaches it.
 */
class AuthInterceptor(val preferenceManager: PrefsStore) : Interceptor {
    /**
     * Rewritten at the start of every intercept, so it keeps nothing meaningful between requests.
     */
    var jwtToken: String? = null
    override fun intercept(chain: Chain): Response {
        jwtToken =
            preferenceManager.getString("key_jwt_token", "")

        // An empty stored token stays empty, so the branch below is skipped; a stored abc becomes
        // Bearer abc.
        if (jwtToken != null && !TextUtils.isEmpty(jwtToken))
            jwtToken = "Bearer $jwtToken"

        val request: Request = chain.request()


        // Timeout markers take effect only in this branch; token requests and token-less requests
        // proceed unchanged, with any marker headers left in place.
        if (!isTokenRequest(request) && jwtToken != null && !TextUtils.isEmpty(jwtToken)) {
            val requestBuilder: Request.Builder = request.newBuilder()
            // The markers are dropped from the outgoing copy, while the checks below read them
            // from the original request.
            requestBuilder.removeHeader("CONNECT_TIMEOUT")
            requestBuilder.removeHeader("WRITE_TIMEOUT")
            requestBuilder.header("Authorization", jwtToken as String)
            requestBuilder.method(request.method, request.body)
            requestBuilder.url(request.url)
            val authorizedRequest: Request = requestBuilder.build()

            // The timeout marker headers are read from the original request
            if (request.headers.names().contains("CONNECT_TIMEOUT")) {
                // CONNECT_TIMEOUT wins when both markers are present, setting the connect, read
                // and write limits to 120 seconds for this call only.
                return chain.withConnectTimeout(120, TimeUnit.SECONDS)
                    .withReadTimeout(120, TimeUnit.SECONDS)
                    .withWriteTimeout(120, TimeUnit.SECONDS)
                    .proceed(authorizedRequest)
            } else if (request.headers.names().contains("WRITE_TIMEOUT")) {
                // All three limits become 30 seconds for this call only.
                return chain.withConnectTimeout(30, TimeUnit.SECONDS)
                    .withReadTimeout(30, TimeUnit.SECONDS)
                    .withWriteTimeout(30, TimeUnit.SECONDS)
                    .proceed(authorizedRequest)
            } else {
                return chain.proceed(authorizedRequest)
            }


        } else {
            return chain.proceed(request)
        }

    }

    /**
     * Don't add a JWT token to token request
     */
    private fun isTokenRequest(request: Request): Boolean {
        // The match is a case-insensitive substring test, so any URL containing this path counts,
        // whatever comes before or after it.
        return request.url.toString().contains(
            "/api/sconnectapp/token",
            true,
        )
    }
}
