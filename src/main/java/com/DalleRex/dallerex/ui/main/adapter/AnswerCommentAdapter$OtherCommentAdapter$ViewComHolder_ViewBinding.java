/*
 * Binds the three views of a nested reply row to the holder's fields by id when it is constructed,
 * and clears them again in unbind. Each lookup throws an exception if the view is missing or has
 * another type, and the quoted field name goes into that message.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class AnswerCommentAdapter$OtherCommentAdapter$ViewComHolder_ViewBinding implements Unbinder {
	private AnswerCommentAdapter.OtherCommentAdapter.ViewComHolder target;

	public AnswerCommentAdapter$OtherCommentAdapter$ViewComHolder_ViewBinding(AnswerCommentAdapter.OtherCommentAdapter.ViewComHolder target, View source) {
		this.target = target;

		target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
		target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
		target.childName = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'childName'", TextView.class);
	}

	@Override
	public void unbind() {
		AnswerCommentAdapter.OtherCommentAdapter.ViewComHolder target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvComment = null;
		target.userAvatar = null;
		target.childName = null;
	}
}
