/*
 * Makes RecyclerView smooth scrolls to a position run at a fixed pace per pixel rather than the
 * platform default. smoothScrollToPosition builds a LinearSmoothScroller that takes its time per
 * pixel from the speed field and its direction from this manager. updateSpeed rewrites that field
 * from the density of the context given to the constructor.
 */
package com.DalleRex.dallerex.ui.main.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private Context context;
    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }
    private float speed = 0.03f;
    public void updateSpeed()
    {
        float densityDpi = context.getResources().getDisplayMetrics().density;
        // With density 2.0 this stores 6.0, and calculateSpeedPerPixel divides by the scroller's
        // density of 2.0, giving 3 ms per pixel whenever both contexts report the same density.
        speed = 3 * densityDpi;
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        updateSpeed();
                        /**
                         * 返回划过每一个像素所花费的时间（毫秒ms为单位），值越大滑动越慢
                         */
                        return speed/displayMetrics.density;
                    }
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // The direction comes from LinearLayoutManager's own vector for the
                        // target, so the scroller moves toward it along this manager's
                        // orientation.
                        return ScrollSpeedLinearLayoutManger.this
                                .computeScrollVectorForPosition(targetPosition);
                    }
                };
        // The target must be set before startSmoothScroll, or the scroller has no position to move
        // toward.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
