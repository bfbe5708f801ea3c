/*
 * Binds MusicActivity to its layout and reverses the binding on unbind. The constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches a debouncing click
 * listener that forwards to onViewClicked. The binding keeps the activity and the click views
 * until unbind runs. unbind may run only once: it throws if called again.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Fills MusicActivity's view fields and sends clicks on its eight buttons to onViewClicked.
 */
public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  private View[] clickViews;

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is of another
    // type, so the layout and the field types must match.
    target.mMusicListTv = Utils.findRequiredViewAsType(source, R.id.music_list_tv, "field 'mMusicListTv'", TextView.class);
    target.mMusicWengaoTv = Utils.findRequiredViewAsType(source, R.id.music_wengao_tv, "field 'mMusicWengaoTv'", TextView.class);
    target.mMusicTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.music_teacher_avatar, "field 'mMusicTeacherAvatar'", ImageView.class);
    target.mMusicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'mMusicTitle'", TextView.class);
    target.mMusicTeacherName = Utils.findRequiredViewAsType(source, R.id.music_teacher_name, "field 'mMusicTeacherName'", TextView.class);
    target.mMusicPb = Utils.findRequiredViewAsType(source, R.id.music_pb, "field 'mMusicPb'", SeekBar.class);
    target.mMusicCurrTime = Utils.findRequiredViewAsType(source, R.id.music_curr_time, "field 'mMusicCurrTime'", TextView.class);
    target.mMusicCountTime = Utils.findRequiredViewAsType(source, R.id.music_count_time, "field 'mMusicCountTime'", TextView.class);
    target.mMusicAddIcon = Utils.findRequiredViewAsType(source, R.id.music_add_icon, "field 'mMusicAddIcon'", ImageView.class);
    target.mMusicAddTv = Utils.findRequiredViewAsType(source, R.id.music_add_tv, "field 'mMusicAddTv'", TextView.class);
    // The play view is both a field and a click target, so it is looked up once and cast, and the
    // same object goes first into clickViews.
    View play = Utils.findRequiredView(source, R.id.music_play, "field 'mMusicPlay' and method 'onViewClicked'");
    target.mMusicPlay = Utils.castView(play, R.id.music_play, "field 'mMusicPlay'", ImageView.class);
    clickViews = new View[]{play,
        Utils.findRequiredView(source, R.id.music_list, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.music_share, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.music_wengao, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.music_add, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.music_right, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.music_left, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.music_cancel, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // Each listener captures target, so the views keep the activity reachable until unbind
      // clears them. The debouncing listener ignores clicks that follow too closely after one
      // already handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // Clearing target first makes a second call throw here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicListTv = null;
    target.mMusicWengaoTv = null;
    target.mMusicTeacherAvatar = null;
    target.mMusicTitle = null;
    target.mMusicTeacherName = null;
    target.mMusicPb = null;
    target.mMusicCurrTime = null;
    target.mMusicCountTime = null;
    target.mMusicPlay = null;
    target.mMusicAddIcon = null;
    target.mMusicAddTv = null;
    // Removing the listeners drops their hold on the activity. clickViews is nulled afterwards, so
    // this loop must run before that line.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
