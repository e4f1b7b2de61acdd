/*
 * setList copies the models and builds one WeatherItemView column per model inside an inner
 * LinearLayout. onMeasure gives every column the view's width divided by columnNumber, so that
 * many columns fit on screen and the rest scroll. The inner layout draws the two temperature lines
 * after its children, so the lines lie over the columns; each point sits at a column's centre x
 * and at temperatureY of that day's value. The models list and the columns share indexes, and
 * drawLine relies on this.
 */
package com.example.administrator.demo_tianqi.ui.WeatherView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal scroller of one WeatherItemView per model, with the day and the night temperature
 * drawn as two lines across the columns, straight (line type 1) or curved (2).
 */
public class WeatherView extends HorizontalScrollView {
    public interface OnWeatherItemClickListener {
        void onItemClick(WeatherItemView itemView, int position, WeatherModel weatherModel);
    }

    /**
     * setList keeps this list in step with columns; the click listener and drawLine both index it
     * by position.
     */
    private final List<WeatherModel> models = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout columns;
    private int lineType = 1;
    private int columnNumber = 6;
    private int dayColor = 0xFFE4AE47, nightColor = 0xFF58ABFF;
    private OnWeatherItemClickListener listener;

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lines are drawn in dispatchDraw after the children, in the columns' coordinates, so
        // they scroll with the columns.
        columns = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawLine(canvas, true);
                drawLine(canvas, false);
            }
        };
        columns.setWillNotDraw(false);
        addView(columns);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 raw pixels until setLineWidth sets it in dp.
        paint.setStrokeWidth(2);
    }

    public void setList(List<WeatherModel> list) {
        models.clear();
        models.addAll(list);
        columns.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final WeatherItemView item = new WeatherItemView(getContext(), models.get(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is read from the list at click time, using the position fixed when
                    // the column was made.
                    if (listener != null) listener.onItemClick(item, position, models.get(position));
                }
            });
            columns.addView(item);
        }
        requestLayout();
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        columns.invalidate();
    }

    public void setLineWidth(float width) {
        // Width is in dp; for example, 1.5 at density 2 gives a 3 px stroke, which also widens the
        // padding that temperatureY keeps, since that padding is four stroke widths.
        paint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        columns.invalidate();
    }

    public void setColumnNumber(int number) throws Exception {
        // Keeps the division in onMeasure away from zero.
        if (number < 1) throw new Exception("columnNumber must be at least 1: " + number);
        columnNumber = number;
        requestLayout();
    }

    public void setDayAndNightLineColor(int dayColor, int nightColor) {
        this.dayColor = dayColor;
        this.nightColor = nightColor;
        columns.invalidate();
    }

    public void setOnWeatherItemClickListener(OnWeatherItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 1080 px wide view with 6 columns gives 180 px columns; integer division
        // drops any remainder.
        int columnWidth = MeasureSpec.getSize(widthMeasureSpec) / columnNumber;
        for (int i = 0; i < columns.getChildCount(); i++) {
            // Set before super.onMeasure, so the columns are measured at this width.
            columns.getChildAt(i).getLayoutParams().width = columnWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The y of a temperature within the chart gap of the columns, the warmest at its top. */
    public float temperatureY(int temp) {
        // Scans every model on each call for the highest day and the lowest night temperature, so
        // both lines share one scale.
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        for (WeatherModel m : models) {
            max = Math.max(max, m.dayTemp);
            min = Math.min(min, m.nightTemp);
        }
        float gap = WeatherItemView.CHART_HEIGHT_DP * getResources().getDisplayMetrics().density;
        // Child 4 of the first column is the empty chart gap view; its top gives the gap's y
        // inside the columns.
        View top = columns.getChildCount() == 0 ? null : ((WeatherItemView) columns.getChildAt(0)).getChildAt(4);
        float y = top == null ? 0 : top.getTop();
        float pad = paint.getStrokeWidth() * 4;
        // Equal extremes put every point at the middle of the gap. Otherwise the range is spread
        // over the gap less a pad at the top and bottom; for example, max 30, min 10, gap 240 px
        // and stroke 2 (pad 8) put 20° at y + 8 + 224·10/20 = y + 120.
        return max == min ? y + gap / 2 : y + pad + (gap - 2 * pad) * (max - temp) / (max - min);
    }

    private void drawLine(Canvas canvas, boolean day) {
        Path path = new Path();
        float lastX = 0, lastY = 0;
        for (int i = 0; i < columns.getChildCount(); i++) {
            View column = columns.getChildAt(i);
            // x is the column's centre in the inner layout's coordinates.
            float x = column.getLeft() + column.getWidth() / 2f;
            float y = temperatureY(day ? models.get(i).dayTemp : models.get(i).nightTemp);
            // Type 2 draws cubic curves with both control points at the midway x, one level with
            // each end, so the curve is flat at every point; any other type draws straight
            // segments.
            if (i == 0) path.moveTo(x, y);
            else if (lineType == 2) path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
            else path.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
        // One paint serves both lines, so its colour is set on each call.
        paint.setColor(day ? dayColor : nightColor);
        canvas.drawPath(path, paint);
    }
}
