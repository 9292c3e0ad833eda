// Stand-in for the wheel-picker library's DateWheelLayout: year, month and day wheels, each with its
// label, bounded by a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;
    private final TextView yearLabelView;
    private final TextView monthLabelView;
    private final TextView dayLabelView;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private DateFormatter dateFormatter;
    private DateEntity startValue;
    private DateEntity endValue;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        yearWheelView = new WheelView(context);
        yearLabelView = new TextView(context);
        monthWheelView = new WheelView(context);
        monthLabelView = new TextView(context);
        dayWheelView = new WheelView(context);
        dayLabelView = new TextView(context);
        addView(yearWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(yearLabelView);
        addView(monthWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(monthLabelView);
        addView(dayWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(dayLabelView);
        yearWheelView.setOnValueChangedListener((wheel, oldPosition, position) ->
                fillMonths(kept(monthWheelView, months), kept(dayWheelView, days)));
        monthWheelView.setOnValueChangedListener((wheel, oldPosition, position) -> fillDays(kept(dayWheelView, days)));
    }

    /** 0 shows year, month and day; 1 year and month only. */
    public void setDateMode(int dateMode) {
        // Only mode 1 hides anything in this stub, so any other value shows all three wheels; the
        // library's month-and-day mode, which hides the year wheel, is not imitated.
        dayWheelView.setVisibility(dateMode == 1 ? GONE : VISIBLE);
        dayLabelView.setVisibility(dayWheelView.getVisibility());
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabelView.setText(year);
        monthLabelView.setText(month);
        dayLabelView.setText(day);
    }

    public void setDateFormatter(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    /** Shows the dates from start to end and selects the one nearest to selected. */
    public void setRange(DateEntity start, DateEntity end, DateEntity selected) {
        startValue = start;
        endValue = end;
        DateEntity value = key(selected) < key(start) ? start : key(selected) > key(end) ? end : selected;
        fill(yearWheelView, years, start.getYear(), end.getYear(), value.getYear(), dateFormatter::formatYear);
        fillMonths(value.getMonth(), value.getDay());
    }

    /** Marks the selected rows with dividers, or not. */
    public void setCurtainEnabled(boolean enabled) {
        // This stub marks the selected row with NumberPicker dividers 2 dp high, not with the
        // filled curtain band that the library's wheels draw behind the selected item.
        int height = enabled ? Math.round(2 * getResources().getDisplayMetrics().density) : 0;
        yearWheelView.setSelectionDividerHeight(height);
        monthWheelView.setSelectionDividerHeight(height);
        dayWheelView.setSelectionDividerHeight(height);
    }

    /** With true a wheel goes back to its first item when a wheel before it changes; else it keeps its value where it still can. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public DateEntity getSelectedDate() {
        return DateEntity.target(selected(yearWheelView, years), selected(monthWheelView, months), selected(dayWheelView, days));
    }

    private void fillMonths(int month, int day) {
        int year = selected(yearWheelView, years);
        int first = year == startValue.getYear() ? startValue.getMonth() : 1;
        int last = year == endValue.getYear() ? endValue.getMonth() : 12;
        fill(monthWheelView, months, first, last, month, dateFormatter::formatMonth);
        fillDays(day);
    }

    private void fillDays(int day) {
        int year = selected(yearWheelView, years);
        int month = selected(monthWheelView, months);
        int first = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int last = year == endValue.getYear() && month == endValue.getMonth()
                ? endValue.getDay() : YearMonth.of(year, month).lengthOfMonth();
        fill(dayWheelView, days, first, last, day, dateFormatter::formatDay);
    }

    private static void fill(WheelView wheel, List<Integer> values, int first, int last, int selected, IntFunction<String> format) {
        values.clear();
        List<String> texts = new ArrayList<>();
        for (int value = first; value <= last; value++) {
            values.add(value);
            texts.add(format.apply(value));
        }
        wheel.setData(texts, values.indexOf(selected));
    }

    /** The value that a wheel keeps when a wheel before it changes; 0, found on no wheel, sends it to its first item. */
    private int kept(WheelView wheel, List<Integer> values) {
        return resetWhenLinkage ? 0 : selected(wheel, values);
    }

    private static int selected(WheelView wheel, List<Integer> values) {
        return values.get(wheel.getCurrentPosition());
    }

    private static int key(DateEntity date) {
        return date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
    }
}
