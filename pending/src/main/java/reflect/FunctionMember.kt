/*
 * Callable function view that exposes modifier flags; isSuspend overrides an inherited
 * declaration.
 */
package reflect

import function.FunctionBase

interface FunctionMember<R> : Callable<R>,
    FunctionBase<R> {
    val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean
}
