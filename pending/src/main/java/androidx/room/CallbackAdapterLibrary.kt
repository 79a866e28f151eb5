package androidx.room

// The transport runtime's critical section that R8 merged into CallbackAdapter. It calls a private
// lambda of WorkInitializer that no served class exposes, and nothing in the app runs it, so it
// waits here.

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import storage.StorageDatabase
import storage.StorageHandle

class CallbackAdapterLibrary(private val target: Any) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        return WorkInitializer.a(target as WorkInitializer)
    }
}

// The transport runtime's event-store step that R8 merged into CallbackAdapter as well. It applies a
// private lambda of the store to the database, through an interface that is package-private there,
// and nothing in the app runs it, so it waits here too.
class CallbackAdapterStoreLibrary(private val target: Any) : CoroutineCallback {
    override fun invokeSuspend(handle: StorageHandle?): Any? =
        DatabaseOperation.run(target as DatabaseOperation, handle as StorageDatabase)
}
