/*
 * Shows a read-only preview of an article handed in through intent extras and lets the user
 * publish it. init reads the extras into fields, then initTitle wires the back and publish
 * buttons, and fillContent renders the author line, title, source and HTML body. publish sends the
 * fields in a signed POST. Its callback parses the reply into the shared result field and posts a
 * code to handler, which runs on the thread that created it (the main thread for an activity
 * field) and shows the outcome. onDestroy clears and nulls handler, so callbacks that arrive later
 * find null and post nothing.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 预览文章界面
 */
public class ToPreViewActivity extends BaseActivity {


    @BindView(R.id.myTitle)
    MyTitle myTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.tv_read)
    TextView mTvRead;

    /**
     * The five fields below are set only in init from intent extras; a missing extra leaves null,
     * and publish puts each one into the request map unchanged.
     */
    private String title;//文章标题
    private String article;//文章内容（html）
    private String coverImg;//封面图片地址
    private String source;//来源
    private String link;//来源链接

    /**
     * Written by the request callback just before it posts 1001 or 1002, and read in handleMessage
     * for those two codes; code 1000 never reads it.
     */
    private Result result;

    /**
     * Every message first hides the loading dialog shown by publish. 1000 means the request
     * failed, 1001 that the reply's error value was 1, and 1002 any other value.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1000:
                    Toast.makeText(ToPreViewActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 1001:
                    Toast.makeText(ToPreViewActivity.this, result.getErrorMsg(), Toast.LENGTH_LONG).show();
                    // The toast stays up while this waits 2000 ms before opening MainActivity; the
                    // Runnable sits in this handler's queue, so onDestroy cancels it if the screen
                    // closes first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.launchActivity(ToPreViewActivity.this, MainActivity.class);
                        }
                    }, 2000);
                    break;
                case 1002:
                    Toast.makeText(ToPreViewActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发布博文
     */
    private void publish() {
        UiUtils.showLoading(ToPreViewActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", article);
        map.put("img", coverImg);
        map.put("source", source);
        map.put("url", link);
        HttpUtils.postSigned(map, "https://app.example/index.php?r=api/version2/Article/Publish", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.toString());
                // Copies the field to a local so the null check and the send use the same
                // reference even if onDestroy nulls the field in between.
                Handler h = handler;
                if (h != null) {
                    h.sendEmptyMessage(1000);
                }
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                // result is assigned before the null check, so handleMessage can read it; if the
                // activity is already gone, the parsed value is never shown.
                result = GsonUtils.fromJson(res, Result.class);
                Handler h = handler;
                if (h == null) {
                    return;
                }
                if (result.getError() == 1) {
                    h.sendEmptyMessage(1001);
                } else {
                    h.sendEmptyMessage(1002);
                }
            }
        });
    }

    private void initTitle() {
        myTitle.setTitle("预览文章");
        myTitle.setRightText("发布");

        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        myTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void fillContent() {
        //头像
        BitmapUtils.INSTANCE.showCirImage(mIvAvatar, MyInfoManager.getInstance().getAvatar());
        //姓名
        mTvName.setText(MyInfoManager.getInstance().getName());
        //标题
        mTvTitle.setText(title);
        //来源
        if (!TextUtils.isEmpty(source)) {
            mTvSource.setText(source);
        } else {
            // An empty or null source hides the row instead of leaving a blank line.
            mTvSource.setVisibility(View.GONE);
        }
        //阅读数量
        mTvRead.setText("0人已读");
        //时间
        mTvTime.setText(TimeUtils.currentHourMinute());

        //博客内容
        mWvContent.loadDataWithBaseURL(null, UiUtils.wrapHtml(article), "text/html", "utf-8", null);
        // Returning true for every event keeps scrolls and taps from reaching the page, so links
        // in the previewed HTML cannot be followed either.
        mWvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//消费触摸事件，禁止WebView响应
            }
        });
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        article = intent.getStringExtra("article");
        coverImg = intent.getStringExtra("cover_img");
        source = intent.getStringExtra("source");
        link = intent.getStringExtra("link");

        initTitle();
        fillContent();
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.acitvity_preview;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued messages and the delayed MainActivity launch; nulling the field is what
        // the callbacks' null checks rely on.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }
}
