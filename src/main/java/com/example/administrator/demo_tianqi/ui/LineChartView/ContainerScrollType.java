package com.example.administrator.demo_tianqi.ui.LineChartView;

/** The container scroll directions the app uses, as hellocharts names them. */
public enum ContainerScrollType {
    HORIZONTAL;

    /**
     * Maps by name, so each constant must match a hellocharts constant exactly or valueOf throws.
     */
    lecho.lib.hellocharts.gesture.ContainerScrollType toChart() {
        return lecho.lib.hellocharts.gesture.ContainerScrollType.valueOf(name());
    }
}
