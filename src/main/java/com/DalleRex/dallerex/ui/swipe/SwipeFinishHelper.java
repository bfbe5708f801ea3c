/*
 * Ties a swipe layout to one activity: inflateLayout must run before applySwipeEdge, since
 * swipeLayout is null until then, and each call to inflateLayout replaces the previous layout.
 */
package com.DalleRex.dallerex.ui.swipe;

import android.app.Activity;
import android.view.LayoutInflater;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.BaseSwipeLayout;

/**
 * Inflates a swipe layout that finishes the activity once the swipe completes.
 */
public class SwipeFinishHelper {
    private Activity activity;
    private BaseSwipeLayout swipeLayout;

    public SwipeFinishHelper(Activity activity) {
        this.activity = activity;
    }

    public void inflateLayout(){
        // Inflated with a null root, so the inflater does not apply the root's layout params; the
        // listener finishes the stored activity when complete fires.
        swipeLayout = (BaseSwipeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_default_swipe, null);
        swipeLayout.setOnFinishScroll(new BaseSwipeLayout.FinishListener() {
            @Override
            public void complete() {
                activity.finish();
            }
        });
    }

    public void applySwipeEdge(int shadowEdgeLeft){
        swipeLayout.setSwipeEdge(shadowEdgeLeft);
    }

}
