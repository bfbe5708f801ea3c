/*
 * Connects a comment row's view holder to its layout views and later disconnects it. The
 * constructor looks up five required views by id in the row view and stores each in the matching
 * holder field. The unbind method sets those fields back to null. It works only once per binding,
 * because the stored holder reference is cleared on the first call.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;

public class QuestionAllCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as already cleared.
   */
  private QuestionAllCommentAdapter.ViewHolder target;

  @UiThread
  public QuestionAllCommentAdapter$ViewHolder_ViewBinding(QuestionAllCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.com_one_rv, "field 'recyclerView'", RecyclerView.class);
    target.comAvatar = Utils.findRequiredViewAsType(source, R.id.com_avatar, "field 'comAvatar'", ImageView.class);
    target.comName = Utils.findRequiredViewAsType(source, R.id.com_name, "field 'comName'", TextView.class);
    target.comTime = Utils.findRequiredViewAsType(source, R.id.com_time, "field 'comTime'", TextView.class);
    target.comContent = Utils.findRequiredViewAsType(source, R.id.com_content, "field 'comContent'", GifTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAllCommentAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.comAvatar = null;
    target.comName = null;
    target.comTime = null;
    target.comContent = null;
  }
}
