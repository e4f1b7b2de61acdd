/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no registry here serves: a working
 * pull-to-refresh layout with the called members only. Its one content child moves down with the
 * pull and the header (setHeaderView, as tall as the layout) shows above it. Released past
 * ratioOfHeaderToRefresh of the header's height it refreshes, past ratioOfHeaderToTwoLevel it does a
 * second-level refresh, else it springs back. The header is activated while pulled past the
 * two-level hint, and gets the status changes if it is an OnStatusChangedListener.
 */
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmoothRefreshLayout extends FrameLayout {
    public interface OnStatusChangedListener {
        void onStatusChanged(byte oldStatus, byte newStatus);
    }

    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    /**
     * No status 4 is defined in this stub, which has no footer or load-more; in the library, 4 is
     * SR_STATUS_LOADING_MORE and sits between REFRESHING and COMPLETE.
     */
    public static final byte SR_STATUS_COMPLETE = 5;

    private final List<OnStatusChangedListener> statusListeners = new ArrayList<>();
    private TwoLevelRefreshingListenerAdapter refreshListener;
    private View header, content;
    private byte status = SR_STATUS_INIT;
    private boolean keepRefreshView, interceptWhileLoading, dragging, twoLevel;
    private float ratioToKeepHeader = 1f, ratioOfHeaderToRefresh = 1.1f;
    float ratioToKeepTwoLevelHeader = 1f, ratioOfHeaderToHintTwoLevel = Float.MAX_VALUE, ratioOfHeaderToTwoLevel = Float.MAX_VALUE;
    int durationOfBackToKeepTwoLevel = 500, durationToCloseTwoLevel = 500;
    private float downY;
    private int offset;
    private ValueAnimator animator;

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeaderView(View view) {
        if (header != null) removeView(header);
        header = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (view instanceof OnStatusChangedListener) addOnStatusChangedListener((OnStatusChangedListener) view);
    }

    public void setEnableKeepRefreshView(boolean enable) { keepRefreshView = enable; }
    public void setRatioToKeepHeader(float ratio) { ratioToKeepHeader = ratio; }
    public void setRatioOfHeaderToRefresh(float ratio) { ratioOfHeaderToRefresh = ratio; }
    public void setEnableInterceptEventWhileLoading(boolean enable) { interceptWhileLoading = enable; }
    public void setOnRefreshListener(TwoLevelRefreshingListenerAdapter listener) { refreshListener = listener; }

    public void addOnStatusChangedListener(OnStatusChangedListener listener) {
        statusListeners.add(listener);
    }

    public void refreshComplete() {
        refreshComplete(0);
    }

    public void refreshComplete(long delay) {
        if (delay > 0) postDelayed(this::complete, delay);
        else complete();
    }

    private void complete() {
        if (status != SR_STATUS_REFRESHING) return;
        setStatus(SR_STATUS_COMPLETE);
        animateTo(0, twoLevel ? durationToCloseTwoLevel : 300);
        twoLevel = false;
    }

    private void setStatus(byte newStatus) {
        byte old = status;
        status = newStatus;
        for (OnStatusChangedListener l : new ArrayList<>(statusListeners)) l.onStatusChanged(old, newStatus);
    }

    private int headerHeight() {
        return header != null && header.getHeight() > 0 ? header.getHeight() : getHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    private void moveTo(int y) {
        offset = y;
        if (header != null) header.setTranslationY(y - headerHeight());
        if (content != null) content.setTranslationY(y);
    }

    private void animateTo(int target, int duration) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(duration);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveTo(target);
                if (target == 0 && status != SR_STATUS_REFRESHING && status != SR_STATUS_INIT) setStatus(SR_STATUS_INIT);
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (status == SR_STATUS_REFRESHING) return interceptWhileLoading;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && header != null && content != null
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !content.canScrollVertically(-1)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (status == SR_STATUS_REFRESHING) return interceptWhileLoading;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return true;
                if (status != SR_STATUS_PREPARE) setStatus(SR_STATUS_PREPARE);
                moveTo(Math.max(0, (int) (ev.getY() - downY)));
                header.setActivated(offset >= headerHeight() * ratioOfHeaderToHintTwoLevel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                return true;
        }
        return true;
    }

    private void release() {
        int height = headerHeight();
        header.setActivated(false);
        if (offset >= height * ratioOfHeaderToTwoLevel) {
            twoLevel = true;
            setStatus(SR_STATUS_REFRESHING);
            animateTo((int) (height * ratioToKeepTwoLevelHeader), durationOfBackToKeepTwoLevel);
            if (refreshListener != null) refreshListener.onTwoLevelRefreshing();
        } else if (offset >= height * ratioOfHeaderToRefresh) {
            setStatus(SR_STATUS_REFRESHING);
            animateTo(keepRefreshView ? (int) (height * ratioToKeepHeader) : 0, 300);
            if (refreshListener != null) refreshListener.onRefreshing();
        } else {
            animateTo(0, 300);
        }
    }
}
