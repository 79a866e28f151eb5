/*
 * After each edit to an invite text field, asks SecondUsrInviteFragment to recheck the submit
 * state and clear its email error. The two earlier TextWatcher callbacks do nothing.
 */
package app.secondaryuser

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment

class SecondUsrInviteTextWatcher(val fragment: SecondUsrInviteFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed
    }

    override fun afterTextChanged(sequenceEdit: Editable?) {
        // The submit state is refreshed on every edit, including one that empties the field.
        fragment.updateSubmitState()
        fragment.clearEmailError()
    }
}
