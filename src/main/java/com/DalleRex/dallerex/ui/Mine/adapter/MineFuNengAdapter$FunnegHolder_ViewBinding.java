/*
 * Binds the single MineListItemLinearLayout field of MineFuNengAdapter.FunnegHolder to the
 * mine_funeng_item child of the item view, and nulls it on unbind. The lookup fails if that view
 * is missing or has another type. unbind works only once, since it clears mTarget first and throws
 * when called again.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;

public class MineFuNengAdapter$FunnegHolder_ViewBinding implements Unbinder {
    private MineFuNengAdapter.FunnegHolder mTarget;

    public MineFuNengAdapter$FunnegHolder_ViewBinding(MineFuNengAdapter.FunnegHolder target, View source) {
        mTarget = target;

        target.mMineFuNengItem = Utils.findRequiredViewAsType(source, R.id.mine_funeng_item, "field 'mMineFuNengItem'", MineListItemLinearLayout.class);
    }

    @Override
    public void unbind() {
        MineFuNengAdapter.FunnegHolder target = mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mMineFuNengItem = null;
    }
}
