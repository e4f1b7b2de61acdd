/*
 * The setters store the AQI number and the quality text and request a redraw. onDraw draws a faint
 * full track, then the filled part in the band colour, then the number with the quality text
 * beneath.
 */
package com.example.administrator.demo_tianqi.ui.AqiView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An arc gauge of the AQI (0-500), filled in proportion and coloured by its band, with the number and quality inside. */
public class AqiView extends View {
    /**
     * These are the upper bounds of the first five bands. A value above the last bound falls into
     * a sixth band, so BAND_COLORS has one more entry than BAND_TOPS.
     */
    private static final int[] BAND_TOPS = {50, 100, 150, 200, 300};
    private static final int[] BAND_COLORS = {0xFF00E400, 0xFFFFFF00, 0xFFFF7E00, 0xFFFF0000, 0xFF99004C, 0xFF7E0023};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String aqiCity_qlty = "";
    private int aqiCity_aqi;

    public AqiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAqiCity_qlty(String qlty) {
        aqiCity_qlty = qlty;
        invalidate();
    }

    public void setAqiCity_aqi(int aqi) {
        aqiCity_aqi = aqi;
        invalidate();
    }

    /** The filled part of the 270° arc. */
    public float getSweepAngle() {
        // The value is clamped to 0-500 and scaled to 270°. For example, 150 gives 81°, 600 gives
        // 270° and -5 gives 0°.
        return 270f * Math.max(0, Math.min(aqiCity_aqi, 500)) / 500;
    }

    public int getArcColor() {
        int band = 0;
        while (band < BAND_TOPS.length && aqiCity_aqi > BAND_TOPS[band]) band++;
        return BAND_COLORS[band];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // A square of side size is centred horizontally and inset by the stroke width, so the
        // thick round-capped stroke stays inside the view.
        oval.set((getWidth() - size) / 2 + stroke, stroke, (getWidth() + size) / 2 - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0x33FFFFFF);
        // Angles run clockwise from three o'clock. Starting at 135° with a 270° sweep leaves the
        // 90° opening at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(getArcColor());
        canvas.drawArc(oval, 135, getSweepAngle(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 4);
        // The number's baseline sits at half the square's height, and the quality line is a sixth
        // of size lower.
        canvas.drawText(String.valueOf(aqiCity_aqi), getWidth() / 2f, size / 2, paint);
        paint.setTextSize(size / 9);
        canvas.drawText(aqiCity_qlty, getWidth() / 2f, size / 2 + size / 6, paint);
    }
}
