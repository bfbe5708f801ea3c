/*
 * Binds the MineListItemLumpLayout field of MineFunAdapter.MineFunHolder to the fun_ml child of
 * the item view, and nulls it on unbind. The lookup fails if the view is absent or of another
 * type. A second unbind throws, because mTarget is cleared on the first call.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MineListItemLumpLayout;

public class MineFunAdapter$MineFunHolder_ViewBinding implements Unbinder {
    private MineFunAdapter.MineFunHolder mTarget;

    public MineFunAdapter$MineFunHolder_ViewBinding(MineFunAdapter.MineFunHolder target, View source) {
        mTarget = target;

        target.mFunMl = Utils.findRequiredViewAsType(source, R.id.fun_ml, "field 'mFunMl'", MineListItemLumpLayout.class);
    }

    @Override
    public void unbind() {
        MineFunAdapter.MineFunHolder target = mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mFunMl = null;
    }
}
