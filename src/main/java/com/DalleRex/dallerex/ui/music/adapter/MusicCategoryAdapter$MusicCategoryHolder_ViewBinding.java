/*
 * Connects the three views of a music category row to a MusicCategoryHolder and releases them
 * again. The constructor finds each view by id in the row's root view and assigns it to the
 * matching holder field. unbind clears the holder reference first and then nulls those fields, so
 * it can run only once for each binding.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MusicCategoryAdapter$MusicCategoryHolder_ViewBinding implements Unbinder {
  private MusicCategoryAdapter.MusicCategoryHolder target;

  public MusicCategoryAdapter$MusicCategoryHolder_ViewBinding(
      MusicCategoryAdapter.MusicCategoryHolder target, View source) {
    this.target = target;

    // If an id is missing from the row layout, the lookup throws an exception whose message uses
    // the quoted field text. The divider stays a plain View, while the next two lookups are cast
    // to their widget types.
    target.mMusicCategoryLine = Utils.findRequiredView(source, R.id.music_category_line, "field 'mMusicCategoryLine'");
    target.mMusicCategorySelect = Utils.findRequiredViewAsType(source, R.id.music_category_select, "field 'mMusicCategorySelect'", ImageView.class);
    target.mMusicCategoryName = Utils.findRequiredViewAsType(source, R.id.music_category_name, "field 'mMusicCategoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicCategoryAdapter.MusicCategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicCategoryLine = null;
    target.mMusicCategorySelect = null;
    target.mMusicCategoryName = null;
  }
}
