/*
 * Turns arc seek bar movement into a BravoRix temperature and decides whether the request button
 * should be enabled. Changes count only while the fragment's defrosterLayoutVisible flag is true,
 * and the touch and click listeners set that flag. Each counted change stores the progress,
 * derives and shows the temperature, and then compares it with the view model's state.
 */
package app.bravorix.listeners

import com.jalnefen.suzukiconnect.global.jp.ui.customview.ArcSeekBar
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment

class BravoRixSeekBarListener(

    private val fragment: BravoRixFragment

) : ArcSeekBar.ArcSeekBarListener {

    override fun onStartTrackingTouch(seekBar: ArcSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
    }

    /**
     * When defrosterLayoutVisible is false the change is ignored entirely, leaving acBarProgress,
     * acTemperature and the button untouched.
     */
    override fun onProgressChanged(seekBar: ArcSeekBar, progress: Int) {

        if (fragment.defrosterLayoutVisible) {

            fragment.acBarProgress = progress

            // This equals 17.5 + progress / 2, so each step is half a degree: progress 0 gives
            // 17.5, 5 gives 20.0 and 15 gives 25.0.
            fragment.acTemperature =
                17.5 + progress - progress / 2.0

            fragment.setDisplayTemperature(
                fragment.acTemperature
            )

            "displayTemperature(acTemperature" +
                    "${fragment.acTemperature}" +
                    "divide=${progress / 2.0}" +
                    "progress$progress"

            // The first matching branch wins; when acMode is anything but "1", the button is
            // enabled whatever the temperature.
            when {

                fragment.bravoRixViewModel.acMode != "1" -> {

                    fragment.setRequestButtonEnabled(
                        true,
                        false
                    )

                }

                // When the mode switch index and defoggerMode agree as 0 and "0", the button is
                // enabled only if the new temperature differs from lastTemperature. For example,
                // 20.0 against a last value of 20.0 disables it. If neither pairing agrees, the
                // button is left as it was.
                fragment.mBravoRixLayoutBinding
                    .modeSwitch
                    .currentStateIndex == 0 &&
                        fragment.bravoRixViewModel.defoggerMode ==
                        "0" -> {

                    if (fragment.acTemperature !=
                        fragment.bravoRixViewModel.lastTemperature
                    ) {

                        fragment.setRequestButtonEnabled(
                            true,
                            false
                        )

                    } else {

                        fragment.setRequestButtonEnabled(
                            false,
                            false
                        )

                    }
                }

                // This is the same test as the branch above, for the 1 and "1" pairing.
                fragment.mBravoRixLayoutBinding
                    .modeSwitch
                    .currentStateIndex == 1 &&
                        fragment.bravoRixViewModel.defoggerMode ==
                        "1" -> {

                    if (fragment.acTemperature !=
                        fragment.bravoRixViewModel.lastTemperature
                    ) {

                        fragment.setRequestButtonEnabled(
                            true,
                            false
                        )

                    } else {

                        fragment.setRequestButtonEnabled(
                            false,
                            false
                        )

                    }
                }
            }
        }
    }
}
