/*
 * Binds the activity's title bar, tab strip and pager fields to views found in the source view by
 * id and required type, and unbind sets those fields back to null. unbind may run only once; a
 * second call throws because target has already been cleared.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class ChengxianClassroomActivity_ViewBinding implements Unbinder {
    private ChengxianClassroomActivity target;

    /**
     * Each lookup fails with the quoted field name if the id is missing from the layout or the
     * view is not of the given type.
     */
    public ChengxianClassroomActivity_ViewBinding(ChengxianClassroomActivity target, View source) {
        this.target = target;

        target.mSpecialTitle = Utils.findRequiredViewAsType(source, R.id.special_title, "field 'mSpecialTitle'", MyTitle.class);
        target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabTitle'", TabLayout.class);
        target.mViewpagerContent = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'mViewpagerContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ChengxianClassroomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpecialTitle = null;
        target.mTabTitle = null;
        target.mViewpagerContent = null;
    }
}
