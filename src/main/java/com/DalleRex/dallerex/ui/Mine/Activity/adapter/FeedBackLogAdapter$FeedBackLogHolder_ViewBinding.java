/*
 * Fills the four view fields of a feedback log row holder from that row's view, and clears them
 * again later. The constructor looks up each field by its layout id and expected type. unbind
 * nulls the holder's fields and drops the holder reference, so it can run only once.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;

public class FeedBackLogAdapter$FeedBackLogHolder_ViewBinding implements Unbinder {
  private FeedBackLogAdapter.FeedBackLogHolder holder;

  public FeedBackLogAdapter$FeedBackLogHolder_ViewBinding(FeedBackLogAdapter.FeedBackLogHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // row layout or the view has another type.
    holder.mLogContent = Utils.findRequiredViewAsType(source, R.id.feedback_log_content, "field 'mLogContent'", GifTextView.class);
    holder.mLogImg = Utils.findRequiredViewAsType(source, R.id.feedback_log_img, "field 'mLogImg'", RecyclerView.class);
    holder.mLogState = Utils.findRequiredViewAsType(source, R.id.feedback_log_state, "field 'mLogState'", TextView.class);
    holder.mLogTime = Utils.findRequiredViewAsType(source, R.id.feedback_log_time, "field 'mLogTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackLogAdapter.FeedBackLogHolder holder = this.holder;
    // A second call finds the reference already null and throws, instead of clearing twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mLogContent = null;
    holder.mLogImg = null;
    holder.mLogState = null;
    holder.mLogTime = null;
  }
}
