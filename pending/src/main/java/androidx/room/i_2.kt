/*
 * Runs a Callable inside a coroutine as a two-argument suspend lambda: invoke makes a new copy
 * through create with the same Callable, and invokeSuspend returns the call's value as the
 * coroutine result.
 */
package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "androidx.room.CoroutinesRoom\$Companion\$execute\$2", f = "CoroutinesRoom.kt", l = [], m = "invokeSuspend")
class i_2(@JvmField val a: Callable<*>, completion: Continuation<*>?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return i_2(a, completion)
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver, completion as Continuation<*>) as i_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        kotlin.ResultKt.throwOnFailure(o)
        // Exceptions from call propagate to whoever awaits the coroutine.
        return a.call()
    }
}
