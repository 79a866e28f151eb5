package androidx.room

// The transport runtime's critical section that R8 merged into CallbackAdapter. It calls a private
// lambda of WorkInitializer that no served class exposes, and nothing in the app runs it, so it
// waits here.

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class CallbackAdapterLibrary(private val target: Any) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        return WorkInitializer.a(target as WorkInitializer)
    }
}
