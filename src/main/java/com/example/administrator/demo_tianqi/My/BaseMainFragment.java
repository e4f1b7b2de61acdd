package com.example.administrator.demo_tianqi.My;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * A page that loads lazily: onLazyInitView runs once its view exists and it is first shown,
 * and again for a view made anew.
 */
public class BaseMainFragment extends Fragment {
    private boolean viewCreated;
    private boolean initialized;

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can come before or after the view exists; calling lazyInit from both
        // covers either order.
        viewCreated = true;
        lazyInit(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No saved state here; only onActivityCreated passes one on.
        lazyInit(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Reset both, so a view made anew gets onLazyInitView again.
        initialized = false;
    }

    private void lazyInit(Bundle savedInstanceState) {
        if (viewCreated && !initialized && getUserVisibleHint()) {
            // Set before the call so a nested lazyInit cannot run it twice.
            initialized = true;
            onLazyInitView(savedInstanceState);
        }
    }
}
