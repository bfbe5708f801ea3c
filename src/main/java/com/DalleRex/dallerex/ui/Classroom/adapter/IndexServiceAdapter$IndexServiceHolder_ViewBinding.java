/*
 * Looks up the title, content and time TextViews of a service row by id and stores them in an
 * IndexServiceAdapter.IndexServiceHolder. unbind later clears them and the stored holder.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class IndexServiceAdapter$IndexServiceHolder_ViewBinding implements Unbinder {
    private IndexServiceAdapter.IndexServiceHolder target;

    public IndexServiceAdapter$IndexServiceHolder_ViewBinding(IndexServiceAdapter.IndexServiceHolder target,
        View source) {
        this.target = target;

        // A missing id, or a view there that is not a TextView, makes the lookup throw an
        // exception naming the field.
        target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.mServiceTitle, "field 'mServiceTitle'", TextView.class);
        target.mServiceContent = Utils.findRequiredViewAsType(source, R.id.mServiceContent, "field 'mServiceContent'", TextView.class);
        target.mServiceTime = Utils.findRequiredViewAsType(source, R.id.mServiceTime, "field 'mServiceTime'", TextView.class);
    }

    @Override
    public void unbind() {
        IndexServiceAdapter.IndexServiceHolder target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mServiceTitle = null;
        target.mServiceContent = null;
        target.mServiceTime = null;
    }
}
