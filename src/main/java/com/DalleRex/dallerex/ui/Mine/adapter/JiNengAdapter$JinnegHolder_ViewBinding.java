/*
 * Fills a JinnegHolder's mJineng TextView from its row view when ButterKnife.bind runs in the
 * holder's constructor, and nulls it on unbind, which throws if called a second time.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class JiNengAdapter$JinnegHolder_ViewBinding implements Unbinder {
  private JiNengAdapter.JinnegHolder target;

  public JiNengAdapter$JinnegHolder_ViewBinding(JiNengAdapter.JinnegHolder target, View source) {
    this.target = target;

    // Throws if mine_jineng_name is absent from the row or is not a TextView; the quoted field
    // name goes into the error message.
    target.mJineng = Utils.findRequiredViewAsType(source, R.id.mine_jineng_name, "field 'mJineng'", TextView.class);
  }

  @Override
  public void unbind() {
    JiNengAdapter.JinnegHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJineng = null;
  }
}
