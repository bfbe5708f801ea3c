/*
 * Fills the six view fields of one top-level comment row holder from its item view: two images,
 * two text labels, a GifTextView for the comment body and a nested RecyclerView for replies. It
 * runs when the holder's constructor calls ButterKnife.bind, and unbind reverses it by nulling
 * every field after detaching the holder.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;

public class FindDetailAdapter$FindDetailHolder_ViewBinding implements Unbinder {
  private FindDetailAdapter.FindDetailHolder target;

  public FindDetailAdapter$FindDetailHolder_ViewBinding(FindDetailAdapter.FindDetailHolder target, View source) {
    this.target = target;

    target.mComAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mComAvatar'", ImageView.class);
    target.mComCom = Utils.findRequiredViewAsType(source, R.id.pop_up, "field 'mComCom'", ImageView.class);
    target.mComName = Utils.findRequiredViewAsType(source, R.id.coment_user_name, "field 'mComName'", TextView.class);
    target.mComTime = Utils.findRequiredViewAsType(source, R.id.coment_user_date, "field 'mComTime'", TextView.class);
    // The comment body must be a GifTextView in the layout, not just any TextView, or the typed
    // lookup fails.
    target.mComContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mComContent'", GifTextView.class);
    target.mComOneRv = Utils.findRequiredViewAsType(source, R.id.comment_one_rv, "field 'mComOneRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindDetailAdapter.FindDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComAvatar = null;
    target.mComCom = null;
    target.mComName = null;
    target.mComTime = null;
    target.mComContent = null;
    target.mComOneRv = null;
  }
}
