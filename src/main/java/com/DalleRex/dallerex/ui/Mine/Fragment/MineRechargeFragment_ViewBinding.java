/*
 * Binds the label and the pull-to-refresh list of MineRechargeFragment from source by id, casting
 * each view and failing if an id is missing. unbind clears the target and both fields. A second
 * unbind throws IllegalStateException, because the target is already null.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MineRechargeFragment_ViewBinding implements Unbinder {
    private MineRechargeFragment target;

    public MineRechargeFragment_ViewBinding(MineRechargeFragment target, View source) {
        this.target = target;

        target.mMineBuyNo = Utils.findRequiredViewAsType(source, R.id.mine_buy_no, "field 'mMineBuyNo'", TextView.class);
        target.mMineBuyRv = Utils.findRequiredViewAsType(source, R.id.mine_buy_rv, "field 'mMineBuyRv'", PullLoadMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        MineRechargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMineBuyNo = null;
        target.mMineBuyRv = null;
    }
}
