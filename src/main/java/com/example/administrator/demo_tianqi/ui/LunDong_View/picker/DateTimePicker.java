/*
 * Keeps the five values in three parallel arrays indexed year, month, day, hour, minute: the range
 * start, the range end and the selection. makeWheels builds one NumberPicker per slot, and relink
 * bounds each wheel by the slots before it. Every wheel change writes the selection and, with
 * linkage on, runs relink again. The range and selection setters only fill the arrays, so they
 * take effect when show builds the wheels.
 */
package com.example.administrator.demo_tianqi.ui.LunDong_View.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year, month, day, hour and minute wheels within the date and time ranges; on 确定 the picked
 * values go to the listener as strings, two digits from the month on.
 */
public class DateTimePicker extends WheelPicker {
    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /**
     * These are the defaults until a setter changes them; the date setters write slots 0 to 2 and
     * the time setters slots 3 and 4.
     */
    private final int[] start = {2010, 1, 1, 0, 0};
    private final int[] end = {2030, 12, 31, 23, 59};
    private final int[] selected = new int[5];
    private String[] labels = {"", "", "", "", ""};
    private boolean canLinkage = true;
    private final NumberPicker[] wheels = new NumberPicker[5];
    private OnYearMonthDayTimePickListener listener;

    /** timeMode 3 is the 24-hour clock, the one the app uses. */
    public DateTimePicker(Activity activity, int timeMode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, so one is added to match the 1 to 12 months the wheels
        // show.
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        start[0] = year;
        start[1] = month;
        start[2] = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        end[0] = year;
        end[1] = month;
        end[2] = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        start[3] = hour;
        start[4] = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        end[3] = hour;
        end[4] = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        int[] values = {year, month, day, hour, minute};
        System.arraycopy(values, 0, selected, 0, 5);
    }

    /** Whether turning a wheel re-bounds the wheels after it (e.g. the days of a month). */
    public void setCanLinkage(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
        labels = new String[]{year, month, day, hour, minute};
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        for (int i = 0; i < 5; i++) {
            final int index = i;
            // With weights enabled the year wheel gets 1.5 shares of the row and every other wheel
            // gets 1.
            wheels[i] = wheel(row, i == 0 ? 1.5f : 1);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[index] = newVal;
                    // Without linkage only the selection array changes; the other wheels keep the
                    // ranges they had when they were built.
                    if (canLinkage) relink();
                }
            });
        }
        // This first relink runs only after all five wheels exist, because relink reaches every
        // slot of wheels.
        relink();
    }

    /** Sets each wheel's range from the selection before it and brings the selection into range. */
    private void relink() {
        // atStart and atEnd stay true while every earlier wheel sits on its range bound, and only
        // then does the next wheel take that bound.
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 5; i++) {
            // Both flags are reset at the hour, so the time range bounds the hours and minutes of
            // every day instead of joining the date range.
            if (i == 3) atStart = atEnd = true;
            Calendar month = Calendar.getInstance();
            // Day 1 keeps the calendar from rolling into the next month; by the time the day slot
            // is reached, slot 1 already holds the clamped month, because the slots run in order.
            month.set(selected[0], selected[1] - 1, 1);
            // These are the natural upper limits: 12 months, the days in the selected month (29
            // for February 2024), and 59 minutes. Year and hour use the end value itself.
            int max = i == 1 ? 12 : i == 2 ? month.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 4 ? 59 : end[i];
            int hi = atEnd ? Math.min(end[i], max) : max;
            // For year and hour atStart is always true at this point, so the fallback of 1 applies
            // only to month and day, and minutes fall back to 0.
            int lo = atStart ? start[i] : i == 4 ? 0 : 1;
            // Clamps the selection into the range. For example, a selection of 2030-12-31 with end
            // 2030-06-30 gives month min(6, 12) = 6; atEnd stays true, so the day becomes min(30,
            // 30) = 30.
            selected[i] = Math.max(lo, Math.min(hi, selected[i]));
            // The year shows plain; every other slot shows two digits, each with its label
            // appended.
            setRange(wheels[i], lo, hi, labels[i], i > 0);
            // canLoop is read from the base class on each relink.
            wheels[i].setWrapSelectorWheel(canLoop);
            wheels[i].setValue(selected[i]);
            atStart &= selected[i] == start[i];
            atEnd &= selected[i] == end[i];
        }
    }

    @Override
    protected void onConfirm() {
        if (listener == null) return;
        String[] values = new String[5];
        // The values come from the wheels, not from the selection array; for example, 2024, 3, 5,
        // 9, 7 become "2024", "03", "05", "09", "07".
        for (int i = 0; i < 5; i++) values[i] = i == 0 ? "" + wheels[i].getValue() : String.format("%02d", wheels[i].getValue());
        listener.onDateTimePicked(values[0], values[1], values[2], values[3], values[4]);
    }
}
