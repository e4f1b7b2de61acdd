/*
 * Draws the gradient fills first and then lets the library draw its lines, axes and points, so the
 * lines sit on top of the fills. A line gets a fill only when it is this package's Line, has the
 * flag set and has at least one point.
 */
package com.example.administrator.demo_tianqi.ui.LineChartView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.List;

import lecho.lib.hellocharts.computator.ChartComputator;

/** The hellocharts line chart, drawing the gradient of the lines that ask for one under them. */
public class LineChartView extends lecho.lib.hellocharts.view.LineChartView {
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContainerScrollEnabled(boolean enabled, ContainerScrollType type) {
        setContainerScrollEnabled(enabled, type.toChart());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ChartComputator computator = getChartComputator();
        // The fill reaches down to the bottom of this content rect and is clipped to it.
        Rect rect = computator.getContentRectMinusAllMargins();
        for (lecho.lib.hellocharts.model.Line line : getLineChartData().getLines()) {
            List<lecho.lib.hellocharts.model.PointValue> values = line.getValues();
            if (!(line instanceof Line) || !((Line) line).hasGradientToTransparent() || values.isEmpty()) continue;
            Path path = new Path();
            // The path starts at the bottom under the first point, follows every point in list
            // order, and returns to the bottom under the last point, which closes the shape
            // beneath the line.
            path.moveTo(computator.computeRawX(values.get(0).getX()), rect.bottom);
            for (lecho.lib.hellocharts.model.PointValue value : values) {
                path.lineTo(computator.computeRawX(value.getX()), computator.computeRawY(value.getY()));
            }
            path.lineTo(computator.computeRawX(values.get(values.size() - 1).getX()), rect.bottom);
            path.close();
            // The gradient runs from the line's colour at the top of the rect to transparent at
            // its bottom, whatever the heights of the points.
            gradientPaint.setShader(new LinearGradient(0, rect.top, 0, rect.bottom, line.getColor(), Color.TRANSPARENT, Shader.TileMode.CLAMP));
            // save and restore keep the clip to this one fill, so the library's drawing afterwards
            // is not clipped.
            canvas.save();
            canvas.clipRect(rect);
            canvas.drawPath(path, gradientPaint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
