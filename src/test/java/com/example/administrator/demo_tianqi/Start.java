package com.example.administrator.demo_tianqi;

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
        // The server must serve the stubs before the fix, so that the first weather request
        // reaches it.
        WeatherServer.start(new File("stubs/weather-sample"));
        Weather.fix("北京市", "北京市", "海淀区");
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Printing waits until the temperature, suggestion and PM2.5 fields are all filled.
        Weather.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_RTTemp)).length() > 0
                && ((TextView) activity.findViewById(R.id.w_suggestion_cw)).length() > 0
                && ((TextView) activity.findViewById(R.id.w_aqi_pm25)).length() > 0);
        System.out.println("==== " + activity.getTitle() + " ====\n" + Weather.screen(activity.getWindow().getDecorView()));
    }

}
