/*
 * Fills a VideoHolder's cover image and five text fields from the inflated row, and unbind nulls
 * them so the holder stops referencing the views. The ids match those of the LiveHolder binding,
 * since both holders inflate the same search_video_item layout.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchActivity$VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null afterwards.
     */
    private SearchActivity.VideoAdapter.VideoHolder target;

    public SearchActivity$VideoAdapter$VideoHolder_ViewBinding(SearchActivity.VideoAdapter.VideoHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view class in source throws here, with the field named in the
        // message.
        target.mSearchVideoCover = Utils.findRequiredViewAsType(source, R.id.search_video_cover, "field 'mSearchVideoCover'", ImageView.class);
        target.mSearchVideoName = Utils.findRequiredViewAsType(source, R.id.search_video_name, "field 'mSearchVideoName'", TextView.class);
        target.mSearchVideoJobName = Utils.findRequiredViewAsType(source, R.id.search_video_job_name, "field 'mSearchVideoJobName'", TextView.class);
        target.mSearchVideoTime = Utils.findRequiredViewAsType(source, R.id.search_video_time, "field 'mSearchVideoTime'", TextView.class);
        target.mSearchVideoNum = Utils.findRequiredViewAsType(source, R.id.search_video_num, "field 'mSearchVideoNum'", TextView.class);
        target.mSearchVideoPrice = Utils.findRequiredViewAsType(source, R.id.search_video_price, "field 'mSearchVideoPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity.VideoAdapter.VideoHolder target = this.target;
        // This guard makes unbind single-use: the second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchVideoCover = null;
        target.mSearchVideoName = null;
        target.mSearchVideoJobName = null;
        target.mSearchVideoTime = null;
        target.mSearchVideoNum = null;
        target.mSearchVideoPrice = null;
    }
}
