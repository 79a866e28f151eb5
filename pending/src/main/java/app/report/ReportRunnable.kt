package app.report

import app.work.q_2
import o1.k_2
import java.io.File
import kotlin.jvm.internal.Lambda
import s9.a_2

internal class ReportRunnable(
    private val owner: EventLogListener,
    private val file: File,
    sink: k_2,
) : Lambda<Unit>(0), a_2 {
    private val sink: q_2 = sink

    /**
     * The report is written only when this runs, not when it is built.
     */
    override fun invoke() {
        owner.writeReport(file, sink)
    }
}
