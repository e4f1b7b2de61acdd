package com.example.administrator.demo_tianqi.ui.WeatherView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One day's column: week, date, day weather, day temperature, a gap where WeatherView draws the
 * two temperature lines, night temperature, night weather, wind and air level.
 */
public class WeatherItemView extends LinearLayout {
    static final int CHART_HEIGHT_DP = 120;
    /**
     * Indexed by line. Index 4 stays null because the chart gap is a plain spacer.
     */
    final TextView[] texts = new TextView[9];

    public WeatherItemView(Context context, WeatherModel model) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // With no air level, the air line is empty and has no background colour.
        String air = model.airLevel == null ? "" : model.airLevel.label;
        // A null entry marks the chart gap. Any other null entry would become a gap too.
        String[] values = {model.week, model.date, model.dayWeather, model.dayTemp + "°", null,
                model.nightTemp + "°", model.nightWeather, model.windOrientation + "\n" + model.windLevel, air};
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                // The gap is CHART_HEIGHT_DP in pixels, the same height WeatherView.temperatureY
                // assumes.
                addView(new TextView(context), LayoutParams.MATCH_PARENT, (int) (CHART_HEIGHT_DP * getResources().getDisplayMetrics().density));
                continue;
            }
            texts[i] = new TextView(context);
            texts[i].setText(values[i]);
            texts[i].setTextColor(Color.WHITE);
            texts[i].setGravity(Gravity.CENTER);
            texts[i].setPadding(0, 6, 0, 6);
            addView(texts[i]);
        }
        if (model.airLevel != null) texts[8].setBackgroundColor(model.airLevel.color);
    }

    /** The text of one line of the column, from 0 (week) to 8 (air level); 4 is the chart gap. */
    public CharSequence getText(int line) {
        // Returns "" for the gap line.
        return texts[line] == null ? "" : texts[line].getText();
    }
}
