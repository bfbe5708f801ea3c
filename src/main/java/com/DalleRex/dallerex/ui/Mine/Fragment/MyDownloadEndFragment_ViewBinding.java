/*
 * Connects MyDownloadEndFragment's mDownloadView to the download_view view inside a given root,
 * and later clears that link as a ButterKnife Unbinder.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DownloadView;

public class MyDownloadEndFragment_ViewBinding implements Unbinder {
    private MyDownloadEndFragment target;

    @UiThread
    public MyDownloadEndFragment_ViewBinding(MyDownloadEndFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a DownloadView, so
        // binding fails at once instead of leaving the field null.
        target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'mDownloadView'", DownloadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDownloadEndFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDownloadView = null;
    }
}
