/*
 * Holds the fromBundle(Bundle) parameter types and a per-class Method cache, so each args class is
 * looked up only once.
 */
package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

object f_2 {
    @JvmField
    val a: Array<Class<Bundle>> = arrayOf(Bundle::class.java)

    @JvmField
    val b: androidx.collection.ArrayMap<KClass<out NavArgs>, Method> = androidx.collection.ArrayMap()
}
