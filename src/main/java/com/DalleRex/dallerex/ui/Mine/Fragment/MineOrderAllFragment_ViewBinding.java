/*
 * Binds the two views that MineOrderAllFragment uses by id, and clears them again on unbind. The
 * constructor looks each view up in source and casts it, failing if an id is absent. unbind nulls
 * both fields and throws IllegalStateException if it is called a second time.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineOrderAllFragment_ViewBinding implements Unbinder {
    private MineOrderAllFragment target;

    public MineOrderAllFragment_ViewBinding(MineOrderAllFragment target, View source) {
        this.target = target;

        target.rechargeRecycler = Utils.findRequiredViewAsType(source, R.id.mine_buy_rv, "field 'rechargeRecycler'", RecyclerView.class);
        target.mMineBuyNo = Utils.findRequiredViewAsType(source, R.id.mine_buy_no, "field 'mMineBuyNo'", TextView.class);
    }

    @Override
    public void unbind() {
        MineOrderAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeRecycler = null;
        target.mMineBuyNo = null;
    }
}
