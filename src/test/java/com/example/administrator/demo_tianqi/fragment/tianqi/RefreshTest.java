/*
 * Robolectric tests of the pull gesture on Main2Activity's weather page and of the calendar
 * fragment RiLi. open() loads the page with one saved city, then records every later
 * SmoothRefreshLayout status in statuses. pull() feeds in a synthetic drag, and the tests advance
 * the shadow main looper's clock so timed work can finish. A short pull reloads the replies, while
 * a long pull swaps RiLi into fl_container; in both cases the status must end at 1 after passing
 * through 5.
 */
package com.example.administrator.demo_tianqi.fragment.tianqi;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.demo_tianqi.Activity.new_RiLi_Activity;
import com.example.administrator.demo_tianqi.Main2Activity;
import com.example.administrator.demo_tianqi.R;
import com.example.administrator.demo_tianqi.SQL.RiLi_sql;
import com.example.administrator.demo_tianqi.Weather;
import com.example.administrator.demo_tianqi.fragment.RiLi.RiLi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    private ActivityController<Main2Activity> controller;
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<Byte> statuses = new ArrayList<>();

    private SmoothRefreshLayout open() throws Exception {
        Weather.start();
        Weather.place("东城区", "CN3", "100");
        Weather.city("东城区", null, "Y");
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        TextView temp = controller.get().findViewById(R.id.tv_RTTemp);
        Weather.waitFor(() -> temp.getText().toString().equals("7"));
        SmoothRefreshLayout layout = controller.get().findViewById(R.id.smoothRefreshLayout_test_two_level_refresh);
        // Added only after the first load, so the list holds just the changes caused by the test's
        // own pull.
        layout.addOnStatusChangedListener((oldStatus, newStatus) -> statuses.add(newStatus));
        return layout;
    }

    /** Pulls down by the given part of the layout's height and lets go. */
    private static void pull(SmoothRefreshLayout layout, float ratio) {
        long t = SystemClock.uptimeMillis();
        // The drag distance is a share of the laid-out height; e.g. 800 px at 0.18 gives 144, so
        // the finger moves to 10, 40 and 154 and lifts at 154.
        float y = layout.getHeight() * ratio;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 40, 10 + y, 10 + y};
        // Events are 20 ms apart at x = 100 and dispatched synchronously, so their status changes
        // are recorded before pull() returns.
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
    }

    @Test
    public void normalPullSendsTheRequestsAgainAndEnds() throws Exception {
        SmoothRefreshLayout layout = open();
        // The reply is changed before the pull, so seeing T104 proves the refresh fetched again.
        Weather.place("东城区", "CN3", "104");
        pull(layout, 0.18f);
        assertEquals(Byte.valueOf((byte) 3), statuses.get(1));
        Weather.waitFor(() -> ((TextView) controller.get().findViewById(R.id.tv_weather_detail)).getText().toString().equals("T104"));
        // One second of looper time lets the refresh finish before the last status is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Byte.valueOf((byte) 1), statuses.get(statuses.size() - 1));
        assertTrue(statuses.contains((byte) 5));
    }

    @Test
    public void longPullOpensTheCalendarAndCloses() throws Exception {
        SmoothRefreshLayout layout = open();
        pull(layout, 0.4f);
        // Right after release the layout still holds status 3; the calendar appears only after 1.5
        // s of looper time.
        assertEquals(Byte.valueOf((byte) 3), statuses.get(statuses.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof RiLi);
        assertEquals(Byte.valueOf((byte) 1), statuses.get(statuses.size() - 1));
        assertTrue(statuses.contains((byte) 5));
    }

    @Test
    public void longPullOpensTheCalendarWhenTheScreenIsBackgroundedMeanwhile() throws Exception {
        pull(open(), 0.4f);
        // State is saved while the screen is stopped, so the timed work runs after
        // onSaveInstanceState; the test still expects RiLi to be in place once the screen resumes.
        controller.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        controller.start().resume();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof RiLi);
    }

    @Test
    public void longPullEndsQuietlyWhenTheScreenIsLeftMeanwhile() throws Exception {
        pull(open(), 0.4f);
        // There is no assertion: the test passes if the timed work after destroy throws nothing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void calendarListsTheEntriesAndOpensTheForm() throws Exception {
        open();
        RiLi_sql entry = new RiLi_sql();
        entry.setB_Name("开会");
        entry.setB_DiDiang("会议室");
        entry.setB_Time("2026年12月13日 9:30");
        entry.setB_YanZheng("true");
        entry.setB_ZhuTi(2);
        // The entry is saved before the fragment is created, so RiLi finds it on its first load.
        entry.save();
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new RiLi()).commitNow();
        ListView list = controller.get().findViewById(R.id.rili_list);
        // populateItems lays out the ListView's rows so screen() can read them.
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        String shown = Weather.screen(list);
        // The time and the place share one line, joined by two spaces.
        assertTrue(shown, shown.contains("开会") && shown.contains("2026年12月13日 9:30  会议室") && shown.contains("提醒"));
        controller.get().findViewById(R.id.tv_add).performClick();
        assertEquals(new_RiLi_Activity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Renaming and saving the entry, then pausing and resuming, checks that the list reloads
        // on resume.
        entry.setB_Name("复诊");
        entry.save();
        controller.pause().resume();
        shadowOf(list).populateItems();
        assertTrue(Weather.screen(list).contains("复诊"));
    }
}
