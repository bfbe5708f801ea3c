/*
 * Looks up the title bar and the RecyclerView of a CategoryActivity under a given root view and
 * writes them into the activity's fields, and unbind later nulls those fields. Each binding object
 * can unbind only once.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mCategoryTitle'", MyTitle.class);
    target.mCategoryRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'mCategoryRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTitle = null;
    target.mCategoryRv = null;
  }
}
