/*
 * Subclasses the hellocharts Axis so that each setter returns this class, letting a chain of calls
 * keep the local type. Each override only forwards to the library and returns this. The list
 * constructor copies the values into a new ArrayList of the library's type, because in Java
 * generics a List of the subclass is not a List of the library class.
 */
package com.example.administrator.demo_tianqi.ui.LineChartView;

import java.util.ArrayList;
import java.util.List;

/** A hellocharts axis whose setters chain as this type. */
public class Axis extends lecho.lib.hellocharts.model.Axis {
    public Axis() {
    }

    public Axis(List<AxisValue> values) {
        super(new ArrayList<lecho.lib.hellocharts.model.AxisValue>(values));
    }

    /** hellocharts draws the separation line in the axis's line colour. */
    public Axis setHasSeparationLineColor(int color) {
        // This goes through this class's setLineColor, so the chain still returns Axis.
        return setLineColor(color);
    }

    @Override
    public Axis setMaxLabelChars(int maxLabelChars) {
        super.setMaxLabelChars(maxLabelChars);
        return this;
    }

    @Override
    public Axis setTextColor(int color) {
        super.setTextColor(color);
        return this;
    }

    @Override
    public Axis setTextSize(int textSize) {
        super.setTextSize(textSize);
        return this;
    }

    @Override
    public Axis setHasTiltedLabels(boolean hasTiltedLabels) {
        super.setHasTiltedLabels(hasTiltedLabels);
        return this;
    }

    @Override
    public Axis setHasSeparationLine(boolean hasSeparationLine) {
        super.setHasSeparationLine(hasSeparationLine);
        return this;
    }

    @Override
    public Axis setHasLines(boolean hasLines) {
        super.setHasLines(hasLines);
        return this;
    }

    @Override
    public Axis setLineColor(int color) {
        super.setLineColor(color);
        return this;
    }
}
