package util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.util.AppExtensions
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails

/**
 * Helpers the screens share: activity-scoped view models, dialog window backgrounds, the store of
 * a lazily resolved owner and the demo dealer details. The lookups under several names are one
 * lookup.
 */
object StringFormatter {

    /** The view model of [viewModelClass] scoped to [activity], so every screen of the activity shares it. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(activity: FragmentActivity, viewModelClass: Class<T>): T =
        ViewModelProvider(activity)[viewModelClass]

    @JvmStatic
    fun <T : ViewModel> obtainViewModel(activity: FragmentActivity, viewModelClass: Class<T>): T =
        getViewModel(activity, viewModelClass)

    @JvmStatic
    fun <T : ViewModel> obtain(activity: FragmentActivity, viewModelClass: Class<T>): T =
        getViewModel(activity, viewModelClass)

    @JvmStatic
    fun <T : ViewModel> findViewModel(activity: FragmentActivity, viewModelClass: Class<T>): T =
        getViewModel(activity, viewModelClass)

    @JvmStatic
    fun <T : ViewModel> findSharedViewModel(activity: FragmentActivity, viewModelClass: Class<T>): T =
        getViewModel(activity, viewModelClass)

    /** Fills the window behind a dialog with [color]; 0 makes it transparent. */
    @JvmStatic
    fun setWindowBackground(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    @JvmStatic
    fun applyWindowColor(color: Int, window: Window) = setWindowBackground(color, window)

    /** Resolves [owner] and returns its store; [label] names the expression for the caller's reading. */
    @JvmStatic
    fun requireViewModelStore(owner: Lazy<*>, label: String): ViewModelStore =
        (owner.value as ViewModelStoreOwner).viewModelStore

    @JvmStatic
    fun viewModelStoreOf(owner: Lazy<*>, label: String): ViewModelStore = requireViewModelStore(owner, label)

    /** The dealer shown in demo mode. */
    @JvmStatic
    fun getCallDetails(context: Context): CallDetails = AppExtensions.demoDealerDetails(context)
}
