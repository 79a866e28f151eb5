/*
 * Shared picker base that holds the context, a layout inflater obtained from it and a text padding
 * read from a dimension resource; subclasses assign layoutRes.
 */
package picker;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.LinkedList;

import datepicker.DatePickerSettings;

import suzuki.app.A017.SzkCnnctJp.R;

public abstract class PickerAdapter implements Picker {

    public final Context context;
    public final int defaultIndex;
    public final LayoutInflater inflater;
    public int padding = 0;
    public int layoutRes;
    public LinkedList items;
    public DatePickerSettings selection;

    public PickerAdapter(final Context c) {
        this.context = c;
        // -1 means no layout has been chosen until a subclass constructor assigns one.
        this.layoutRes = -1;
        this.defaultIndex = 0;

        this.padding = context.getResources().getDimensionPixelSize(R.dimen.textview_default_padding);
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
}
