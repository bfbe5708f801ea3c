/*
 * Binds the four views MusicMineActivity declares with @BindView by looking each one up under
 * source, with a type check, and storing it in the activity's field. No click listeners are
 * attached. unbind nulls those fields, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MusicMineActivity_ViewBinding implements Unbinder {
  private MusicMineActivity target;

  public MusicMineActivity_ViewBinding(MusicMineActivity target, View source) {
    this.target = target;

    target.mMusicRefresh = Utils.findRequiredViewAsType(source, R.id.music_refresh, "field 'mMusicRefresh'", SmartRefreshLayout.class);
    target.mMusicMineTitle = Utils.findRequiredViewAsType(source, R.id.music_mine_title, "field 'mMusicMineTitle'", MyTitle.class);
    target.mMusicHisList = Utils.findRequiredViewAsType(source, R.id.music_his_list, "field 'mMusicHisList'", PullLoadMoreRecyclerView.class);
    target.mMusicControllerContainer = Utils.findRequiredViewAsType(source, R.id.music_controller_container, "field 'mMusicControllerContainer'", FrameLayout.class);
  }

  /**
   * The target is cleared before the fields, so a repeated call fails fast instead of nulling
   * fields twice.
   */
  @Override
  public void unbind() {
    MusicMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicRefresh = null;
    target.mMusicMineTitle = null;
    target.mMusicHisList = null;
    target.mMusicControllerContainer = null;
  }
}
