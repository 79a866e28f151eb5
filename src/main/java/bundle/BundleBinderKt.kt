/*
 * Exposes Bundle.putBinder as a static method callable from Java; a null binder is stored under
 * the key.
 */
package bundle

import android.os.Bundle
import android.os.IBinder

object BundleBinderKt {
    @JvmStatic
    fun putBinder(bundle: Bundle, key: String, value: IBinder?) {
        bundle.putBinder(key, value)
    }
}
