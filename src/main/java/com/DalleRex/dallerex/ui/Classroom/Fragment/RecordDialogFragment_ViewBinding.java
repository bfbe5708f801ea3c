/*
 * Connects RecordDialogFragment's view fields to views found by id in an inflated layout and sends
 * clicks on llSend, llCancel and iv_cancel to its single onViewClicked method, which tells them
 * apart by the view passed in. The constructor does all lookups and listener setup in one pass,
 * keeping each clickable view in a field of its own. unbind later uses those fields to detach the
 * listeners, and it may run only once.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.WaveView;

public class RecordDialogFragment_ViewBinding implements Unbinder {
  private RecordDialogFragment target;

  /**
   * Same view as target.llSend, kept here so unbind can still clear its click listener after the
   * fragment's field has been nulled.
   */
  private View llSendView;

  private View llCancelView;

  /**
   * Holds iv_cancel, which has no field in the fragment, so this is the only reference unbind can
   * use to detach its listener.
   */
  private View clickView;

  public RecordDialogFragment_ViewBinding(final RecordDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvRecording = Utils.findRequiredViewAsType(source, R.id.tvRecording, "field 'tvRecording'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    target.tvStartRecording = Utils.findRequiredViewAsType(source, R.id.tvStartRecording, "field 'tvStartRecording'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    // A required lookup fails if the id is absent, and the description string is put in that error
    // message; castView then fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llSend, "field 'llSend' and method 'onViewClicked'");
    target.llSend = Utils.castView(view, R.id.llSend, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.imgSend, "field 'imgSend'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    // Bound only for its click, so nothing is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordDialogFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecording = null;
    target.tvRecordTime = null;
    target.tvStartRecording = null;
    target.waveView = null;
    target.llSend = null;
    target.llCancel = null;
    target.imgCancel = null;
    target.imgSend = null;
    target.tvCancel = null;
    target.tvSend = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable.
    llSendView.setOnClickListener(null);
    llSendView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
