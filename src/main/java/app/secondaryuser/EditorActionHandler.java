/*
 * Handles the IME action of a text field. When the action id is IME_ACTION_DONE it clears the
 * field's focus, hides the soft keyboard through KeyboardVisibilityListener and returns true to
 * consume the event; any other action returns false so default handling continues. The actionKind
 * chosen at construction picks a branch, but all three branches behave the same.
 */
package app.secondaryuser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment;

import java.util.HashMap;

import app.ui.KeyboardVisibilityListener;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    /**
     * 0 and 1 select the first two branches; any other value, including negatives, falls to the
     * default branch.
     */
    public final int actionKind;

    public EditorActionHandler(int actionKind) {
        this.actionKind = actionKind;
    }

    // The unused static reads make sure the referenced classes are initialised.
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only actionId is tested; keyEvent is ignored and may be null, so an Enter key sent with
        // a different action id is not consumed.
        switch (actionKind) {
            case 0: {
                int inviteValue = SecondUsrInviteFragment.NONE;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView.clearFocus();
                    HashMap<KeyboardVisibilityListener.KeyboardToggleListener, KeyboardVisibilityListener> instances = KeyboardVisibilityListener.listenerMap;
                    KeyboardVisibilityListener.hideKeyboard(textView);
                    return true;
                }
                break;
            }
            case 1: {
                int detailValue = SecondaryUsrDetailFragment.defaultCode;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView.clearFocus();
                    HashMap<KeyboardVisibilityListener.KeyboardToggleListener, KeyboardVisibilityListener> instances = KeyboardVisibilityListener.listenerMap;
                    KeyboardVisibilityListener.hideKeyboard(textView);
                    return true;
                }
                break;
            }
            default: {
                androidx.lifecycle.MutableLiveData<Boolean> signOn = LoginFragment.signInState;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView.clearFocus();
                    HashMap<KeyboardVisibilityListener.KeyboardToggleListener, KeyboardVisibilityListener> instances = KeyboardVisibilityListener.listenerMap;
                    KeyboardVisibilityListener.hideKeyboard(textView);
                    return true;
                }
                break;
            }
        }
        // Reached by every action other than DONE, letting the TextView apply its default
        // behaviour.
        return false;
    }
}
