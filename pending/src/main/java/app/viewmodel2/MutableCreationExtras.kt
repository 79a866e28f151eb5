/*
 * Copies another CreationExtras' entries into this instance's own map at construction.
 */
package app.viewmodel2

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }
}
