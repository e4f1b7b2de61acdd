/*
 * The setters store the display strings and request a redraw. onDraw draws the upper half of a
 * circle of radius r centred at (w/2, 0.7h), and writes the sunrise time under its left end, the
 * sunset time under its right end, and a line of wind and pressure text below. getSunProgress
 * turns the two times and the value TypeUtil.minutes gives for null into a fraction that places
 * the sun dot on the arc.
 */
package com.example.administrator.demo_tianqi.ui.AstroView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.demo_tianqi.ui.util.TypeUtil;

/**
 * The day's sun path: an arc from sunrise to sunset ("HH:mm") with the sun at the current time,
 * the two times at its ends, and the wind speed, wind direction and pressure below.
 */
public class AstroView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String todayForecast_astro_sr = "", todayForecast_astro_ss = "";
    private String now_wind_spd = "", now_pres = "", now_wind_dir = "";

    public AstroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTodayForecast_astro_sr(String sr) {
        todayForecast_astro_sr = sr;
        invalidate();
    }

    public void setTodayForecast_astro_ss(String ss) {
        todayForecast_astro_ss = ss;
        invalidate();
    }

    public void setNow_wind_spd(String spd) {
        now_wind_spd = spd;
        invalidate();
    }

    public void setNow_pres(String pres) {
        now_pres = pres;
        invalidate();
    }

    public void setNow_wind_dir(String dir) {
        now_wind_dir = dir;
        invalidate();
    }

    /** How far the sun is along its path now, 0 at sunrise to 1 at sunset; -1 until both times are known. */
    public float getSunProgress() {
        int sr = TypeUtil.minutes(todayForecast_astro_sr), ss = TypeUtil.minutes(todayForecast_astro_ss);
        // A negative sunrise value means no result. A sunset that is not after sunrise is rejected
        // too, which also prevents dividing by zero.
        if (sr < 0 || ss <= sr) return -1;
        // With sunrise 360, sunset 1080 and a current value of 720, the result is 360/720 = 0.5.
        // Values before sunrise or after sunset clamp to 0 or 1.
        return Math.max(0, Math.min(1, (TypeUtil.minutes(null) - sr) / (float) (ss - sr)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is the smaller of w/3 and h/2, so the arc fits the width, and its top, at 0.7h - r,
        // stays at or below 0.2h.
        float w = getWidth(), h = getHeight(), r = Math.min(w / 3, h / 2);
        oval.set(w / 2 - r, h * 0.7f - r, w / 2 + r, h * 0.7f + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0x88FFFFFF);
        // A start of 180° with a 180° sweep draws the upper half, running from the left end over
        // the top to the right end.
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(todayForecast_astro_sr, oval.left, h * 0.7f + r / 4, paint);
        canvas.drawText(todayForecast_astro_ss, oval.right, h * 0.7f + r / 4, paint);
        canvas.drawText("风速 " + now_wind_spd + "km/h  " + now_wind_dir + "  气压 " + now_pres + "hPa", w / 2, h * 0.7f + r / 2, paint);
        float progress = getSunProgress();
        // When progress is -1 no sun is drawn; only the arc and the text appear.
        if (progress >= 0) {
            // Progress 0 gives π, the left end. Progress 0.5 gives 1.5π, where sin is -1, which is
            // the top on screen. Progress 1 gives 2π, the right end.
            double angle = Math.PI * (1 + progress);
            paint.setColor(0xFFFFC107);
            canvas.drawCircle(w / 2 + r * (float) Math.cos(angle), h * 0.7f + r * (float) Math.sin(angle), r / 10, paint);
        }
    }
}
