package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import app.generated.callback.PasswordTextListener;

/** The text watcher a binding puts on an edit field for its text callback. */
public final class TextWatcherAdapter implements TextWatcher {
    public final PasswordTextListener mListener;

    public TextWatcherAdapter(PasswordTextListener listener) {
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
