/*
 * Builds ViewModels by scanning a fixed list of InitializerEntry pairs for one whose class equals
 * the requested class exactly, then invoking its callback with the extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {

    val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // the last matching initializer wins
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        // Null comes from no entry matching, or from the last matching callback returning null;
        // either case throws.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        } else {
            return viewModel
        }
    }

}
