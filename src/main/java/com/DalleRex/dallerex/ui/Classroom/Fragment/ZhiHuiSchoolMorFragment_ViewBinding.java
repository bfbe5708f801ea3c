/*
 * Looks up the fragment's list view and refresh layout by id and stores them in its fields. unbind
 * sets both back to null, and the fragment's handler checks for null before it touches the views.
 * A missing or wrongly typed view makes the lookup fail with an exception naming the field.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhiHuiSchoolMorFragment_ViewBinding implements Unbinder {
  private ZhiHuiSchoolMorFragment target;

  public ZhiHuiSchoolMorFragment_ViewBinding(ZhiHuiSchoolMorFragment target, View source) {
    this.target = target;

    target.mClassOtherTypeRv = Utils.findRequiredViewAsType(source, R.id.class_other_type_rv, "field 'mClassOtherTypeRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhiHuiSchoolMorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassOtherTypeRv = null;
    target.mRefreshLayout = null;
  }
}
