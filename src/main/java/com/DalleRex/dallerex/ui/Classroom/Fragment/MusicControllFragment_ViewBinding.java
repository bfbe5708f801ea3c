/*
 * Binds the views of MusicControllFragment's layout to its fields and sends clicks on five of them
 * to the one method onViewClicked. The constructor looks up each view by id in source and casts it
 * into the target's field. It also keeps a View reference for each clickable view, so that unbind
 * can detach its listener later. unbind undoes all of this and may run only once; a second call
 * throws.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MusicControllFragment_ViewBinding implements Unbinder {
  private MusicControllFragment target;

  /**
   * These five references exist so unbind can remove each click listener, including the one on
   * controll_deatails, which has no field on the target.
   */
  private View viewControllCancel;

  private View viewControllCover;

  private View viewControllTitle;

  private View viewControllPlay;

  private View viewControllDeatails;

  public MusicControllFragment_ViewBinding(final MusicControllFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so every id here must exist in the
    // inflated layout. The description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.controll_cancel, "field 'mControllCancel' and method 'onViewClicked'");
    target.mControllCancel = Utils.castView(view, R.id.controll_cancel, "field 'mControllCancel'", ImageView.class);
    viewControllCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the five views apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.controll_cover, "field 'mControllCover' and method 'onViewClicked'");
    target.mControllCover = Utils.castView(view, R.id.controll_cover, "field 'mControllCover'", ImageView.class);
    viewControllCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.controll_title, "field 'mControllTitle' and method 'onViewClicked'");
    target.mControllTitle = Utils.castView(view, R.id.controll_title, "field 'mControllTitle'", TextView.class);
    viewControllTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is only a field binding: the teacher name view gets no listener, so unbind just clears
    // the field.
    target.mControllTeachName = Utils.findRequiredViewAsType(source, R.id.controll_teach_name, "field 'mControllTeachName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.controll_play, "field 'mControllPlay' and method 'onViewClicked'");
    target.mControllPlay = Utils.castView(view, R.id.controll_play, "field 'mControllPlay'", ImageView.class);
    viewControllPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.controll_deatails, "method 'onViewClicked'");
    viewControllDeatails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MusicControllFragment target = this.target;
    // Clearing target first makes unbind one-shot, because a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControllCancel = null;
    target.mControllCover = null;
    target.mControllTitle = null;
    target.mControllTeachName = null;
    target.mControllPlay = null;

    // The listeners are removed because each anonymous listener captures target and would
    // otherwise keep the fragment reachable from the views.
    viewControllCancel.setOnClickListener(null);
    viewControllCancel = null;
    viewControllCover.setOnClickListener(null);
    viewControllCover = null;
    viewControllTitle.setOnClickListener(null);
    viewControllTitle = null;
    viewControllPlay.setOnClickListener(null);
    viewControllPlay = null;
    viewControllDeatails.setOnClickListener(null);
    viewControllDeatails = null;
  }
}
