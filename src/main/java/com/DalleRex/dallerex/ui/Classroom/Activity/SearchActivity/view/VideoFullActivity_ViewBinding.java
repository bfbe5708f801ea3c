/*
 * Binds the three views of VideoFullActivity's layout into its fields, throwing
 * IllegalStateException if an id is absent or holds a view of another class, and clears them again
 * in unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class VideoFullActivity_ViewBinding implements Unbinder {
    private VideoFullActivity target;

    public VideoFullActivity_ViewBinding(VideoFullActivity target, View source) {
        this.target = target;

        target.mVideoAliPlayer = Utils.findRequiredViewAsType(source, R.id.video_alivc_player, "field 'mVideoAliPlayer'", SurfaceView.class);
        target.mVideoFullScreen = Utils.findRequiredViewAsType(source, R.id.video_full_screen, "field 'mVideoFullScreen'", TextView.class);
        target.mControllPlayer = Utils.findRequiredViewAsType(source, R.id.control_player, "field 'mControllPlayer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideoFullActivity target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoAliPlayer = null;
        target.mVideoFullScreen = null;
        target.mControllPlayer = null;
    }
}
