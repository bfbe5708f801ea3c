/*
 * Binds the six views of a ZhuantiHolder row (cover, name, job name, time, count and price) and
 * releases them on unbind. Construction must come first. Unbind can succeed only once, after which
 * target is null.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchActivity$ZhuantiAdapter$ZhuantiHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are assigned here and later cleared; null marks a binding that is
     * already unbound.
     */
    private SearchActivity.ZhuantiAdapter.ZhuantiHolder target;

    public SearchActivity$ZhuantiAdapter$ZhuantiHolder_ViewBinding(SearchActivity.ZhuantiAdapter.ZhuantiHolder target, View source) {
        this.target = target;

        // Every lookup requires a view with that id and class in source and throws, naming the
        // field, if either is wrong. All of these ids belong to the search_zhuanti_item layout
        // that ZhuantiAdapter inflates.
        target.mSearchZhuantiCover = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_cover, "field 'mSearchZhuantiCover'", ImageView.class);
        target.mSearchZhuantiName = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_name, "field 'mSearchZhuantiName'", TextView.class);
        target.mSearchZhuantiJobName = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_job_name, "field 'mSearchZhuantiJobName'", TextView.class);
        target.mSearchZhuantiTime = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_time, "field 'mSearchZhuantiTime'", TextView.class);
        target.mSearchZhuantiNum = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_num, "field 'mSearchZhuantiNum'", TextView.class);
        target.mSearchZhuantiPrice = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_price, "field 'mSearchZhuantiPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity.ZhuantiAdapter.ZhuantiHolder target = this.target;
        // A second unbind reaches this check with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchZhuantiCover = null;
        target.mSearchZhuantiName = null;
        target.mSearchZhuantiJobName = null;
        target.mSearchZhuantiTime = null;
        target.mSearchZhuantiNum = null;
        target.mSearchZhuantiPrice = null;
    }
}
