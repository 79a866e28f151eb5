/*
 * OkHttp Authenticator that decides whether a rejected request is retried with a fresh bearer
 * token. Failures of the login token call itself are never retried. They are only reported through
 * the shared callback, after a peeked copy of the error body is parsed for the version-expired
 * code. For any other request, it refreshes synchronously through apiService.api with the stored
 * JWT, refresh token and email. On success it persists the new tokens and returns the original
 * request carrying a Bearer header. Error status codes from the refresh map to callback actions,
 * and CallbackHolder.callback must be assigned before any call reaches this class.
 */
package app.network

import android.text.TextUtils
import app.session.PrefsStore
import com.google.gson.Gson
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.Route
import java.io.EOFException
import retrofit2.Response

internal class TokenAuthenticator(
    private val preferences: PrefsStore,
    private val apiService: ConnectApiHolder
) : Authenticator {

    /**
     * Returns a request for OkHttp to send as the retry, or null so OkHttp hands the failed
     * response to the caller unchanged.
     */
    override fun authenticate(route: Route?, response: okhttp3.Response): Request? {
        var jwtToken: String? = null
        val request = response.request
        // The path match is case-sensitive, so the login call's own failures are reported here
        // rather than triggering a refresh.
        if (request.url.encodedPath.endsWith("/api/sconnectapp/login/token", false)) {
            if (response.code == 401) {
                val errorBody: ResponseBody = response.body!!
                // Read a copy of the error body without consuming the original
                val source = errorBody.source().peek()
                val buffer = okio.Buffer()
                // Pulls the whole body into the peek source's buffer, so buffer.size below is the
                // full body length that the loop copies.
                source.request(Long.MAX_VALUE)
                var byteCount = Math.min(Long.MAX_VALUE, source.buffer.size)

                while (byteCount > 0) {
                    val bytesRead = source.read(buffer, byteCount)
                    // A -1 before all counted bytes are read means the body ended early.
                    if (bytesRead == (-1L)) throw EOFException()
                    byteCount -= bytesRead
                }

                val contentType = errorBody.contentType()
                val contentLength = buffer.size
                val content = buffer.asResponseBody(contentType, contentLength).string()

                // fromJson can yield null, hence the nullable type and the safe-call chain below.
                val errorResponse: ErrorResponse? = Gson().fromJson(content, ErrorResponse::class.java)

                // Error code 400007 in the first error entry calls the version-expired handler
                // with skipMinimumVersionCheck set to true; every 401 here ends with no retry.
                if (errorResponse?.error?.get(0)?.responseCode == 400007) {
                    CallbackHolder.callback.handleVersionExpired(errorResponse, true)
                }
                return null
            } else {
                CallbackHolder.callback.showError("Authentication Error")
                return null
            }
        } else {
            val tokenResponse: Response<TokenUpdateResponse>?
            val jWTToken = preferences.getString("key_jwt_token", "")
            val refreshToken = preferences.getString("refresh_token", "")

            if (jWTToken != null) {
                if (refreshToken != null) {
                    // If no API instance is available, no refresh is attempted and null is
                    // returned.
                    val api = apiService.api
                    if (api != null) {
                        "application/x-www-form-urlencoded".toMediaType()
                        val accessToken = preferences.getString("key_jwt_token", "") as String
                        val refreshToken2 = preferences.getString("refresh_token", "") as String
                        val accessTokenMail = preferences.getString("email", "")

                        // Form fields for the refresh: production client credentials, the
                        // refresh_token grant, the current token pair, the email (empty if
                        // absent), a fixed app version and the device type.
                        val hashMap = HashMap<String, String>()
                        hashMap["client_id"] = Keys.clientID("PROD")
                        hashMap["client_secret"] = Keys.clientSecret("PROD")
                        hashMap["grant_type"] = "refresh_token"
                        hashMap["access_token"] = accessToken
                        hashMap["mailID"] = accessTokenMail ?: ""
                        hashMap["refresh_token"] = refreshToken2
                        hashMap["appVer"] = "1.0.39"
                        hashMap["device_type"] = "Android"
                        // execute blocks the current OkHttp thread, because authenticate must
                        // return the retry request directly; a null Call produces a null response
                        // and no retry.
                        tokenResponse = api.issueTokenCall(hashMap)?.execute()
                    } else {
                        tokenResponse = null
                    }

                    if (tokenResponse == null) {
                        return null
                    } else {
                        try {
                            if (tokenResponse.isSuccessful) {
                                // The cast throws if the body is null; the catch below then turns
                                // that into no retry.
                                val tokenResponseBody = tokenResponse.body() as TokenUpdateResponse
                                val jwtToken2 = tokenResponseBody.getResult().token
                                // The new tokens are stored before the retry is built, so later
                                // requests and refreshes use the new pair.
                                preferences.putString2("key_jwt_token", jwtToken2)
                                preferences.putString2(
                                    "refresh_token",
                                    tokenResponseBody.getResult().refreshToken
                                )

                                // Result code 000001 only adds the onTokenRefreshed notification;
                                // the tokens are stored regardless.
                                if (tokenResponseBody.getResult().resultCode == "000001") {
                                    CallbackHolder.callback.onTokenRefreshed(tokenResponseBody)
                                }
                                val sconnectStopped = tokenResponseBody.getResult().isSconnectStopped
                                if (sconnectStopped != null) {
                                    // The suspension callback fires only when the flag equals 1
                                    // and the popup-shown preference is still false; this class
                                    // never sets that preference.
                                    if ((sconnectStopped == 1) && preferences.getBoolean(
                                            "isSuspensionPopUpShown", false
                                        ) == false
                                    ) {
                                        CallbackHolder.callback.onServiceSuspended()
                                    }
                                }

                                jwtToken = jwtToken2
                            } else {
                                // The error body is parsed before the status switch, and the 401
                                // and 505 branches use it; bad JSON throws into the catch.
                                val errorResponse: ErrorResponse = Gson().fromJson(
                                    tokenResponse.errorBody()?.charStream(),
                                    ErrorResponse::class.java
                                )
                                when (tokenResponse.code()) {
                                    401 -> {
                                        if (errorResponse.error[0].responseCode == 400007) {
                                            CallbackHolder.callback.handleVersionExpired(errorResponse, false)
                                        }
                                        return null
                                    }

                                    404 -> {
                                        val errorMessage = "${tokenResponse.body()?.getError()?.get(0)?.errorMessage}"
                                        CallbackHolder.callback.showError(errorMessage)
                                        return null
                                    }

                                    508 -> {
                                        // A 508 retries the original request with whatever token
                                        // is currently stored, rather than with a new one.
                                        jwtToken = preferences.getString("key_jwt_token", "")
                                    }

                                    // These outage-style statuses show the maintenance UI and
                                    // abandon the request.
                                    520, 526, 502, 503 -> {
                                        CallbackHolder.callback.showMaintenance()
                                        return null
                                    }

                                    505 -> {
                                        CallbackHolder.callback.showErrorDialog(
                                            errorResponse.error[0].errorMessage,
                                            errorResponse.error[0].errorTitle
                                        )
                                        return null
                                    }

                                    506 -> {
                                        val errorMessage = "${tokenResponse.body()?.getError()?.get(0)?.errorMessage}"
                                        CallbackHolder.callback.showError(errorMessage)
                                        return null
                                    }

                                    else -> {
                                        val errorMessage = "${tokenResponse.body()?.getError()?.get(0)?.errorMessage}"
                                        CallbackHolder.callback.showError(errorMessage)
                                        return null
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while handling the refresh result, such as a failed
                            // cast, a parse error or an empty error list, clears the token, so no
                            // retry is made.
                            jwtToken = null
                        }
                    }
                }
            }
        }
        // A null or empty token means no retry, and OkHttp returns the original response.
        if (jwtToken == null || TextUtils.isEmpty(jwtToken)) {
            return null
        }

        val builder = request.newBuilder()
        val bearerAuth = "Bearer $jwtToken"
        // header replaces any existing Authorization value, so the stale token is not sent
        // alongside the new one.
        builder.header("Authorization", bearerAuth)

        return builder.build()
    }

    /**
     * These methods are invoked on the OkHttp thread that runs the call, so the UI work they
     * trigger may need to move to the main thread.
     */
    interface TokenCallback {
        fun onTokenRefreshed(response: TokenUpdateResponse)
        fun onServiceSuspended()
        fun showError(message: String)
        fun showMaintenance()
        fun handleVersionExpired( errorResponse: ErrorResponse?, skipMinimumVersionCheck: Boolean)
        fun showErrorDialog(errorMessage: String, errorTitle: String)
    }

    companion object CallbackHolder {
        /**
         * One static callback is shared by every instance; reading it before it is assigned throws
         * UninitializedPropertyAccessException inside authenticate.
         */
        lateinit var callback: TokenCallback

    }
}
