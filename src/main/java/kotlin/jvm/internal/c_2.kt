/*
 * A Kotlin declaration container whose a() returns its backing Java class.
 */
package kotlin.jvm.internal

public interface c_2 : kotlin.reflect.KDeclarationContainer {
    fun a(): Class<*>
}
