/*
 * Looks up the single history-row text view for a SearchHisHolder and releases it on unbind, which
 * may succeed only once per binding.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchActivity$SearchAdapter$SearchHisHolder_ViewBinding implements Unbinder {
    private SearchActivity.SearchAdapter.SearchHisHolder target;

    public SearchActivity$SearchAdapter$SearchHisHolder_ViewBinding(SearchActivity.SearchAdapter.SearchHisHolder target, View source) {
        this.target = target;

        // Throws with the field name in the message if search_name is absent from source or is not
        // a TextView.
        target.mSearchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'mSearchName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity.SearchAdapter.SearchHisHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchName = null;
    }
}
