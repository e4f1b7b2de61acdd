/*
 * Puts a library viewport's values into this package's type by passing it to the superclass
 * constructor.
 */
package com.example.administrator.demo_tianqi.ui.LineChartView;

public class Viewport extends lecho.lib.hellocharts.model.Viewport {
    public Viewport(lecho.lib.hellocharts.model.Viewport viewport) {
        super(viewport);
    }
}
