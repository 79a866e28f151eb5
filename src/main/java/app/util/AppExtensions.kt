package app.util

import android.content.Context
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import suzuki.app.A017.SzkCnnctJp.R

/** Demo-mode data the screens share. */
object AppExtensions {

    /** The preferred dealer shown in demo mode: only its name is known. */
    @JvmStatic
    fun demoDealerDetails(context: Context): CallDetails =
        CallDetails(name = context.getString(R.string.demo_preferDealer_name))
}
