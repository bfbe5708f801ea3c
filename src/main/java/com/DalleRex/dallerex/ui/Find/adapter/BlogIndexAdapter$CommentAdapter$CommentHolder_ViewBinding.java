/*
 * Connects a comment row holder to its name and content TextViews by resource id and releases both
 * on unbind. Unbind clears the target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class BlogIndexAdapter$CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private BlogIndexAdapter.CommentAdapter.CommentHolder target;

  public BlogIndexAdapter$CommentAdapter$CommentHolder_ViewBinding(
      BlogIndexAdapter.CommentAdapter.CommentHolder target, View source) {
    this.target = target;

    // Both lookups throw at construction if find_pinglun_layout lacks either id or the view there
    // is not a TextView.
    target.mCommentName = Utils.findRequiredViewAsType(source, R.id.m_comment_name, "field 'mCommentName'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.m_comment_content, "field 'mCommentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BlogIndexAdapter.CommentAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentName = null;
    target.mCommentContent = null;
  }
}
