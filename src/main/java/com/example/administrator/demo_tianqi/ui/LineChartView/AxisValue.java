/*
 * Lets setLabel return this type, so a value can be built and labelled in one chained expression.
 */
package com.example.administrator.demo_tianqi.ui.LineChartView;

public class AxisValue extends lecho.lib.hellocharts.model.AxisValue {
    public AxisValue(float value) {
        super(value);
    }

    @Override
    public AxisValue setLabel(String label) {
        super.setLabel(label);
        return this;
    }
}
