/* Part of the SmoothRefreshLayout stand-in (see SmoothRefreshLayout.java): the refresh callbacks. */
package me.dkzwm.widget.srl;

public class TwoLevelRefreshingListenerAdapter {
    public void onRefreshing() {
    }

    public void onTwoLevelRefreshing() {
    }
}
