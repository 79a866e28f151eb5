package dispatch

// The transport runtime's job start that R8 merged into DispatchRunnable (type 2). It calls a
// private lambda of JobInfoSchedulerService that no served class exposes, and nothing in the app
// posts it, so it waits here.

import android.app.job.JobParameters
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

class DispatchRunnableLibrary(val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        JobInfoSchedulerService.a(target as JobInfoSchedulerService, argument as JobParameters)
    }
}
