/*
 * Each instance is fixed at construction: its name, the day or night flag, two sky colours,
 * element kind, element count, slant and thunder flag. DynamicWeatherView calls draw once per
 * frame. Each call paints the sky gradient, sometimes a thunder flash, then every element at its
 * stored position, and then moves every element. Positions are kept as fractions of the width and
 * height, so they survive a resize.
 */
package com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Random;

/**
 * What a weather type draws: its sky, day or night, and its moving elements (drops, flakes,
 * hailstones, clouds or dust), which slant with the wind; thunder flashes now and then.
 */
public class BaseWeatherType {
    /**
     * These are the element kinds. draw checks DROP, HAIL, FLAKE, CLOUD and DUST, and any other
     * value takes the small-dot branch.
     */
    public static final int NONE = 0, DROP = 1, FLAKE = 2, HAIL = 3, CLOUD = 4, DUST = 5;
    private final String name;
    private final boolean night;
    /**
     * Only entries 0 (top) and 1 (bottom) are read, so the array needs at least two colours.
     */
    private final int[] sky;
    private final int element;
    private final int count;
    /**
     * Each frame shifts x by -slant × speed. Drops are drawn with their lower end 30×slant pixels
     * to the left, so a positive slant leans and drifts left.
     */
    private final float slant;
    private final boolean thunder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint skyPaint = new Paint();
    /**
     * This is the height the current gradient was built for. It starts at 0, so the first draw
     * builds the gradient, and a height change rebuilds it.
     */
    private int skyHeight;
    private final Random random = new Random();
    /**
     * Two fractions per element, x then y, are created with random values on the first draw.
     */
    private float[] positions;
    private long lastUpdatedTime;

    public BaseWeatherType(String name, boolean night, int[] sky, int element, int count, float slant, boolean thunder) {
        this.name = name;
        this.night = night;
        this.sky = sky;
        this.element = element;
        this.count = count;
        this.slant = slant;
        this.thunder = thunder;
    }

    public String getName() {
        return name;
    }

    public boolean isNight() {
        return night;
    }

    public int getElement() {
        return element;
    }

    public int getCount() {
        return count;
    }

    public float getSlant() {
        return slant;
    }

    public boolean hasThunder() {
        return thunder;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    /** Draws one frame and moves the elements on. */
    public void draw(Canvas canvas, int width, int height) {
        if (skyHeight != height) {
            skyHeight = height;
            skyPaint.setShader(new LinearGradient(0, 0, 0, height, sky[0], sky[1], Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, width, height, skyPaint);
        // The chance of a flash is 1 in 120 on each frame.
        if (thunder && random.nextInt(120) == 0) {
            canvas.drawColor(0x66FFFFFF);
        }
        if (positions == null) {
            positions = new float[count * 2];
            for (int i = 0; i < positions.length; i++) positions[i] = random.nextFloat();
        }
        // The per-frame step is a fraction of the screen. Drops and hail at 0.02 cross the full
        // height in 50 frames, and flakes at 0.004 take 250 frames. Clouds and dust move only
        // sideways.
        float speed = element == DROP || element == HAIL ? 0.02f : element == FLAKE ? 0.004f : 0.0008f;
        for (int i = 0; i < count; i++) {
            float x = positions[2 * i] * width, y = positions[2 * i + 1] * height;
            if (element == DROP) {
                paint.setColor(0x99FFFFFF);
                paint.setStrokeWidth(2);
                canvas.drawLine(x, y, x - slant * 30, y + 30, paint);
            } else {
                paint.setColor(element == CLOUD ? 0x33FFFFFF : element == DUST ? 0x55D2B48C : 0xCCFFFFFF);
                // A cloud's radius is a fifth of the width; the other elements use fixed pixel
                // radii.
                canvas.drawCircle(x, y, element == CLOUD ? width / 5f : element == HAIL ? 5 : element == FLAKE ? 4 : 2, paint);
            }
            // Adding 1 before % 1 keeps x from going negative, since Java's % keeps the sign of
            // the left operand. For example, 0.01 - 0.02 + 1 gives 0.99, so the element wraps to
            // the right edge.
            positions[2 * i] = (positions[2 * i] - slant * speed + 1) % 1;
            // Clouds and dust keep their height. Other elements fall and wrap from the bottom back
            // to the top.
            positions[2 * i + 1] = (positions[2 * i + 1] + (element == CLOUD || element == DUST ? 0 : speed)) % 1;
        }
    }
}
