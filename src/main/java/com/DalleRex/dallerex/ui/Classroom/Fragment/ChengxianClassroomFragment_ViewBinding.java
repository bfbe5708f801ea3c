/*
 * Binds the fragment's list, refresh layout and header image to the views with matching ids in the
 * given root view, and releases them again on unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChengxianClassroomFragment_ViewBinding implements Unbinder {
    private ChengxianClassroomFragment target;

    /**
     * Each lookup throws if its id is missing or the view has another type, so the layout must
     * contain all three views.
     */
    public ChengxianClassroomFragment_ViewBinding(ChengxianClassroomFragment target, View source) {
        this.target = target;

        target.mClassOtherTypeRv = Utils.findRequiredViewAsType(source, R.id.class_other_type_rv, "field 'mClassOtherTypeRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mSpecialImg = Utils.findRequiredViewAsType(source, R.id.special_img, "field 'mSpecialImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChengxianClassroomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClassOtherTypeRv = null;
        target.mRefreshLayout = null;
        target.mSpecialImg = null;
    }
}
