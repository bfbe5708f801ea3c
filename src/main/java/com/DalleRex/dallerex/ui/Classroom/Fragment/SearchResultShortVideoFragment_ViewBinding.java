/*
 * ButterKnife binder that assigns SearchResultShortVideoFragment's refresh layout and recycler
 * view fields from the inflated view, then nulls them again on unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultShortVideoFragment_ViewBinding implements Unbinder {
    private SearchResultShortVideoFragment target;

    public SearchResultShortVideoFragment_ViewBinding(SearchResultShortVideoFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.shortVideo_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.shortVideo_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchResultShortVideoFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
