/*
 * Holds the look settings shared by the pickers and builds the dialog in show: a button bar and a
 * row that makeWheels fills, ordered by actionButtonTop and pinned to the bottom at full width.
 * Subclasses create their wheels through wheel(), which applies the text size, colour and divider,
 * and fill numeric wheels through setRange. 取消 only dismisses; 确定 dismisses and then calls
 * onConfirm. The settings must be set before show, because the wheels are built there.
 */
package com.example.administrator.demo_tianqi.ui.LunDong_View.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.ui.LunDong_View.common.LineConfig;

/**
 * A bottom dialog of NumberPicker wheels with 取消 and 确定; the subclasses make the wheels and
 * answer the confirm.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private int textSize = 16;
    private int selectedTextColor = Color.BLACK;
    private boolean lineVisible = true;
    private LineConfig lineConfig;
    private boolean actionButtonTop = true;
    /**
     * Protected because subclasses apply it to each wheel as wrap-around.
     */
    protected boolean canLoop = true;
    /**
     * When this is off, wheels take their natural width and the weight passed to wheel() is
     * ignored.
     */
    protected boolean weightEnable;
    protected Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    /** NumberPicker draws every item in one colour, so the selected colour serves for all. */
    public void setUnSelectedTextColor(int color) {
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** NumberPicker is always a wheel. */
    public void setWheelModeEnable(boolean enable) {
    }

    public void setActionButtonTop(boolean top) {
        actionButtonTop = top;
    }

    protected abstract void makeWheels(LinearLayout row);

    protected abstract void onConfirm();

    protected NumberPicker wheel(LinearLayout row, float weight) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker's text size, text colour and divider height setters exist only from API 29,
        // so older devices keep the platform look.
        if (Build.VERSION.SDK_INT >= 29) {
            // textSize is in sp; for example, 16 sp at density 3 with normal font scale gives 48
            // px.
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
            wheel.setTextColor(selectedTextColor);
            // When a LineConfig is set, its visibility wins over lineVisible; the divider is
            // either 2 px or hidden.
            wheel.setSelectionDividerHeight((lineConfig == null ? lineVisible : lineConfig.isVisible()) ? 2 : 0);
        }
        // -2 is WRAP_CONTENT, so weighted wheels get width 0 plus a share and the others wrap
        // their content.
        row.addView(wheel, weightEnable ? new LinearLayout.LayoutParams(0, -2, weight) : new LinearLayout.LayoutParams(-2, -2));
        return wheel;
    }

    protected static void setRange(NumberPicker wheel, int min, int max, String label, boolean twoDigits) {
        // Makes one text per value from min to max inclusive; for example, min 1, max 12, an empty
        // label and twoDigits give "01" to "12".
        String[] values = new String[max - min + 1];
        for (int i = min; i <= max; i++) values[i - min] = (twoDigits ? String.format("%02d", i) : i) + label;
        // Cleared before the range changes, so the old, possibly shorter, array is never paired
        // with the new range; NumberPicker indexes the displayed values by value minus min.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(values);
    }

    public void show() {
        // A new Dialog is made on each call and kept in the field, so the button listeners dismiss
        // this one.
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before onConfirm, which still reads the values from the wheel views.
                dialog.dismiss();
                onConfirm();
            }
        }), new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        // makeWheels runs on every show and builds fresh wheels into a new row.
        makeWheels(row);
        root.addView(actionButtonTop ? buttons : row);
        root.addView(actionButtonTop ? row : buttons);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the height of the
        // content.
        dialog.getWindow().setLayout(-1, -2);
        dialog.show();
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(listener);
        return button;
    }
}
