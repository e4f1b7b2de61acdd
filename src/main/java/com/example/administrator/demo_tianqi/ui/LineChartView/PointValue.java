/*
 * A plain subclass that takes the same x and y as the library point.
 */
package com.example.administrator.demo_tianqi.ui.LineChartView;

public class PointValue extends lecho.lib.hellocharts.model.PointValue {
    public PointValue(float x, float y) {
        super(x, y);
    }
}
