/*
 * Defers a call to the owner's writeReport for one file and sink as a zero-argument Kotlin
 * function.
 */
package app.report

import app.work.q_2
import o1.k_2
import java.io.File
import kotlin.jvm.internal.Lambda

internal class ReportRunnable(
    private val owner: EventLogListener,
    private val file: File,
    sink: k_2,
) : Lambda<Unit>(0), Function0<Unit> {
    private val sink: q_2 = sink

    override fun invoke() {
        owner.writeReport(file, sink)
    }
}
