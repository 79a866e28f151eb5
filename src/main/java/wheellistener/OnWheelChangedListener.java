package wheellistener;

/**
 * Told each time a picker wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged();
}
