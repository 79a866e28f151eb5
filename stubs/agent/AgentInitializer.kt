// Stand-in for the start-up task of the mobile monitoring agent, which no registry serves: it
// starts the in-memory agent of InstanaAgent.kt and wakes a thread waiting for it.
package agent

import android.app.Application
import app.report.ReportConfig

class AgentInitializer(
    private val agent: InstanaAgent,
    private val config: ReportConfig,
    application: Application
) : Runnable {

    @Volatile
    var isFinished = false
        private set

    override fun run() {
        agent.config = config
        agent.prepareSession()
        agent.instance = agent
        synchronized(this) {
            isFinished = true
            (this as Object).notifyAll()
        }
    }
}
