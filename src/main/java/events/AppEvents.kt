package events

import androidx.lifecycle.MutableLiveData
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

/** App-wide events posted from anywhere and observed by the screens. */
object AppEvents {
    /** A new push token for a signed-in user. */
    @JvmField
    val fcmToken = MutableLiveData<Any?>()

    @JvmField
    val errorResponse = MutableLiveData<ErrorResponse>()

    @JvmField
    val errorOccurred = MutableLiveData<Boolean>()

    @JvmField
    val navigationLiveData = MutableLiveData<Boolean>()
}
