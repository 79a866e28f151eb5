package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

@n9.e_2(c = "androidx.room.CoroutinesRoom\$Companion\$execute\$2", f = "CoroutinesRoom.kt", l = [], m = "invokeSuspend")
class i_2(@JvmField val a: Callable<*>, completion: Continuation<*>?) :
    n9.h_2(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return i_2(a, completion)
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver, completion as Continuation<*>) as i_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        a1.a_2.G(o)
        // The callable's result becomes the coroutine result. Anything it throws propagates,
        // unlike g_2, which hands errors to a continuation.
        return a.call()
    }
}
