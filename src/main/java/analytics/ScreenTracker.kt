package analytics

/** The screens report the screen shown to the monitoring agent under this name. */
typealias ScreenTracker = agent.InstanaAgent
