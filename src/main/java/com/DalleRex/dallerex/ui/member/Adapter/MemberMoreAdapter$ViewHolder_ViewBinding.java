/*
 * Connects the views of one item_quanyi row to the fields of a MemberMoreAdapter.ViewHolder, and
 * releases them again. The constructor looks up each id in the given row view and assigns it to
 * the holder. unbind clears those fields and the stored holder, so a second call to unbind throws.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberMoreAdapter.ViewHolder target;

  public MemberMoreAdapter$ViewHolder_ViewBinding(MemberMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has another view type, so the row
    // layout must hold all five ids.
    target.quanyiImg = Utils.findRequiredViewAsType(source, R.id.quanyi_img, "field 'quanyiImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    target.tvGoto = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'tvGoto'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quanyiImg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.itemLine = null;
    target.tvGoto = null;
  }
}
