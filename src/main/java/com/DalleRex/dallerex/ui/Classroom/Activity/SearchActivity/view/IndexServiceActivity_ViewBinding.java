/*
 * Fills and clears the three view fields of IndexServiceActivity: the constructor looks each one
 * up by id in the given root view, and unbind later sets them back to null.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class IndexServiceActivity_ViewBinding implements Unbinder {
    private IndexServiceActivity target;

    public IndexServiceActivity_ViewBinding(IndexServiceActivity target, View source) {
        this.target = target;

        // The quoted field name is only used in the exception raised when no view has that id or
        // the view has another type.
        target.mIndexServiceTitle = Utils.findRequiredViewAsType(source, R.id.index_service_title, "field 'mIndexServiceTitle'", MyTitle.class);
        target.mIndexServiceRv = Utils.findRequiredViewAsType(source, R.id.index_service_rv, "field 'mIndexServiceRv'", PullLoadMoreRecyclerView.class);
        target.mIndexServiceNoData = Utils.findRequiredViewAsType(source, R.id.index_service_noData, "field 'mIndexServiceNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        IndexServiceActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexServiceTitle = null;
        target.mIndexServiceRv = null;
        target.mIndexServiceNoData = null;
    }
}
