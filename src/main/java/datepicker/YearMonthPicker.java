/*
 * Drives a two-wheel year and month picker inside an existing view. The constructor finds both
 * WheelViews, attaches listeners, fills the year wheel from the helper's minimum and maximum
 * dates, and positions both wheels on settings.selectedDate. updateMonthWheel rebuilds the month
 * range for the currently selected year; it runs at construction and whenever the year wheel
 * reports a change. Wheel positions are zero-based offsets from each range's minimum, converted
 * back by getSelectedYear.
 */
package datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.m_2;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.customdatepicker.wheel.WheelView;

import java.util.Calendar;
import pickerhelper.DatePickerHelper;
import datepicker.DatePickerSettings;
import picker.MonthYearPickerAdapter;
import suzuki.app.A017.SzkCnnctJp.R;
import wheellistener.OnWheelChangedListener;

public final class YearMonthPicker {

    public final Context context;
    public WheelView yearWheel;
    public WheelView monthWheel;

    public final DatePickerSettings settings;
    public final DatePickerHelper helper;

    public YearMonthPicker(final View baseView, DatePickerSettings settings) {
        final OnWheelChangedListener yearWheelChangedListener = new OnWheelChangedListener() {

            @Override
            public void onChanged() {
                updateMonthWheel();
            }

        };

        final OnWheelChangedListener monthWheelChangedListener = new OnWheelChangedListener() {

            @Override
            public void onChanged() {
                int selectedYear = getSelectedYear();
                int year = getSelectedYear();
                int month = monthWheel.getCurrentItem() + helper.getMinMonth(year);

                final Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                calendar.set(Calendar.YEAR, currentYear + yearWheel.getCurrentItem());
                calendar.set(Calendar.MONTH, month);

                final Calendar newCal = Calendar.getInstance();
                newCal.set(Calendar.YEAR, selectedYear);
                newCal.set(Calendar.DAY_OF_MONTH, 1);
                newCal.set(Calendar.MONTH, month - 1);

                int maxDayOfMonth = newCal.getActualMaximum(Calendar.DAY_OF_MONTH);

                final int padding = context.getResources().getDimensionPixelSize(R.dimen.textview_default_padding);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                context.getString(R.string.year);
            }

        };

        final OnWheelChangedListener pickerListener = new NoOpPickerListener();

        final OnWheelChangedListener masterStupidityFixListener = new OnWheelChangedListener() {

            @Override
            public void onChanged() {
            }

        };

        this.settings = settings;
        helper = new DatePickerHelper(settings);

        context = baseView.getContext();

        yearWheel = baseView.findViewById(R.id.year);
        monthWheel = baseView.findViewById(R.id.month);

        yearWheel.addChangingListener(yearWheelChangedListener);
        yearWheel.addChangingListener(monthWheelChangedListener);
        yearWheel.addChangingListener(pickerListener);
        yearWheel.addChangingListener(masterStupidityFixListener);

        monthWheel.addChangingListener(monthWheelChangedListener);
        monthWheel.addChangingListener(pickerListener);
        monthWheel.addChangingListener(masterStupidityFixListener);

        // Without a minimum date the year range starts at 2015
        int minValue = helper.noMinDate ? 2015 : helper.minDate.year;
        int maxValue;
        // Without a maximum date the range spans 50 years past the start, e.g. minimum 2020 gives
        // 2020 to 2070, or 2015 to 2065 with no minimum either.
        if (helper.noMaxDate) {
            maxValue = helper.noMinDate ? 2015 : helper.minDate.year;
            maxValue += 50;
        } else {
            maxValue = helper.maxDate.year;
        }

        MonthYearPickerAdapter yearAdapter;
        yearAdapter = new MonthYearPickerAdapter(minValue, maxValue, context, "年");
        yearAdapter.selection = settings;
        yearWheel.setViewAdapter(yearAdapter, this);

        // The index is the offset from the range start, e.g. selected year 2023 with minimum 2020
        // gives index 3; the selected year is expected to lie within the range.
        int firstIndex = settings.selectedDate.year - minValue;
        yearWheel.setCurrentItem(firstIndex);

        // The month wheel must be rebuilt for the chosen year first, because its index is relative
        // to that year's minimum month, e.g. minimum month 4 and selected month 6 give index 2.
        updateMonthWheel();
        firstIndex = settings.selectedDate.month - helper.getMinMonth(getSelectedYear());
        monthWheel.setCurrentItem(firstIndex);

    }

    /**
     * Inverse of the constructor's index math: item 0 is the range's first year.
     */
    public int getSelectedYear() {
        return yearWheel.getCurrentItem() + (helper.noMinDate ? 2015 : helper.minDate.year);
    }

    public void updateMonthWheel() {
        // While the month wheel is hidden it gets no new adapter, so year changes leave it
        // untouched.
        if (monthWheel.getVisibility() == View.GONE) {
            return;
        }

        int year = getSelectedYear();
        int minValue = helper.getMinMonth(year);
        int maxValue;
        // Months run to 12 except in the maximum date's year, where the matchesValues check
        // against maxDate caps them at that date's month.
        if (!helper.noMaxDate) {
            if (m_2.matchesValues(helper.maxDate, new int[]{year})) {
                maxValue = helper.maxDate.month;
            } else {
                maxValue = 12;
            }
        } else {
            maxValue = 12;
        }

        MonthYearPickerAdapter monthAdapter;
        monthAdapter = new MonthYearPickerAdapter(minValue, maxValue, context, "月");

        monthAdapter.selection = settings;
        monthWheel.setViewAdapter(monthAdapter, this);
        monthWheel.setCyclic(settings.cyclic);

        // Cyclic scrolling is turned off for short ranges; the span is max minus min, one less
        // than the item count, so months 10 to 12 give 2 and need minCyclicItems of 3 or more to
        // disable it.
        if (maxValue - minValue < settings.minCyclicItems) {
            monthWheel.setCyclic(false);
        }

        // When the matchesValues check against minDate passes for this year, the wheel is scrolled
        // back to its first month.
        if (m_2.matchesValues(helper.minDate, new int[]{year})) {
            monthWheel.scrollToItem(0);
        }
    }

}
