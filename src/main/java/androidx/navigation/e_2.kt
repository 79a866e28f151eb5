/*
 * Lazily builds NavArgs by calling the args class's static fromBundle on the Bundle from c, and
 * caches the result in a.
 */
package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

class e_2<Args : NavArgs>(
    @JvmField val b: KClass<Args>,
    @JvmField val c: () -> Bundle
) : Lazy<Args> {
    @JvmField
    var a: Args? = null

    override val value: Args
        get() {
            var args = a
            // c runs only while a is null; if fromBundle throws, a stays null and the next read
            // tries again.
            if (args == null) {
                val bundle = c()
                val method = f_2.b.getOrPut(b) {
                    b.java.getMethod("fromBundle", *f_2.a)
                }
                @Suppress("UNCHECKED_CAST")
                args = method.invoke(null, bundle) as Args
                a = args
            }
            return args
        }

    override fun isInitialized(): Boolean = a != null
}
