/*
 * Connects the views of one item_quanyi row to the fields of a MemberQuanyiAdapter.ViewHolder, and
 * releases them again. The constructor assigns each looked-up view to the holder. unbind nulls
 * those fields and forgets the holder, so calling unbind twice throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberQuanyiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberQuanyiAdapter.ViewHolder target;

  public MemberQuanyiAdapter$ViewHolder_ViewBinding(MemberQuanyiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw, so item_quanyi
    // must contain all five ids.
    target.quanyiImg = Utils.findRequiredViewAsType(source, R.id.quanyi_img, "field 'quanyiImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    target.tvGoto = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'tvGoto'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberQuanyiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quanyiImg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.itemLine = null;
    target.tvGoto = null;
  }
}
