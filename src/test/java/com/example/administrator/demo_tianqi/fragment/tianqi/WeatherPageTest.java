/*
 * Robolectric tests that Main2Activity, given one saved city 西城区 and the replies written by
 * Weather.place, shows each reply in the right view. open() saves the city, builds the activity
 * and polls the whole window's visible text until a marker appears. The marker is often "t6", the
 * last lifestyle text. After that, the assertions read single views by id. Most expected values
 * follow directly from the numbers that place() writes.
 */
package com.example.administrator.demo_tianqi.fragment.tianqi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.Main2Activity;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.Weather;
import com.example.administrator.demo_tianqi.ui.AqiView.AqiView;
import com.example.administrator.demo_tianqi.ui.AstroView.AstroView;
import com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView.BaseWeatherType;
import com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView.DynamicWeatherView;
import com.example.administrator.demo_tianqi.ui.LineChartView.Line;
import com.example.administrator.demo_tianqi.ui.LineChartView.LineChartView;
import com.example.administrator.demo_tianqi.ui.WeatherView.WeatherItemView;
import com.example.administrator.demo_tianqi.ui.WeatherView.WeatherView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import lecho.lib.hellocharts.model.AxisValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    private Main2Activity activity;

    /** Main2Activity with one saved city, loaded until the given text shows. */
    private void open(String ding, String cid, String code, String until) throws Exception {
        Weather.start();
        Weather.place("西城区", "CN2", code);
        Weather.city("西城区", cid, ding);
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Weather.waitFor(() -> screen().contains(until));
    }

    private String screen() {
        return Weather.screen(activity.getWindow().getDecorView());
    }

    /**
     * The return type is inferred at the call site, so a wrong id or view type fails there with a
     * ClassCastException.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void locatedCityShowsEveryReply() throws Exception {
        open("Y", "39.9,116.3", "101", "t6");
        // The replies arrive separately, so the test waits for the air section, the live
        // temperature and the forecast range together.
        Weather.waitFor(() -> view(R.id.lineatlayout_kongqi_zhiliang).isShown() && text(R.id.tv_RTTemp).equals("7")
                && !text(R.id.tv_next_temp_range).isEmpty());
        assertEquals("08:00 刷新", text(R.id.tv_updateTime));
        // Condition text T101 and feels-like -3 come from the now reply.
        assertEquals("T101 | 体感 -3°", text(R.id.tv_RTTypeAndRealFeel));
        assertEquals("北风 3级", text(R.id.tv_weather));
        assertEquals(R.drawable.he_101, shadowOf(((ImageView) view(R.id.img_weather)).getDrawable()).getCreatedFromResId());
        // Forecast day 1 has a high of 10+1 = 11 and a low of 1-5 = -4.
        assertEquals("11/-4℃", text(R.id.tv_next_temp_range));
        assertEquals("晴2", text(R.id.tv_last_weather));
        // Today's text 晴0 is followed by the high 10 and the low -5, joined by "-", which gives
        // "10--5".
        assertEquals("晴0  10--5°", text(R.id.w_todaydetail_bottomline));
        assertEquals("40%", text(R.id.w_now_hum));
        assertEquals("201", text(R.id.w_aqi_pm25));
        // The sixth brief and the seventh text of the lifestyle reply.
        assertEquals("b5", text(R.id.w_suggestion_uv_brf));
        assertEquals("t6", text(R.id.w_suggestion_cw));
    }

    @Test
    public void unknownCodeShowsTheUnknownIcon() throws Exception {
        open("Y", "", "777", "T777");
        // Code 777 has no icon of its own, so he_999 is expected.
        assertEquals(R.drawable.he_999, shadowOf(((ImageView) view(R.id.img_weather)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chosenCityOfAnotherIdShowsTheMismatch() throws Exception {
        // The city is saved with ding "N" and id CN9, which does not match the reply's CN2, so the
        // page shows the mismatch text and leaves the temperature blank.
        open("N", "CN9", "100", "城市无法匹配");
        assertEquals("", text(R.id.tv_RTTemp));
    }

    @Test
    public void failedRequestShowsTheError() throws Exception {
        Weather.start();
        // No reply file exists for 无此地, and the test expects the failure text to carry the
        // IOException message.
        Weather.city("无此地", null, "Y");
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Weather.waitFor(() -> screen().contains("获取失败!详情：java.io.IOException: unknown location"));
    }

    @Test
    public void tapOnFirstScreenScrollsByItsHeight() throws Exception {
        open("Y", "", "100", "t6");
        View first = view(R.id.first_show_rl);
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The first screen is as tall as the display, and a tap must scroll by exactly that
        // height; one second of looper time plus computeScroll lets the scroll reach its end.
        assertEquals(height, first.getLayoutParams().height);
        first.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view(R.id.scroll_view).computeScroll();
        assertEquals(height, view(R.id.scroll_view).getScrollY());
    }

    @Test
    public void aqiArcShowsTheAirReply() throws Exception {
        open("Y", "", "100", "空气重度污染 250");
        AqiView aqi = view(R.id.w_aqi_view);
        // With AQI 250, the arc is expected to sweep 135 degrees in colour 0xFF99004C.
        assertEquals(135f, aqi.getSweepAngle(), 0.01f);
        assertEquals(0xFF99004C, aqi.getArcColor());
    }

    @Test
    public void sunPathPlacesTheSunByTheRepliedTimes() throws Exception {
        open("Y", "", "100", "t6");
        Weather.waitFor(() -> ((AstroView) view(R.id.w_astroView)).getSunProgress() >= 0);
        Calendar now = Calendar.getInstance();
        // With sunrise at 00:00 and sunset at 23:59, the day spans 1439 minutes, so progress is
        // minutes since midnight over 1439; e.g. 12:00 gives 720/1439 ≈ 0.50.
        float expected = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 1439f;
        assertEquals(expected, ((AstroView) view(R.id.w_astroView)).getSunProgress(), 0.01f);
    }

    @Test
    public void hourlyChartShowsTheHoursInAScrolledWindow() throws Exception {
        open("Y", "", "100", "t6");
        LineChartView chart = view(R.id.lineView);
        Weather.waitFor(() -> chart.getLineChartData().getLines().get(0) instanceof Line);
        assertEquals(1, chart.getLineChartData().getLines().size());
        Line line = (Line) chart.getLineChartData().getLines().get(0);
        assertTrue(line.hasGradientToTransparent());
        assertEquals(12, line.getValues().size());
        // Hour 11's temperature is its index, 11, and label 3 is hour 10+3.
        assertEquals(11f, line.getValues().get(11).getY(), 0);
        AxisValue label = chart.getLineChartData().getAxisXBottom().getValues().get(3);
        assertEquals("13:00", new String(label.getLabelAsChars()));
        // The visible window ends at 7.5, while the full range ends at 11.5, half a step past the
        // last of the 12 points; the bottom of the range is -20.
        assertEquals(7.5f, chart.getCurrentViewport().right, 0);
        assertEquals(11.5f, chart.getMaximumViewport().right, 0);
        assertEquals(-20f, chart.getMaximumViewport().bottom, 0);
    }

    @Test
    public void multiDayColumnsShowEachDayAndBothLines() throws Exception {
        // Waits for 星期二, the weekday of forecast day 3.
        open("Y", "", "100", "星期二");
        WeatherView weather = view(R.id.weather_view);
        ViewGroup columns = (ViewGroup) weather.getChildAt(0);
        assertEquals(7, columns.getChildCount());
        WeatherItemView today = (WeatherItemView) columns.getChildAt(0);
        assertEquals("今天", today.getText(0));
        // Text slots 3 and 5 hold day 0's high and low.
        assertEquals("10°", today.getText(3));
        assertEquals("-5°", today.getText(5));
        assertEquals("星期二", ((WeatherItemView) columns.getChildAt(3)).getText(0));
        assertEquals(weather.getWidth() / 6, today.getWidth());
        // Higher temperatures map to a smaller y, that is, higher on screen.
        assertTrue(weather.temperatureY(16) < weather.temperatureY(10));
        assertTrue(weather.temperatureY(10) < weather.temperatureY(-5));
    }

    @Test
    public void backgroundFollowsTheLiveAndSunReplies() throws Exception {
        open("Y", "", "305", "t6");
        DynamicWeatherView background = view(R.id.dynamic_weather_view);
        Weather.waitFor(() -> background.getType() != null);
        BaseWeatherType type = background.getType();
        // Code 305 maps to rain, as in TypeUtilTest.
        assertEquals("RAIN", type.getName());
        MyFragment page = (MyFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Clearing the type and showing the page again must bring back the very same cached
        // object.
        background.setType(null);
        page.setUserVisibleHint(true);
        assertSame(type, background.getType());
        // Once that object's update time is 31 minutes old, showing the page must build a new rain
        // type instead.
        type.setLastUpdatedTime(System.currentTimeMillis() - 31 * 60 * 1000);
        page.setUserVisibleHint(true);
        assertNotSame(type, background.getType());
        assertEquals("RAIN", background.getType().getName());
    }
}
