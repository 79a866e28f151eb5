/*
 * Function object that, when invoked, makes the given AldeNexFragment show its month selector.
 */
package app.ui.aldenex

import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment

class AldeNexRefreshLambda(
    private val fragment: AldeNexFragment
) : () -> Unit {

    override fun invoke()
    {
        fragment.showMonthSelector()
    }
}
