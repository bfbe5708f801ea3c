/*
 * Sets up a screen with black system bars: init runs BaseActivity's own setup first through
 * super.init(), then colors the bars through ImmersionBar and makes the layout fit the system
 * windows, while setMyLayoutId supplies activity_video_view and isSlideBack returns true.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.os.Bundle;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class VideoViewActivity extends BaseActivity {

    @Override
    public void init() {
        super.init();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.barColor(R.color.black);
        mImmersionBar.init();
        ImmersionBar.setFitsSystemWindows(this);

        getIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_video_view;
    }
}
