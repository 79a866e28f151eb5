/*
 * Static wrappers, callable from Java, over Bundle.putSize and Bundle.putSizeF; each one passes a
 * null value through to be stored under the key.
 */
package bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizeKt {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, value: Size?) {
        bundle.putSize(key, value)
    }

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
        bundle.putSizeF(key, value)
    }
}
