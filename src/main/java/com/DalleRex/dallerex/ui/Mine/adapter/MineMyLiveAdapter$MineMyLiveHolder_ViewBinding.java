/*
 * Wires the five views of one live-list row into a MineMyLiveAdapter.MineMyLiveHolder and clears
 * them again on unbind. The constructor finds each view by id under the row's root view and casts
 * it to the field's type. A missing id or a wrong widget type fails at once, with a message naming
 * the holder field.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineMyLiveAdapter$MineMyLiveHolder_ViewBinding implements Unbinder {
  private MineMyLiveAdapter.MineMyLiveHolder target;

  @UiThread
  public MineMyLiveAdapter$MineMyLiveHolder_ViewBinding(MineMyLiveAdapter.MineMyLiveHolder target,
      View source) {
    this.target = target;

    target.mMyLiveAvatar = Utils.findRequiredViewAsType(source, R.id.mine_mylive_avatar, "field 'mMyLiveAvatar'", ImageView.class);
    target.mMyLiveName = Utils.findRequiredViewAsType(source, R.id.mine_mylive_name, "field 'mMyLiveName'", TextView.class);
    target.mMyLiveTitle = Utils.findRequiredViewAsType(source, R.id.mine_mylive_title, "field 'mMyLiveTitle'", TextView.class);
    target.mMyLiveTime = Utils.findRequiredViewAsType(source, R.id.mine_mylive_time, "field 'mMyLiveTime'", TextView.class);
    target.mMyLiveViews = Utils.findRequiredViewAsType(source, R.id.mine_mylive_views, "field 'mMyLiveViews'", TextView.class);
  }

  @Override
  public void unbind() {
    MineMyLiveAdapter.MineMyLiveHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder is detached even
    // though its fields are then nulled one by one.
    this.target = null;

    target.mMyLiveAvatar = null;
    target.mMyLiveName = null;
    target.mMyLiveTitle = null;
    target.mMyLiveTime = null;
    target.mMyLiveViews = null;
  }
}
