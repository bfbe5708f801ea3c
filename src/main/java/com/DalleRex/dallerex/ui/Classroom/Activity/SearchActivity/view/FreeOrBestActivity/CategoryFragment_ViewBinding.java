package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Binds the tab strip and pager of CategoryFragment. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabTitle'", TabLayout.class);
        target.mViewpagerContent = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'mViewpagerContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabTitle = null;
        target.mViewpagerContent = null;
    }
}
