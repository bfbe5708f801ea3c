/*
 * Binds the title view of CategoryItemActivity by id and sets it to null on unbind, which may run
 * only once.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class CategoryItemActivity_ViewBinding implements Unbinder {
  private CategoryItemActivity target;

  public CategoryItemActivity_ViewBinding(CategoryItemActivity target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a MyTitle fails during binding.
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mCategoryTitle'", MyTitle.class);
  }

  @Override
  public void unbind() {
    CategoryItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTitle = null;
  }
}
