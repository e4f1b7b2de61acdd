/*
 * Collects each activity in a list when the activity is created and drops it when it is destroyed.
 * Only those two lifecycle callbacks do anything. removeAllActivity calls finish on every activity
 * that is held.
 */
package com.example.administrator.demo_tianqi.GongJu.Error;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are open, from creation to destruction, so that they can all be
 * closed at once.
 */
public class ActivityLifeManager implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activities = new ArrayList<>();

    public void removeAllActivity() {
        // The loop runs over a copy, so changes to the list while finishing cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is emptied at once, without waiting for each onActivityDestroyed to remove its
        // own entry.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
