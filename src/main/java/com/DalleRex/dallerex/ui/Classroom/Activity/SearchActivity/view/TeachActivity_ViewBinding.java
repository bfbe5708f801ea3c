/*
 * Fills TeachActivity's view fields and wires the buy button's click handler from a root view,
 * then undoes both when unbind is called. The constructor looks up each id and casts the view to
 * the field's type, failing at the first view that is missing or has the wrong type. unbind nulls
 * the fields and detaches the listener, and it can run only once.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class TeachActivity_ViewBinding implements Unbinder {
    private TeachActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity has no field for this view.
     */
    private View buyClassView;

    public TeachActivity_ViewBinding(final TeachActivity target, View source) {
        this.target = target;

        View view;
        target.mTeachTitle = Utils.findRequiredViewAsType(source, R.id.teach_title, "field 'mTeachTitle'", MyTitle.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", RelativeLayout.class);
        target.mTeachPlayer = Utils.findRequiredViewAsType(source, R.id.teach_player, "field 'mTeachPlayer'", AliyunVodPlayerView.class);
        target.mVideoStart = Utils.findRequiredViewAsType(source, R.id.teach_player_start, "field 'mVideoStart'", ImageView.class);
        target.mTeachName = Utils.findRequiredViewAsType(source, R.id.teach_name, "field 'mTeachName'", TextView.class);
        target.mTeachPrice = Utils.findRequiredViewAsType(source, R.id.teach_price, "field 'mTeachPrice'", TextView.class);
        target.mTeachTryWatchLayout = Utils.findRequiredViewAsType(source, R.id.teach_try_watch_layout, "field 'mTeachTryWatchLayout'", LinearLayout.class);
        target.mTeachProduct = Utils.findRequiredViewAsType(source, R.id.teach_product, "field 'mTeachProduct'", WebView.class);
        target.mTeachClass = Utils.findRequiredViewAsType(source, R.id.teach_class, "field 'mTeachClass'", RecyclerView.class);
        target.mTeachCode = Utils.findRequiredViewAsType(source, R.id.teach_code, "field 'mTeachCode'", TextView.class);
        target.mTeachShareIv = Utils.findRequiredViewAsType(source, R.id.teach_share_iv, "field 'mTeachShareIv'", ImageView.class);
        // The description string is used only in the error text when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.teach_buy, "method 'onViewClicked'");
        buyClassView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before this.target is nulled, so the fields can still be
        // cleared; a second call throws.
        TeachActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTeachTitle = null;
        target.mVideoLayout = null;
        target.mTeachPlayer = null;
        target.mVideoStart = null;
        target.mTeachName = null;
        target.mTeachPrice = null;
        target.mTeachTryWatchLayout = null;
        target.mTeachProduct = null;
        target.mTeachClass = null;
        target.mTeachCode = null;
        target.mTeachShareIv = null;

        // Removing the listener stops the view from calling back into the activity after unbind.
        buyClassView.setOnClickListener(null);
        buyClassView = null;
    }
}
