/*
 * ButterKnife binder that assigns SearchTabFragment's tab layout and view pager fields from the
 * inflated view and nulls them on unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchTabFragment_ViewBinding implements Unbinder {
    private SearchTabFragment target;

    public SearchTabFragment_ViewBinding(SearchTabFragment target, View view) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is missing or not of the expected
        // type.
        target.mSearchTab = Utils.findRequiredViewAsType(view, R.id.search_tab, "field 'mSearchTab'", TabLayout.class);
        target.mSearchVp = Utils.findRequiredViewAsType(view, R.id.search_vp, "field 'mSearchVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SearchTabFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchTab = null;
        target.mSearchVp = null;
    }
}
