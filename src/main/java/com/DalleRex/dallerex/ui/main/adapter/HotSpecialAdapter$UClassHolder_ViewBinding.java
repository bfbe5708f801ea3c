/*
 * Looks up the divider, cover image, title and name views of a course row by id, stores them in
 * the holder, and nulls them again in unbind. The divider is fetched as a plain View while the
 * others are checked against their types; a missing or mistyped view throws.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class HotSpecialAdapter$UClassHolder_ViewBinding implements Unbinder {
	private HotSpecialAdapter.UClassHolder target;

	public HotSpecialAdapter$UClassHolder_ViewBinding(HotSpecialAdapter.UClassHolder target, View source) {
		this.target = target;

		target.mLine = Utils.findRequiredView(source, R.id.before_line, "field 'mLine'");
		target.mUClassCover = Utils.findRequiredViewAsType(source, R.id.u_class_cover, "field 'mUClassCover'", ImageView.class);
		target.mUClassTitle = Utils.findRequiredViewAsType(source, R.id.u_class_title, "field 'mUClassTitle'", TextView.class);
		target.mUClassName = Utils.findRequiredViewAsType(source, R.id.u_class_name, "field 'mUClassName'", TextView.class);
	}

	@Override
	public void unbind() {
		HotSpecialAdapter.UClassHolder target = this.target;
		// Throws on a second call, since target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLine = null;
		target.mUClassCover = null;
		target.mUClassTitle = null;
		target.mUClassName = null;
	}
}
