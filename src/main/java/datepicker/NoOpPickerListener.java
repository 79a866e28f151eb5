package datepicker;

import wheellistener.OnWheelChangedListener;

/**
 * A wheel listener that does nothing.
 */
public final class NoOpPickerListener implements OnWheelChangedListener {

    /**
     * Left empty; YearMonthPicker registers it on both wheels.
     */
    @Override
    public void onChanged() {

    }

}
