/*
 * Attaches the six views of a top-level comment row to the holder's fields by id, and releases
 * them in unbind; these include the nested reply list and the like counter. A required lookup
 * throws if its view is absent or is not of the requested type, and names the field in the
 * message.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;

public class AnswerCommentAdapter$Viewholder_ViewBinding implements Unbinder {
	/**
	 * Null once unbind has run, so it also acts as the flag that stops a second unbind.
	 */
	private AnswerCommentAdapter.Viewholder target;

	public AnswerCommentAdapter$Viewholder_ViewBinding(AnswerCommentAdapter.Viewholder target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.comAvatar = Utils.findRequiredViewAsType(source, R.id.com_avatar, "field 'comAvatar'", ImageView.class);
		target.comName = Utils.findRequiredViewAsType(source, R.id.com_name, "field 'comName'", TextView.class);
		target.comTime = Utils.findRequiredViewAsType(source, R.id.com_time, "field 'comTime'", TextView.class);
		target.comContent = Utils.findRequiredViewAsType(source, R.id.com_content, "field 'comContent'", GifTextView.class);
		target.commentLikenum = Utils.findRequiredViewAsType(source, R.id.comment_likenum, "field 'commentLikenum'", TextView.class);
	}

	@Override
	public void unbind() {
		AnswerCommentAdapter.Viewholder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are nulled so the holder no longer refers to the row views.
		target.recyclerView = null;
		target.comAvatar = null;
		target.comName = null;
		target.comTime = null;
		target.comContent = null;
		target.commentLikenum = null;
	}
}
