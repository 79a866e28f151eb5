/*
 * Pairs a ViewModel class with the callback that builds it from creation extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.callback.ViewCallback

class InitializerEntry<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: ViewCallback<CreationExtras?, T?>
) {

}
