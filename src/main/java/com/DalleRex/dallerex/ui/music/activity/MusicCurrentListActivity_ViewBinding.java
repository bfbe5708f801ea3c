/*
 * Assigns MusicCurrentListActivity's three view fields from the inflated layout, and unbind sets
 * them back to null.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MusicCurrentListActivity_ViewBinding implements Unbinder {
  private MusicCurrentListActivity target;

  /**
   * Each lookup throws an exception naming the field if the view is missing or has another type.
   */
  public MusicCurrentListActivity_ViewBinding(MusicCurrentListActivity target, View source) {
    this.target = target;

    target.mMusicCurrentListTitle = Utils.findRequiredViewAsType(source, R.id.music_current_list_title, "field 'mMusicCurrentListTitle'", MyTitle.class);
    target.mMusicCurrentRv = Utils.findRequiredViewAsType(source, R.id.music_current_rv, "field 'mMusicCurrentRv'", RecyclerView.class);
    target.mMusicControllerContainer = Utils.findRequiredViewAsType(source, R.id.music_controller_container, "field 'mMusicControllerContainer'", FrameLayout.class);
  }

  /**
   * A second call throws, because the first call set target to null.
   */
  @Override
  public void unbind() {
    MusicCurrentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicCurrentListTitle = null;
    target.mMusicCurrentRv = null;
    target.mMusicControllerContainer = null;
  }
}
