package app.adapters;

import suzuki.app.A017.SzkCnnctJp.R;

/** The view tag under which a binding keeps the text watcher it added. */
public final class TextWatcherTagHolder {
    public static final int tagId = R.id.textWatcher;

    private TextWatcherTagHolder() {
    }
}
