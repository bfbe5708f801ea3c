/*
 * Fills the delete row holder's checkbox, name and time fields from the inflated row by resource
 * id, and clears them on unbind so the holder keeps no views.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MusicMineDelAdapter$MusicMineDelHolder_ViewBinding implements Unbinder {
  private MusicMineDelAdapter.MusicMineDelHolder target;

  public MusicMineDelAdapter$MusicMineDelHolder_ViewBinding(MusicMineDelAdapter.MusicMineDelHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws with the field name in the message when the
    // holder is created.
    target.mMusicDelSelect = Utils.findRequiredViewAsType(source, R.id.music_del_select, "field 'mMusicDelSelect'", CheckBox.class);
    target.mMusicDelName = Utils.findRequiredViewAsType(source, R.id.music_del_name, "field 'mMusicDelName'", TextView.class);
    target.mMusicDelTime = Utils.findRequiredViewAsType(source, R.id.music_del_time, "field 'mMusicDelTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicMineDelAdapter.MusicMineDelHolder target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicDelSelect = null;
    target.mMusicDelName = null;
    target.mMusicDelTime = null;
  }
}
