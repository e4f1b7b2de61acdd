/*
 * Extends the hellocharts Line with a gradient flag that the library itself never reads;
 * LineChartView checks it through hasGradientToTransparent and paints the fill. setShape maps the
 * app's ValueShape to the library's by name.
 */
package com.example.administrator.demo_tianqi.ui.LineChartView;

import java.util.ArrayList;
import java.util.List;

/** A hellocharts line that can also fill under itself with a gradient to transparent. */
public class Line extends lecho.lib.hellocharts.model.Line {
    /**
     * Defaults to false, so a line gets no fill unless this is set.
     */
    private boolean hasGradientToTransparent;

    public Line(List<PointValue> values) {
        super(new ArrayList<lecho.lib.hellocharts.model.PointValue>(values));
    }

    public Line setShape(ValueShape shape) {
        super.setShape(shape.toChart());
        return this;
    }

    public Line setHasGradientToTransparent(boolean hasGradient) {
        hasGradientToTransparent = hasGradient;
        return this;
    }

    public boolean hasGradientToTransparent() {
        return hasGradientToTransparent;
    }
}
