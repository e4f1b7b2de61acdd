/*
 * Shows each item as text through String.valueOf, with one wheel position per list index, so the
 * wheel value is the list index. selectedIndex and weightWidth are read only while makeWheels runs
 * inside show, so they must be set before showing.
 */
package com.example.administrator.demo_tianqi.ui.LunDong_View.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.example.administrator.demo_tianqi.ui.LunDong_View.listeners.OnItemPickListener;
import com.example.administrator.demo_tianqi.ui.LunDong_View.listeners.OnSingleWheelListener;

import java.util.List;

/** One wheel over the items: onWheeled as it turns, onItemPicked on 确定. */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private int weightWidth = 1;
    private OnSingleWheelListener onSingleWheelListener;
    private OnItemPickListener<T> onItemPickListener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setWeightWidth(int weightWidth) {
        this.weightWidth = weightWidth;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheel = wheel(row, weightWidth);
        String[] values = new String[items.size()];
        // Each item is turned into text once here, while the listeners below read the list itself
        // by index.
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // An out-of-range index is clamped; for example, 7 on five items selects 4, and -2 selects
        // 0.
        wheel.setValue(Math.max(0, Math.min(selectedIndex, values.length - 1)));
        wheel.setWrapSelectorWheel(canLoop);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is the list index, because the wheel starts at 0.
                if (onSingleWheelListener != null) onSingleWheelListener.onWheeled(newVal, String.valueOf(items.get(newVal)));
            }
        });
    }

    @Override
    protected void onConfirm() {
        // Reads the wheel's current value rather than selectedIndex, so it reports what the user
        // turned to.
        if (onItemPickListener != null) onItemPickListener.onItemPicked(wheel.getValue(), items.get(wheel.getValue()));
    }
}
