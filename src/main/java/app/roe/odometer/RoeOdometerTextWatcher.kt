package app.roe.odometer

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment

/**
 * Submit stays enabled while the field has at least one character; spaces count.
 */
class RoeOdometerTextWatcher(
    private val fragment: RoeOdometerFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /*No Used*/
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /*No Used*/
    }

    override fun afterTextChanged(editable: Editable?) {
        // Check the length of text entered
        // If even 1 character enter the editText, enable the submit button click
        fragment.mFragmentRoeOdometerBinding.actionButton.isEnabled =
            fragment.mFragmentRoeOdometerBinding.editText.text != null && fragment.mFragmentRoeOdometerBinding.editText.text.toString().isNotEmpty()
    }
}
