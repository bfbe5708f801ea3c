/*
 * Links GroupInfoUpdateActivity's three bound fields to views found in a layout, and clears them
 * again. The constructor looks up each id in source and requires a view of the stated type to
 * exist. unbind nulls the fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class GroupInfoUpdateActivity_ViewBinding implements Unbinder {
    private GroupInfoUpdateActivity target;

    public GroupInfoUpdateActivity_ViewBinding(GroupInfoUpdateActivity target, View source) {
        this.target = target;

        target.mUpdateTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'mUpdateTitle'", MyTitle.class);
        target.mUpdateHint = Utils.findRequiredViewAsType(source, R.id.update_hint, "field 'mUpdateHint'", TextView.class);
        target.mUpdateEt = Utils.findRequiredViewAsType(source, R.id.update_et, "field 'mUpdateEt'", EditText.class);
    }

    @Override
    public void unbind() {
        GroupInfoUpdateActivity target = this.target;
        // Guards against unbinding twice, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUpdateTitle = null;
        target.mUpdateHint = null;
        target.mUpdateEt = null;
    }
}
