package com.example.administrator.demo_tianqi.ui.LineChartView;

/** The point shapes the app uses, as hellocharts names them. */
public enum ValueShape {
    CIRCLE;

    /**
     * Maps by name, so each constant must match a hellocharts constant exactly or valueOf throws.
     */
    lecho.lib.hellocharts.model.ValueShape toChart() {
        return lecho.lib.hellocharts.model.ValueShape.valueOf(name());
    }
}
