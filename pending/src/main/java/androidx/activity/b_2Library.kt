package androidx.activity

// Library work that R8 merged into b_2 (activity's fully-drawn reporter, appcompat, emoji2 font
// loading). It reaches library internals that no served class exposes, and nothing in the app
// posts these codes, so it waits here.

import androidx.appcompat.widget.k1_2
import androidx.emoji2.text.l

class b_2Library(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            1 -> g_2.a(b as g_2)
            3 -> {
                (b as k1_2).a()
                throw NullPointerException()
            }
            5 -> {
                (b as l.b_2).c()
            }
        }
    }
}
