/*
 * Shows an HTML text passed in the "content" extra as a read-only page under a title bar whose
 * left image closes the screen.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.UiUtils;

public class MusicWengaoActivity extends BaseActivity {


    @BindView(R.id.music_wengao_title)
    MyTitle mMusicWengaoTitle;
    @BindView(R.id.music_wengao_content)
    WebView mMusicWengaoContent;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_musci_wengao;
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        mMusicWengaoContent.loadDataWithBaseURL(null, UiUtils.wrapHtml(content), "text/html", "utf-8", null);
        // Returning true consumes every touch, so the WebView receives none: the page cannot be
        // scrolled or tapped, only read as laid out.
        mMusicWengaoContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mMusicWengaoTitle.setTitle("文稿");
        mMusicWengaoTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
    }
}
