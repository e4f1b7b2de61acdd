/*
 * Copies the lines into an ArrayList of the library's Line type, since a List of this package's
 * Line is not accepted there.
 */
package com.example.administrator.demo_tianqi.ui.LineChartView;

import java.util.ArrayList;
import java.util.List;

public class LineChartData extends lecho.lib.hellocharts.model.LineChartData {
    public LineChartData(List<Line> lines) {
        super(new ArrayList<lecho.lib.hellocharts.model.Line>(lines));
    }
}
