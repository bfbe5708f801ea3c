/*
 * Connects a SpecialDetailHolder's title, note and divider fields to views in its item layout, and
 * lets unbind release them again.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SpecialDetailAdapter$SpecialDetailHolder_ViewBinding implements Unbinder {
    private SpecialDetailAdapter.SpecialDetailHolder target;

    public SpecialDetailAdapter$SpecialDetailHolder_ViewBinding(SpecialDetailAdapter.SpecialDetailHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the item view or, for the two text fields,
        // the view is not a TextView, so a broken layout fails when the holder is created.
        target.mSpecialTitle = Utils.findRequiredViewAsType(source, R.id.special_title, "field 'mSpecialTitle'", TextView.class);
        target.mSpecialContent = Utils.findRequiredViewAsType(source, R.id.special_content, "field 'mSpecialContent'", TextView.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    }

    @Override
    public void unbind() {
        SpecialDetailAdapter.SpecialDetailHolder target = this.target;
        // The target is taken and set to null before the fields are cleared, so a second unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpecialTitle = null;
        target.mSpecialContent = null;
        target.mBottomLine = null;
    }
}
