/*
 * Turns a ShortWeatherInfo into a BaseWeatherType for an animated sky. getHeWeatherType parses the
 * condition code and wind speed and decides day or night from the sunrise and sunset strings. It
 * then tests code ranges in order and picks a name, a gradient, a particle kind and count, a slant
 * and a thunder flag. type darkens the gradient at night, and minutes turns "HH:mm" text, or the
 * current clock, into minutes since midnight.
 */
package com.example.administrator.demo_tianqi.ui.util;

import android.content.Context;

import com.example.administrator.demo_tianqi.ui.BeiJing.DynamicWeatherView.BaseWeatherType;
import com.example.administrator.demo_tianqi.ui.BeiJing.ShuJu.ShortWeatherInfo;

import java.util.Arrays;
import java.util.Calendar;

/** Picks the dynamic background for a HeWeather condition code, day or night by the sun times. */
public class TypeUtil {

    public static BaseWeatherType getHeWeatherType(Context context, ShortWeatherInfo info) {
        int code;
        try {
            code = Integer.parseInt(info.getCode().trim());
        } catch (RuntimeException e) {
            // A missing or non-numeric code becomes 999, which matches none of the ranges below
            // and so ends at DEFAULT.
            code = 999;
        }
        boolean night = isNight(info.getSunrise(), info.getSunset());
        float slant;
        try {
            // Slant grows linearly with wind speed and is capped at 1: "30" gives 0.5, and 60 or
            // more gives 1. An unparsable speed gives no slant.
            slant = Math.min(Float.parseFloat(info.getWindSpeed()) / 60f, 1f);
        } catch (RuntimeException e) {
            slant = 0;
        }
        if (code == 100) return type("SUNNY", night, 0xFF3D8FD8, 0xFF8CC4F0, BaseWeatherType.NONE, 0, 0, false);
        if (code >= 101 && code <= 103) return type("CLOUDY", night, 0xFF4A86C0, 0xFF9DB9D4, BaseWeatherType.CLOUD, 5, slant, false);
        if (code == 104) return type("OVERCAST", night, 0xFF6D7B88, 0xFFA4ADB5, BaseWeatherType.CLOUD, 8, slant, false);
        // Wind codes get at least 0.5 slant, even when the reported speed is low.
        if (code >= 200 && code <= 213) return type("WINDY", night, 0xFF5A8FB8, 0xFFB0C8D8, BaseWeatherType.DUST, 40, Math.max(slant, 0.5f), false);
        if (code >= 300 && code <= 318 || code == 399) {
            // 304 also sets thunder, but it returns HAIL on the next line, so only 302 and 303
            // reach the THUNDER name.
            boolean thunder = code >= 302 && code <= 304;
            if (code == 304) return type("HAIL", night, 0xFF41535F, 0xFF7B8B96, BaseWeatherType.HAIL, 60, slant, true);
            // The drop count rises by tier. 306 is in the second list and gets 80 drops. Codes in
            // no list, such as 308, 310 or 318, get the maximum of 180.
            int count = in(code, 300, 305, 309, 313) ? 40 : in(code, 301, 306, 314, 302) ? 80 : in(code, 307, 315, 399, 303) ? 120 : 180;
            return type(thunder ? "THUNDER" : "RAIN", night, 0xFF4C5E6D, 0xFF8797A4, BaseWeatherType.DROP, count, slant, thunder);
        }
        if (code >= 400 && code <= 410 || code == 499) {
            if (code >= 404 && code <= 406) return type("SLEET", night, 0xFF5E7283, 0xFFA0B0BC, BaseWeatherType.DROP, 60, slant, false);
            // 400 and 407 give 40 flakes; 401, 408 and 499 give 80; the rest of the range, such as
            // 402 or 410, gives 140.
            int count = in(code, 400, 407) ? 40 : in(code, 401, 408, 499) ? 80 : 140;
            return type("SNOW", night, 0xFF7E93A8, 0xFFC9D4DE, BaseWeatherType.FLAKE, count, slant, false);
        }
        if (in(code, 500, 501, 509, 510, 514, 515)) return type("FOG", night, 0xFF8A96A0, 0xFFC4CACF, BaseWeatherType.CLOUD, 10, 0, false);
        if (in(code, 502, 511, 512, 513)) return type("HAZE", night, 0xFF8E8A74, 0xFFC1BB9C, BaseWeatherType.DUST, 80, slant, false);
        if (in(code, 503, 504, 507, 508)) return type("SAND", night, 0xFFA8874E, 0xFFD9B77A, BaseWeatherType.DUST, 150, Math.max(slant, 0.3f), false);
        return type("DEFAULT", night, 0xFF4F7FAF, 0xFF9EBAD6, BaseWeatherType.NONE, 0, 0, false);
    }

    private static BaseWeatherType type(String name, boolean night, int top, int bottom, int element, int count, float slant, boolean thunder) {
        int[] sky = night ? new int[]{darker(top), darker(bottom)} : new int[]{top, bottom};
        return new BaseWeatherType(name, night, sky, element, count, slant, thunder);
    }

    private static int darker(int color) {
        // Alpha stays full, red and green are divided by 4 and blue by 3. For example, 0xFF3D8FD8
        // becomes 0x3D/4=0x0F, 0x8F/4=0x23 and 0xD8/3=0x48, giving 0xFF0F2348.
        return 0xFF000000 | ((color >> 16 & 0xFF) / 4 << 16) | ((color >> 8 & 0xFF) / 4 << 8) | (color & 0xFF) / 3;
    }

    /**
     * code is boxed to Integer, so contains compares it by equals, scanning the list linearly.
     */
    private static boolean in(int code, Integer... codes) {
        return Arrays.asList(codes).contains(code);
    }

    /** Night unless now lies between sunrise and sunset; day when either time is unknown. */
    static boolean isNight(String sunrise, String sunset) {
        int sr = minutes(sunrise), ss = minutes(sunset), now = minutes(null);
        // Worked case: with sunrise 06:00 (360) and sunset 18:30 (1110), 19:00 (1140) is night and
        // 18:29 is day. A sunset earlier than sunrise makes every time night.
        return sr >= 0 && ss >= 0 && (now < sr || now >= ss);
    }

    /** The minutes since midnight of an "HH:mm" time (of now for null), or -1 when it does not parse. */
    public static int minutes(String time) {
        if (time == null) {
            Calendar now = Calendar.getInstance();
            return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        }
        try {
            String[] parts = time.split(":");
            // Only the first two colon-separated parts are read, so "06:30:15" gives 390. A
            // missing minute part throws and maps to -1. Values are not range-checked: "25:99"
            // gives 1599.
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
