package com.example.administrator.demo_tianqi.GongJu;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GongJu {
    /**
     * The weekday character of a "yyyy-MM-dd" date, shown after "星期": 一 to 六, and 日 for Sunday;
     * "" when the date does not parse.
     */
    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A new format per call, since SimpleDateFormat is not thread-safe. It is lenient, so
            // a day past the month's end rolls into the next month.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday): Sunday gives index 0, "日", and Monday (2)
        // gives "一".
        return "日一二三四五六".substring(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_WEEK));
    }

    /** 屏幕高度（像素） */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
