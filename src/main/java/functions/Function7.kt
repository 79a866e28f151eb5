/*
 * Seven-argument callback whose invoke may throw IntentSender.SendIntentException to Java callers.
 */
package functions

import android.content.IntentSender

interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : Function<R> {
    @Throws(IntentSender.SendIntentException::class)
    fun invoke(p0: P1, p1: P2, p2: P3, p3: P4, p4: P5, p5: P6, p6: P7): R
}
