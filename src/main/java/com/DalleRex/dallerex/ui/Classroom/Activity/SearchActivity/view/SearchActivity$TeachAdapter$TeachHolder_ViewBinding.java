/*
 * Binds a TeachHolder's avatar image and name text by id, and unbind releases both. A second
 * unbind call throws, since the first call nulls the target.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchActivity$TeachAdapter$TeachHolder_ViewBinding implements Unbinder {
    private SearchActivity.TeachAdapter.TeachHolder target;

    public SearchActivity$TeachAdapter$TeachHolder_ViewBinding(SearchActivity.TeachAdapter.TeachHolder target, View source) {
        this.target = target;

        // Both lookups require the view to exist in source with the stated class; otherwise an
        // exception naming the field is raised.
        target.mTeachAvatar = Utils.findRequiredViewAsType(source, R.id.teach_avatar, "field 'mTeachAvatar'", ImageView.class);
        target.mTeachName = Utils.findRequiredViewAsType(source, R.id.teach_name, "field 'mTeachName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity.TeachAdapter.TeachHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTeachAvatar = null;
        target.mTeachName = null;
    }
}
