/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection, and does nothing when no such public method is found. It also supplies a
 * StoredPlatformRandom as the default random strategy. Both methods are open so a subclass can
 * replace them.
 */
package app.exceptions

import app.random.AbstractRandom
import app.random.StoredPlatformRandom
import java.lang.reflect.Method

internal open class SuppressionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = SuppressedMethodHolder.addSuppressedMethod
        if (method != null) {
            try {
                method.invoke(cause, exception)
            } catch (t: Throwable) {
                throw rethrow(t)
            }
        }
    }

    /**
     * The unchecked cast to T lets t be thrown unchanged without declaring it; the
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private fun <T: Throwable> rethrow(t: Throwable): RuntimeException {
        throw t as T
    }

    open fun createStrategy(): AbstractRandom {
        return StoredPlatformRandom();
    }

    class SuppressedMethodHolder
    {
        companion object {
            /**
             * Looked up once, when the companion is first initialised; if it is null,
             * addSuppressed is a no-op.
             */
            val addSuppressedMethod: Method? =
                Throwable::class.java.methods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
            val getSuppressedMethod: Method? =
                Throwable::class.java.methods.find { it.name == "getSuppressed" }
        }
    }
}
