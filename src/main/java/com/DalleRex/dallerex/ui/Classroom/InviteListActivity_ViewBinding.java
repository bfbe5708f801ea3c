/*
 * ButterKnife binding for InviteListActivity: the constructor finds the title, list and empty-text
 * views in source by id and expected type and stores them in the activity's fields; unbind sets
 * those fields back to null.
 */
package com.DalleRex.dallerex.ui.Classroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class InviteListActivity_ViewBinding implements Unbinder {
    private InviteListActivity activity;

    public InviteListActivity_ViewBinding(InviteListActivity target, View source) {
        this.activity = target;
        target.mInviteTitle = Utils.findRequiredViewAsType(source, R.id.invite_title, "field 'mInviteTitle'", MyTitle.class);
        target.mInviteListRv = Utils.findRequiredViewAsType(source, R.id.invite_list_rv, "field 'mInviteListRv'", PullLoadMoreRecyclerView.class);
        target.mInviteNoData = Utils.findRequiredViewAsType(source, R.id.invite_no_data, "field 'mInviteNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteListActivity target = this.activity;
        // activity is cleared on the first unbind, so a second call throws here instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mInviteTitle = null;
        target.mInviteListRv = null;
        target.mInviteNoData = null;
    }
}
