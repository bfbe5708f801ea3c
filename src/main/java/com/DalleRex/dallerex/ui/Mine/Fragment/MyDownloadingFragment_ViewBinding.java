/*
 * Wires MyDownloadingFragment's mDownloadView field to the DownloadView with id download_view
 * inside the given root view, and nulls it again on unbind.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DownloadView;

public class MyDownloadingFragment_ViewBinding implements Unbinder {
  private MyDownloadingFragment target;

  public MyDownloadingFragment_ViewBinding(MyDownloadingFragment target, View source) {
    this.target = target;

    target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'mDownloadView'", DownloadView.class);
  }

  @Override
  public void unbind() {
    MyDownloadingFragment target = this.target;
    // target is cleared before the field, so a second unbind call throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadView = null;
  }
}
