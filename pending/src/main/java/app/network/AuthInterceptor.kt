package app.network

import android.text.TextUtils
import app.upload.d0_2
import app.upload.s_2
import app.upload.y_2
import ja.f_2
import app.session.PrefsStore
import java.util.concurrent.TimeUnit

/**
 * Interceptor that adds the Authorization header to every request except the token request.
 * Reads the JWT token from the preference manager and attaches it.
 */
class AuthInterceptor(val preferenceManager: PrefsStore) : s_2 {
    var jwtToken: String? = null
    override fun a(chain: f_2): d0_2 {
        // The empty default stands for no stored token, and then no Authorization header is added.
        jwtToken =
            preferenceManager.getString("key_jwt_token", "")

        // The Bearer prefix is added only to a non-empty token.
        if (jwtToken != null && !TextUtils.isEmpty(jwtToken))
            jwtToken = "Bearer $jwtToken"

        val request: y_2 = chain.f


        // The token request, and any request made with no stored token, is forwarded unchanged.
        if (!isTokenRequest(request) && jwtToken != null && !TextUtils.isEmpty(jwtToken)) {
            val requestBuilder: y_2.a_2 = y_2.a_2(request)
            // The marker headers are removed from the forwarded request but are still read from
            // the original below.
            requestBuilder.c.d("CONNECT_TIMEOUT")
            requestBuilder.c.d("WRITE_TIMEOUT")
            requestBuilder.c("Authorization", jwtToken as String)
            requestBuilder.d(request.c, request.e)
            requestBuilder.a = request.b
            val authorizedRequest: y_2 = requestBuilder.b()

            // The timeout marker headers are read from the original request
            if (request.d.e().contains("CONNECT_TIMEOUT")) {
                // CONNECT_TIMEOUT is checked first, so it wins when both markers are present.
                return chain.e(120, TimeUnit.SECONDS)
                    .f(120, TimeUnit.SECONDS)
                    .g(120, TimeUnit.SECONDS)
                    .c(authorizedRequest)
            } else if (request.d.e().contains("WRITE_TIMEOUT")) {
                return chain.e(30, TimeUnit.SECONDS)
                    .f(30, TimeUnit.SECONDS)
                    .g(30, TimeUnit.SECONDS)
                    .c(authorizedRequest)
            } else {
                return chain.c(authorizedRequest)
            }


        } else {
            return chain.c(request)
        }

    }

    /**
     * Don't add a JWT token to token request
     */
    private fun isTokenRequest(request: y_2): Boolean {
        return request.b.j.contains(
            "/api/sconnectapp/token",
            true,
        )
    }
}
