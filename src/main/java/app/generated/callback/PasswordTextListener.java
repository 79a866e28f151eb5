package app.generated.callback;

/** Text callback of the password binding; it keeps the binding it was made for. */
public final class PasswordTextListener {
    public interface Listener {
    }

    public final Listener mListener;

    public PasswordTextListener(Listener listener) {
        mListener = listener;
    }
}
