/*
 * A Kotlin function type that also reports its arity.
 */
package kotlin.jvm.internal

public interface f_2<out R> : Function<R> {
    public val arity: Int
}
