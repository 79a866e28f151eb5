package menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms.PrivacyTermsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse

import java.math.BigInteger

/**
 * State held for the menu screen.
 */
class MenuUiState : ViewModel() {

    var defaultSettings: SecondaryGuestUserResponse.DEFAULTSETTINGS? = null
    /**
     * The three role flags are separate vars; nothing here stops more than one being true.
     */
    var isPrimaryUser = false
    var isSecondaryUser = false
    var isPrimaryVehicle = false
    var selectedIndex = 0
    /**
     * Starts at -1 (BigInteger.ONE negated), not zero.
     */
    var sentinelId = BigInteger.ONE.negate()
    var privacyTermsData: PrivacyTermsResponse.Result.Data? = null
    var counter: Int? = 0
    var accountType = "P"
    var isVisible: Boolean? = true
    /** True while the vehicle list is opened from the menu's guest-user tile. */
    var isVehicleListFlow = false
    /** Vehicles the menu counted on its last load. */
    var vehicleCount: Int? = 0
    val intLiveData = MutableLiveData<Int>()
    val messageLiveData = MutableLiveData<Int>()
}
