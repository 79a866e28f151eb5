package app.report

/** Receives the monitoring reports (beacons) that the crash reporter hands on; it is also their send lock. */
interface NetworkEventListener
