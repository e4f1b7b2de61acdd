/*
 * A text header for SmoothRefreshLayout. onStatusChanged shows the refreshing text, the complete
 * text, or the default pull prompt. setActivated(true) switches to the release-to-open-calendar
 * prompt. Deactivation leaves the text as it is until the next status change.
 */
package com.example.administrator.demo_tianqi.fragment.tianqi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/** The refresh header: shows the pull state, and that a further pull opens the calendar. */
public class CustomTwoLevelHeader extends TextView implements SmoothRefreshLayout.OnStatusChangedListener {
    public CustomTwoLevelHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setPadding(0, 0, 0, 48);
        setTextColor(Color.WHITE);
        setText("下拉刷新，继续下拉打开日历");
    }

    @Override
    public void onStatusChanged(byte oldStatus, byte newStatus) {
        // Any status other than refreshing or complete, including the reset state, brings back the
        // default prompt.
        setText(newStatus == SmoothRefreshLayout.SR_STATUS_REFRESHING ? "正在刷新..."
                : newStatus == SmoothRefreshLayout.SR_STATUS_COMPLETE ? "刷新完成" : "下拉刷新，继续下拉打开日历");
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Only activation changes the text; setActivated(false) keeps the release prompt until a
        // status change.
        if (activated) setText("释放打开日历");
    }
}
