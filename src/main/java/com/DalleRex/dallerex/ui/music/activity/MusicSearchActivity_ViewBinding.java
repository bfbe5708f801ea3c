/*
 * Connects MusicSearchActivity's annotated fields to the views of a layout and routes clicks on
 * three views to onViewClicked. The constructor looks up each view by id, throws if a required one
 * is missing, and casts it to the field's type. Views with click handlers are kept in fields so
 * unbind can detach their listeners. unbind clears the target, nulls every bound field and removes
 * the listeners.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MusicSearchActivity_ViewBinding implements Unbinder {
    private MusicSearchActivity target;

    private View musicSearchClearView;
    private View clearHisView;
    private View backView;

    public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mMusicSearchEt = Utils.findRequiredViewAsType(source, R.id.music_search_et, "field 'mMusicSearchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.music_search_clear, "field 'mMusicSearchClear' and method 'onViewClicked'");
        target.mMusicSearchClear = Utils.castView(view, R.id.music_search_clear, "field 'mMusicSearchClear'", ImageView.class);
        musicSearchClearView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mMusicSearchResultRv = Utils.findRequiredViewAsType(source, R.id.music_search_result_rv, "field 'mMusicSearchResultRv'", PullLoadMoreRecyclerView.class);
        target.mMusicSearchNoResult = Utils.findRequiredViewAsType(source, R.id.music_search_no_result, "field 'mMusicSearchNoResult'", TextView.class);
        target.mSearchHisLayout = Utils.findRequiredViewAsType(source, R.id.search_his_layout, "field 'mSearchHisLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.clear_his, "field 'mClearHis' and method 'onViewClicked'");
        target.mClearHis = Utils.castView(view, R.id.clear_his, "field 'mClearHis'", TextView.class);
        clearHisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSearchDataRv = Utils.findRequiredViewAsType(source, R.id.search_data_rv, "field 'mSearchDataRv'", RecyclerView.class);
        target.mClearLayout = Utils.findRequiredViewAsType(source, R.id.clear_layout, "field 'mClearLayout'", RelativeLayout.class);
        // The back button has no field, only a click route, so it is found with findRequiredView
        // alone and kept just for unbinding.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MusicSearchActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMusicSearchEt = null;
        target.mMusicSearchClear = null;
        target.mMusicSearchResultRv = null;
        target.mMusicSearchNoResult = null;
        target.mSearchHisLayout = null;
        target.mClearHis = null;
        target.mSearchDataRv = null;
        target.mClearLayout = null;

        // Removing the listeners means the views no longer reach the activity through the click
        // closures.
        musicSearchClearView.setOnClickListener(null);
        musicSearchClearView = null;
        clearHisView.setOnClickListener(null);
        clearHisView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
