/*
 * Spaces items of a two-column staggered grid so the columns sit spacing dp apart, with a fixed
 * 20-pixel outer margin and a bottom gap of spacing dp.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private Context context;

    public SpacingItemDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The cast requires a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();

        int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());

        // With spacing 10 at density 2, dps is 20: column 0 gets left 20, right 10; column 1 gets
        // left 10, right 20; both get bottom 20. The outer 20 is raw pixels.
        if ((spanIndex % 2) == 0) { // first column of span
            outRect.left = 20;
            outRect.right = dps / 2;
        } else { // second column of span

            outRect.left = dps / 2;
            outRect.right = 20;
        }
        outRect.bottom = dps * 3 / 3;
    }
}
