/*
 * Fills the history row holder's five view fields from the inflated row by resource id when
 * ButterKnife binds it, and sets them back to null on unbind.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MusicHisAdapter$MusicHisHolder_ViewBinding implements Unbinder {
  private MusicHisAdapter.MusicHisHolder target;

  public MusicHisAdapter$MusicHisHolder_ViewBinding(MusicHisAdapter.MusicHisHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message, so a layout without one of these ids fails as soon as the holder is created.
    target.mMusicHisLast = Utils.findRequiredViewAsType(source, R.id.music_his_last, "field 'mMusicHisLast'", TextView.class);
    target.mMusicHisIcon = Utils.findRequiredViewAsType(source, R.id.music_his_icon, "field 'mMusicHisIcon'", ImageView.class);
    target.mMusicHisMore = Utils.findRequiredViewAsType(source, R.id.music_his_more, "field 'mMusicHisMore'", ImageView.class);
    target.mMusicHisTitle = Utils.findRequiredViewAsType(source, R.id.music_his_title, "field 'mMusicHisTitle'", TextView.class);
    target.mMusicHisTime = Utils.findRequiredViewAsType(source, R.id.music_his_time, "field 'mMusicHisTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicHisAdapter.MusicHisHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicHisLast = null;
    target.mMusicHisIcon = null;
    target.mMusicHisMore = null;
    target.mMusicHisTitle = null;
    target.mMusicHisTime = null;
  }
}
