/*
 * Wraps ApiService calls for guest lists, guest removal, invites and vehicle info, and folds each
 * ApiResult into one untyped value. Success and Cached both yield the payload, Empty yields null,
 * and Error yields its message object. Callers must type-check the returned Any? to tell these
 * outcomes apart. getRoeStatus departs from this pattern on Empty and adds a step on Error.
 */
package app.secondaryuser.repo

import androidx.fragment.app.b1_2

import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SendInviteRequest

import app.network.ApiResult
import app.network.ApiService

import java.math.BigInteger

class SecondUserSettingsRepository(private val apiRepository: ApiService) {

    suspend fun getGuestUserList(userId: BigInteger): Any? {
        val result = apiRepository.getSecondaryGuests(userId)
        // The when has no else branch, so ApiResult subtypes must be exhaustively covered, and
        // adding a subtype requires updating every method here.
        return when(result) {
            is ApiResult.Success -> result.data
            is ApiResult.Cached -> result.data
            is ApiResult.Empty -> null
            is ApiResult.Error -> {
                // Returns the message object itself, which carries an error list, in place of
                // data.
                result.message
            }
        }
    }

    suspend fun removeGuestUser(request: RemoveGuestRequest): Any? {
        val result = apiRepository.removeGuest(request)
        return when(result) {
            is ApiResult.Success -> result.data
            is ApiResult.Cached -> result.data
            is ApiResult.Empty -> null
            is ApiResult.Error -> {
                result.message
            }
        }
    }

    suspend fun sendInviteUser(request: SendInviteRequest): Any? {
        val result = apiRepository.sendInvite(request)
        return when(result) {
            is ApiResult.Success -> result.data
            is ApiResult.Cached -> result.data
            is ApiResult.Empty -> null
            is ApiResult.Error -> {
                 result.message
            }
        }
    }

    suspend fun resendInviteUser(request: ResendInviteRequest): Any? {
        val result = apiRepository.resendInvite(request)
        return when(result) {
            is ApiResult.Success -> result.data
            is ApiResult.Cached -> result.data
            is ApiResult.Empty -> null
            is ApiResult.Error -> {
                 result.message
            }
        }
    }

    /**
     * Fetches vehicle info for userId.
     */
    suspend fun getRoeStatus(userId: BigInteger): Any? {
        val result = apiRepository.getVehicleInfo(userId)
        return when (result) {
            is ApiResult.Success -> {
                result.data
            }

            is ApiResult.Cached -> {
                result.data
            }

            is ApiResult.Empty -> {
                // Unlike the other methods, an empty result throws NullPointerException instead of
                // returning null.
                throw NullPointerException()
            }

            is ApiResult.Error -> {
                val builder = StringBuilder("validateDistance : HttpServerError : result : ")
                // Reads error[0], so the message's error list must be non-empty. The first error,
                // the builder and the "MESSAGE" label are handed to b1_2.m before the message is
                // returned.
                b1_2.m(result.message.error[0], builder, "MESSAGE")
                result.message
            }
        }
    }

}
