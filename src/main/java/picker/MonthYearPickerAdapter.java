/*
 * Picker adapter over a consecutive number range, with each item shown as a zero-padded number
 * plus a month or year unit; the type string chooses the layout and the unit.
 */
package picker;

import android.content.Context;

import suzuki.app.A017.SzkCnnctJp.R;

public final class MonthYearPickerAdapter extends PickerAdapter {
    public final int start;
    public final int end;
    public final String format;
    public final String unitLabel;

    public MonthYearPickerAdapter(final int start, final int end, Context c, String type) {
        super(c);
        this.start = start;
        this.end = end;
        this.format = "%02d";

        // Only the exact month marker selects the month layout and label, any other type gets the
        // year versions, and a null type throws NullPointerException.
        if (type.equals("月")) {
            this.layoutRes = R.layout.tv_month_item;
            this.unitLabel = context.getString(R.string.month);
        } else {
            layoutRes = R.layout.tv_year_item;
            this.unitLabel = context.getString(R.string.year);

        }
    }

    public final int getItemCount() {
        // Both ends are inclusive, so start 1 and end 12 give 12 items.
        return this.end - this.start + 1;
    }

    /** Item i is start + i in two digits followed by the unit, e.g. "05月". */
    public final CharSequence getItemText(int index) {
        return String.format(format, start + index) + unitLabel;
    }

}
