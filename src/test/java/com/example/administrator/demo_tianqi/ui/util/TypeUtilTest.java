/*
 * Tests that TypeUtil.getHeWeatherType turns a condition code, a wind speed and sunrise/sunset
 * times into a background type, and that GongJu.getWeek names a date's weekday.
 */
package com.example.administrator.demo_tianqi.ui.util;

import com.example.administrator.demo_tianqi.GongJu.GongJu;
import com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView.BaseWeatherType;
import com.example.administrator.demo_tianqi.ui.BeiJing.ShuJu.ShortWeatherInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TypeUtilTest {

    /**
     * Fills only the code, the wind and the sun times, and passes null as the first argument.
     */
    private static BaseWeatherType type(String code, String wind, String sunrise, String sunset) {
        ShortWeatherInfo info = new ShortWeatherInfo();
        info.setCode(code);
        info.setWindSpeed(wind);
        info.setSunrise(sunrise);
        info.setSunset(sunset);
        return TypeUtil.getHeWeatherType(null, info);
    }

    @Test
    public void codeGroupsPickTheirTypes() {
        // Unlisted codes such as 319, 900 and 999, and a non-numeric code, give DEFAULT.
        String[][] cases = {{"100", "SUNNY"}, {"103", "CLOUDY"}, {"104", "OVERCAST"}, {"208", "WINDY"}, {"305", "RAIN"},
                {"399", "RAIN"}, {"302", "THUNDER"}, {"304", "HAIL"}, {"404", "SLEET"}, {"499", "SNOW"}, {"501", "FOG"},
                {"502", "HAZE"}, {"507", "SAND"}, {"900", "DEFAULT"}, {"999", "DEFAULT"}, {"319", "DEFAULT"}, {"多云", "DEFAULT"}};
        for (String[] c : cases) assertEquals(c[0], c[1], type(c[0], "0", "06:00", "18:00").getName());
        assertTrue(type("303", "0", "", "").hasThunder());
        // Heavier codes give a higher count: 310 over 306 over 305, and 403 over 400.
        assertTrue(type("310", "0", "", "").getCount() > type("306", "0", "", "").getCount());
        assertTrue(type("306", "0", "", "").getCount() > type("305", "0", "", "").getCount());
        assertTrue(type("403", "0", "", "").getCount() > type("400", "0", "", "").getCount());
    }

    @Test
    public void nightOutsideTheSunTimesAndWindSlants() {
        assertFalse(type("100", "0", "00:00", "23:59").isNight());
        // A zero-length sun window counts as night, while times that cannot be read give day.
        assertTrue(type("100", "0", "23:59", "23:59").isNight());
        assertFalse(type("100", "0", "?", null).isNight());
        // Slant grows with wind speed: 30 gives 0.5, 200 gives 1, and an empty speed gives 0.
        assertEquals(0.5f, type("305", "30", "", "").getSlant(), 0.001f);
        assertEquals(1f, type("305", "200", "", "").getSlant(), 0.001f);
        assertEquals(0f, type("305", "", "", "").getSlant(), 0.001f);
    }

    @Test
    public void weekdayOfADate() {
        assertEquals("六", GongJu.getWeek("2026-12-12"));
        assertEquals("日", GongJu.getWeek("2026-12-13"));
        assertEquals("一", GongJu.getWeek("2026-12-14"));
        // A date without a year gives an empty string.
        assertEquals("", GongJu.getWeek("12-14"));
    }
}
