package com.example.administrator.demo_tianqi;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import weatherserver.WeatherServer;

/**
 * The start (README): App and Main2Activity in Robolectric, the stand-in weather server serving
 * stubs/weather-sample, a location fix handed in as the device would; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        WeatherServer.start(new File("stubs/weather-sample"));
        Weather.fix("北京市", "北京市", "海淀区");
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Weather.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_RTTemp)).length() > 0
                && ((TextView) activity.findViewById(R.id.w_suggestion_cw)).length() > 0
                && ((TextView) activity.findViewById(R.id.w_aqi_pm25)).length() > 0);
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("==== " + activity.getTitle() + " ====\n" + screen);
    }

    private static void print(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.isShown()) {
            out.append(((TextView) view).getText()).append(view instanceof android.widget.EditText ? " [输入]" : "").append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
