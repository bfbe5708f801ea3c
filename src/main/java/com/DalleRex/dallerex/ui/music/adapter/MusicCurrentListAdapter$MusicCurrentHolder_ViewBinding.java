/*
 * Connects the five views of a playlist row to a MusicCurrentHolder and releases them again. The
 * constructor finds each view by id in the row and casts it to TextView or ImageView. unbind
 * clears the holder reference and then every field, and a second call throws.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MusicCurrentListAdapter$MusicCurrentHolder_ViewBinding implements Unbinder {
  private MusicCurrentListAdapter.MusicCurrentHolder target;

  public MusicCurrentListAdapter$MusicCurrentHolder_ViewBinding(
      MusicCurrentListAdapter.MusicCurrentHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, fails here with an exception that names the field
    // from the quoted text.
    target.mMusicHisLast = Utils.findRequiredViewAsType(source, R.id.music_his_last, "field 'mMusicHisLast'", TextView.class);
    target.mMusicHisIcon = Utils.findRequiredViewAsType(source, R.id.music_his_icon, "field 'mMusicHisIcon'", ImageView.class);
    target.mMusicHisMore = Utils.findRequiredViewAsType(source, R.id.music_his_more, "field 'mMusicHisMore'", ImageView.class);
    target.mMusicHisTitle = Utils.findRequiredViewAsType(source, R.id.music_his_title, "field 'mMusicHisTitle'", TextView.class);
    target.mMusicHisTime = Utils.findRequiredViewAsType(source, R.id.music_his_time, "field 'mMusicHisTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicCurrentListAdapter.MusicCurrentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicHisLast = null;
    target.mMusicHisIcon = null;
    target.mMusicHisMore = null;
    target.mMusicHisTitle = null;
    target.mMusicHisTime = null;
  }
}
