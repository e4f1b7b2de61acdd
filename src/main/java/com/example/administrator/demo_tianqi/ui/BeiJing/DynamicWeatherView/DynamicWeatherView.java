package com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** A full-screen background that draws the current weather type and moves it while it is shown. */
public class DynamicWeatherView extends View {
    private BaseWeatherType type;

    public DynamicWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(BaseWeatherType type) {
        this.type = type;
        invalidate();
    }

    public BaseWeatherType getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no type nothing is drawn and no animation starts.
        if (type == null) return;
        type.draw(canvas, getWidth(), getHeight());
        // The next frame is asked for only while shown; a hidden view stops until something
        // invalidates it, such as setType.
        if (isShown()) postInvalidateOnAnimation();
    }
}
