/*
 * Connects MineActivityClassFragment to its view: the constructor finds the required recycler view
 * in the source view and assigns it, and unbind clears it again.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MineActivityClassFragment_ViewBinding implements Unbinder {

    private MineActivityClassFragment target;

    public MineActivityClassFragment_ViewBinding(MineActivityClassFragment target, View source) {
        this.target = target;

        target.mActivityClassRv = Utils.findRequiredViewAsType(source, R.id.activityClass_rv, "field 'mActivityClassRv'", PullLoadMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        MineActivityClassFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityClassRv = null;
    }
}
