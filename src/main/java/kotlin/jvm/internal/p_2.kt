/*
 * Wraps a Java class as a declaration container without Kotlin reflection, so members throws, and
 * equality and hashing depend only on the wrapped class.
 */
package kotlin.jvm.internal

public class p_2(jClass: Class<*>) : c_2 {
    @JvmField
    public val a: Class<*> = jClass

    override fun a(): Class<*> = a

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean {
        return other is p_2 && a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }

    override fun toString(): String {
        return a.toString() + " (" + "Kotlin reflection is not available" + ")"
    }
}
