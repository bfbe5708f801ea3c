/*
 * Looks up the five views of a music list item by id and stores them in the holder's fields, then
 * clears them again on unbind. Each lookup fails with an exception naming the field when the view
 * is missing or has another type, so the item layout must contain all five ids.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MusicFmAdapter$MusicFmHolder_ViewBinding implements Unbinder {
  private MusicFmAdapter.MusicFmHolder target;

  public MusicFmAdapter$MusicFmHolder_ViewBinding(MusicFmAdapter.MusicFmHolder target, View source) {
    this.target = target;

    target.mMusicIcon = Utils.findRequiredViewAsType(source, R.id.m_music_icon, "field 'mMusicIcon'", ImageView.class);
    target.musicImg = Utils.findRequiredViewAsType(source, R.id.music_img, "field 'musicImg'", ImageView.class);
    target.mMusicTitle = Utils.findRequiredViewAsType(source, R.id.m_music_title, "field 'mMusicTitle'", TextView.class);
    target.musicClick = Utils.findRequiredViewAsType(source, R.id.music_click, "field 'musicClick'", TextView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicFmAdapter.MusicFmHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicIcon = null;
    target.musicImg = null;
    target.mMusicTitle = null;
    target.musicClick = null;
    target.musicName = null;
  }
}
