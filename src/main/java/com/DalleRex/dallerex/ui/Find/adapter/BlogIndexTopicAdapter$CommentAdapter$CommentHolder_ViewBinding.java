/*
 * Connects the two text fields of a comment-preview holder to their views by resource id and
 * clears them on unbind, with the same lookup and failure rules as the post-row binding.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class BlogIndexTopicAdapter$CommentAdapter$CommentHolder_ViewBinding implements Unbinder {

    private BlogIndexTopicAdapter.CommentAdapter.CommentHolder target;

    public BlogIndexTopicAdapter$CommentAdapter$CommentHolder_ViewBinding(BlogIndexTopicAdapter.CommentAdapter.CommentHolder target, View source) {
        this.target = target;

        target.mCommentName = Utils.findRequiredViewAsType(source, R.id.mComment_name, "field 'mCommentName'", TextView.class);
        target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.mComment_content, "field 'mCommentContent'", TextView.class);
    }

    @Override
    public void unbind() {
        BlogIndexTopicAdapter.CommentAdapter.CommentHolder target = this.target;
        // A second unbind throws here, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentName = null;
        target.mCommentContent = null;
    }
}
