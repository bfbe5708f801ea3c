/*
 * Fills SpecialActivity's two view fields from a root view by id and expected type, and clears
 * them again when unbind is called.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SpecialActivity_ViewBinding implements Unbinder {
    private SpecialActivity target;

    public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or holds another type; the message names the field.
        target.mSpecialTitle = Utils.findRequiredViewAsType(source, R.id.mSpecialTitle, "field 'mSpecialTitle'", MyTitle.class);
        target.mSpecialRv = Utils.findRequiredViewAsType(source, R.id.mSpecialRv, "field 'mSpecialRv'", PullLoadMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        SpecialActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpecialTitle = null;
        target.mSpecialRv = null;
    }
}
