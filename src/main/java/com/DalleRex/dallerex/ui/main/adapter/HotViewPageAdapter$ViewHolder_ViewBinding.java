/*
 * Attaches the title text and image views of a page to the holder by id and clears them in unbind;
 * a missing or mistyped view throws an exception that names the field.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class HotViewPageAdapter$ViewHolder_ViewBinding implements Unbinder {
	private HotViewPageAdapter.ViewHolder target;

	public HotViewPageAdapter$ViewHolder_ViewBinding(HotViewPageAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'mTitle'", TextView.class);
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.hot_image, "field 'mImageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		HotViewPageAdapter.ViewHolder target = this.target;
		// Calling unbind twice throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitle = null;
		target.mImageView = null;
	}
}
