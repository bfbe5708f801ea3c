/*
 * Connects SpecialClassActivity's title bar and list fields to the views with matching ids under
 * the given root, and clears both fields on unbind. The constructor must run on a view tree that
 * already contains both ids with the expected types.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SpecialClassActivity_ViewBinding implements Unbinder {
    private SpecialClassActivity target;

    public SpecialClassActivity_ViewBinding(SpecialClassActivity target, View source) {
        this.target = target;

        target.mSpecialTitle = Utils.findRequiredViewAsType(source, R.id.special_title, "field 'mSpecialTitle'", MyTitle.class);
        target.mSpecialRv = Utils.findRequiredViewAsType(source, R.id.special_rv, "field 'mSpecialRv'", PullLoadMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        SpecialClassActivity target = this.target;
        // The target field is nulled right after this check, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpecialTitle = null;
        target.mSpecialRv = null;
    }
}
