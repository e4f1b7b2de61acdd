/*
 * start() points WeatherServer at a fresh temporary folder, and reply() and place() write JSON
 * files into it, one per endpoint and location, which the app then receives as HeWeather6 replies.
 * The other helpers save a city, push a location fix into App's listener, collect visible texts
 * and pump the main looper until a condition holds. start() must run before reply() or place(),
 * since both write under dir.
 */
package com.example.administrator.demo_tianqi;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.example.administrator.demo_tianqi.SQL.TiangQi_sql;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import weatherserver.WeatherServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in weather server on replies the tests write, location fixes, waiting. */
public class Weather {
    /**
     * Static, so the folder and the server outlive each test, and files stay until they are
     * overwritten.
     */
    private static File dir;

    /** Starts the server once per sandbox, on a fresh folder of replies. */
    public static synchronized void start() throws Exception {
        if (dir == null) {
            dir = Files.createTempDirectory("heweather").toFile();
            WeatherServer.start(dir);
        }
    }

    public static void reply(String endpoint, String location, String body) throws Exception {
        File folder = new File(dir, endpoint);
        folder.mkdirs();
        // Replaces any earlier file, so a test can change a reply partway through; e.g. endpoint
        // air-now and location 西城区 give air-now/西城区.json under dir.
        Files.write(new File(folder, location + ".json").toPath(), ("{\"HeWeather6\":[" + body + "]}").getBytes(StandardCharsets.UTF_8));
    }

    /** The replies of a place with the given condition code and city id. */
    public static void place(String location, String cid, String code) throws Exception {
        String head = "{\"status\":\"ok\",\"basic\":{\"cid\":\"" + cid + "\"},\"update\":{\"loc\":\"2026-12-12 08:00\"},";
        // cond_txt is "T" plus the code, so code 104 shows as "T104".
        reply("weather-now", location, head + "\"now\":{\"cond_code\":\"" + code + "\",\"cond_txt\":\"T" + code + "\",\"fl\":\"-3\",\"hum\":\"40\",\"pcpn\":\"0\",\"pres\":\"1025\",\"tmp\":\"7\",\"vis\":\"10\",\"wind_dir\":\"北风\",\"wind_sc\":\"3\",\"wind_spd\":\"15\"}}");
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Day i has text 晴i, a high of 10+i and a low of i-5; e.g. i=1 gives 晴1, 11 and -4.
            days.append(i == 0 ? "" : ",").append("{\"date\":\"2026-12-1").append(2 + i).append("\",\"cond_code_d\":\"100\",\"cond_txt_d\":\"晴").append(i)
                    .append("\",\"cond_txt_n\":\"云\",\"tmp_max\":\"").append(10 + i).append("\",\"tmp_min\":\"").append(i - 5).append("\",\"wind_dir\":\"北风\",\"wind_sc\":\"3\"}");
        }
        reply("weather-forecast", location, head + "\"daily_forecast\":[" + days + "]}");
        StringBuilder hours = new StringBuilder();
        // Hours run from 10:00 to 21:00, and hour i is at i degrees.
        for (int i = 0; i < 12; i++) {
            hours.append(i == 0 ? "" : ",").append("{\"time\":\"2026-12-12 ").append(10 + i).append(":00\",\"tmp\":\"").append(i).append("\"}");
        }
        reply("weather-hourly", location, head + "\"hourly\":[" + hours + "]}");
        StringBuilder life = new StringBuilder();
        // Briefs b0 to b6 and texts t0 to t6.
        for (int i = 0; i < 7; i++) life.append(i == 0 ? "" : ",").append("{\"brf\":\"b").append(i).append("\",\"txt\":\"t").append(i).append("\"}");
        reply("weather-lifestyle", location, head + "\"lifestyle\":[" + life + "]}");
        // Sunrise 00:00 and sunset 23:59 span almost the whole day.
        reply("solar-sunrise-sunset", location, head + "\"sunrise_sunset\":[{\"sr\":\"00:00\",\"ss\":\"23:59\"}]}");
        reply("air-now", location, head + "\"air_now_city\":{\"aqi\":\"250\",\"qlty\":\"重度污染\",\"pm25\":\"201\",\"pm10\":\"150\",\"so2\":\"9\",\"no2\":\"60\"}}");
    }

    /** Saves a city as the app's models do. */
    public static TiangQi_sql city(String district, String cid, String ding) {
        TiangQi_sql city = new TiangQi_sql();
        city.setT_D_Xiang(district);
        city.setT_D_AdCode_id(cid);
        city.setDing(ding);
        city.save();
        return city;
    }

    /** Hands a successful fix to App's listener, as the location service would. */
    public static void fix(String province, String city, String district) {
        AMapLocation location = new AMapLocation("gps");
        // Error code 0 marks a successful fix; the coordinates are the same whatever names are
        // given.
        location.setErrorCode(0);
        location.setCountry("中国");
        location.setProvince(province);
        location.setCity(city);
        location.setDistrict(district);
        location.setLatitude(39.96);
        location.setLongitude(116.3);
        // Runs the listener on the caller's thread before fix() returns.
        App.mLocationListener.onLocationChanged(location);
    }

    /** The texts that the view shows, a line each. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        // An empty or hidden TextView adds nothing, and so does a view that is neither a TextView
        // nor a group.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(screen(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is wall-clock time with 20 ms sleeps; each try first runs the tasks due on the
        // main looper, then checks the condition.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        fail("timed out");
    }
}
