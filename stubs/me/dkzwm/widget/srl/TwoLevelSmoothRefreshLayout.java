/* Part of the SmoothRefreshLayout stand-in (see SmoothRefreshLayout.java): the second-level settings. */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

public class TwoLevelSmoothRefreshLayout extends SmoothRefreshLayout {
    public TwoLevelSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatioToKeepTwoLevelHeader(float ratio) { ratioToKeepTwoLevelHeader = ratio; }
    public void setRatioOfHeaderToHintTwoLevel(float ratio) { ratioOfHeaderToHintTwoLevel = ratio; }
    public void setRatioOfHeaderToTwoLevel(float ratio) { ratioOfHeaderToTwoLevel = ratio; }
    public void setDurationOfBackToKeepTwoLevel(int duration) { durationOfBackToKeepTwoLevel = duration; }
    public void setDurationToCloseTwoLevel(int duration) { durationToCloseTwoLevel = duration; }
}
