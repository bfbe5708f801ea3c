/*
 * Connects EditJiNengActivity's three view fields to the inflated layout and clears them again.
 * The constructor looks up each view by id and casts it to the field's type, failing with the
 * quoted field name if the view is missing or of another type. unbind nulls target before clearing
 * the fields, so a second call throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditJiNengActivity_ViewBinding implements Unbinder {
  private EditJiNengActivity target;

  public EditJiNengActivity_ViewBinding(EditJiNengActivity target, View source) {
    this.target = target;

    target.mJinengTitle = Utils.findRequiredViewAsType(source, R.id.jineng_title, "field 'mJinengTitle'", MyTitle.class);
    target.mJinengOneRv = Utils.findRequiredViewAsType(source, R.id.jineng_one_rv, "field 'mJinengOneRv'", RecyclerView.class);
    target.mJinengTwoTfl = Utils.findRequiredViewAsType(source, R.id.jineng_two_tfl, "field 'mJinengTwoTfl'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    EditJiNengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJinengTitle = null;
    target.mJinengOneRv = null;
    target.mJinengTwoTfl = null;
  }
}
