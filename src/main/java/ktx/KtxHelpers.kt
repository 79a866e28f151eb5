package ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as scopeOfViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope

/** The Android KTX extensions the screens call in their static form. */
object KtxHelpers {

    /** The NavController of the navigation host that holds [fragment]. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navControllerOf(fragment: Fragment): NavController = findNavController(fragment)

    /** The scope that is cancelled when [viewModel] is cleared. */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.scopeOfViewModel

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModelScope(viewModel)
}
