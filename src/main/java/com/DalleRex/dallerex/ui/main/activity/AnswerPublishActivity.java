/*
 * Lets a user compose and publish an answer to a question as rich text with inline images, a
 * recorded voice clip or a video. Media goes up first. Images are posted as base64 and their
 * returned path is inserted into the editor. Video uses a progress upload whose URL, cover and
 * size are kept in fields, and voice uses a file upload started at submit time. Every network
 * callback reports to uiHandler by message code, and the shared result field carries server error
 * text to it. submitAnswer picks the content for the active tab and ends in postAnswer, whose
 * outcome dialog closes the activity, while recording runs in RecordingService and its file path
 * arrives as an EventBus event.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.R;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.callback.TaskCallback;
import com.DalleRex.dallerex.service.RecordingService;
import com.DalleRex.dallerex.ui.Find.span.FontStylePanel;
import com.DalleRex.dallerex.ui.Find.span.RichEditText;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.recordvideo.VideoActivity;
import com.DalleRex.dallerex.ui.richtext.html.HtmlConverter;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.GlideLoader;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.AudioPlayer;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.SoftKeyboardUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Acts as the font panel's listener, so style toggles and the panel's image button drive the rich
 * editor directly. answerType, set by the tab listener, decides what submitAnswer sends.
 */
public class AnswerPublishActivity extends BaseActivity implements FontStylePanel.FontPanelListener {
    @BindView(com.DalleRex.dallerex.R.id.my_title)
    MyTitle myTitle;
    @BindView(R.id.title)
    TextView mQuestionTitle;
    @BindView(com.DalleRex.dallerex.R.id.title_content)
    TextView mQuestionContent;
    @BindView(com.DalleRex.dallerex.R.id.look_all)
    TextView lookAll;
    @BindView(com.DalleRex.dallerex.R.id.head_layout)
    RadioGroup headGroup;
    @BindView(com.DalleRex.dallerex.R.id.radio_tab1)
    RadioButton mTab1;
    @BindView(com.DalleRex.dallerex.R.id.radio_tab2)
    RadioButton mTab2;
    @BindView(com.DalleRex.dallerex.R.id.radio_tab3)
    RadioButton mTab3;
    @BindView(com.DalleRex.dallerex.R.id.rich_edit)
    RichEditText mAnswerContent;
    @BindView(com.DalleRex.dallerex.R.id.font_style_panel)
    FontStylePanel fontStylePanel;
    /**
     * Used to hide the keyboard when switching to the video or voice tab and before opening the
     * recording overlay.
     */
    private InputMethodManager inputMethodManager;

    @BindView(com.DalleRex.dallerex.R.id.iv_add_video)
    ImageView mAddVideo;
    @BindView(com.DalleRex.dallerex.R.id.tv_add_video)
    TextView mAddTextVideo;
    @BindView(com.DalleRex.dallerex.R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(com.DalleRex.dallerex.R.id.video_placeholder)
    RelativeLayout videoPlaceholder;
    @BindView(com.DalleRex.dallerex.R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(com.DalleRex.dallerex.R.id.iv_start_video)
    ImageView ivStartVideo;

    @BindView(com.DalleRex.dallerex.R.id.iv_voice_record)
    ImageView ivVoiceRecord;
    @BindView(com.DalleRex.dallerex.R.id.wkt_voice_start)
    TextView recordingVoice;
    @BindView(com.DalleRex.dallerex.R.id.wkt_voice_timer)
    Chronometer voiceTimer;
    @BindView(com.DalleRex.dallerex.R.id.wkt_voice_layout)
    RelativeLayout voiceLayout;
    @BindView(com.DalleRex.dallerex.R.id.wkt_background)
    View backGround;
    @BindView(com.DalleRex.dallerex.R.id.tv_try_voice)
    TextView tvTryVoice;
    @BindView(com.DalleRex.dallerex.R.id.tv_voice_length)
    TextView tvVoiceLength;
    @BindView(com.DalleRex.dallerex.R.id.voice_layout)
    RelativeLayout voiceContentLayout;
    /**
     * Seconds shown by the recording timer. A start sets it to -1 so the first tick shows 0, and
     * reaching 300 stops the recording.
     */
    private int voiceSeconds;
    /**
     * Recorded file path delivered by the EventBus event. It stays empty until then, and both
     * submit and replay check for that.
     */
    private String voicePath = "";
    /**
     * Whether RecordingService should run. Each toggle flips it, because callers pass its current
     * value back in.
     */
    private boolean voiceServiceRunning = false;
    /**
     * True between a start and a stop of the timer. onDestroy reads it to stop an unfinished
     * recording.
     */
    private boolean isRecording = false;

    /**
     * Last parsed server response or a locally built error, read by uiHandler cases 0, 1 and 1004.
     * It is set to null after an image upload error.
     */
    private Result result;
    /**
     * For voice it first holds the local path, which the upload replaces with the server file_path
     * before posting. For video it is set by the upload and again from videoUrl at submit.
     */
    private String answerContent;//回答的内容
    /**
     * Output uri handed to the camera app. onActivityResult falls back to it when the capture
     * result carries no data intent.
     */
    Uri videoUri;
    private File videoFile;
    /**
     * Holds the single video path at index 0.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();//将选中的文件路径保存
    private String questionId = "";//回答的问题ID
    /**
     * Case 1003 inserts an uploaded image only while this holds 0, its initial value.
     */
    private int imageMode = 0;
    private int answerType = 0;//回答的类型:0图文 2语音 3视频
    String resultMessage;
    /**
     * Cover, width and height stay empty or 0 unless a video upload succeeds, and postAnswer sends
     * them for every answer type.
     */
    private String videoCoverUrl = "";//视频封面
    private String videoUrl = "";
    private int videoHeight = 0;//封面高度
    private int videoWidth = 0;
    /**
     * Built with the no-argument constructor while the activity is created, so handleMessage runs
     * on the main looper. Upload and post callbacks send codes here instead of touching views.
     * Every message, including the delayed 1001 and 1005, first dismisses the loading indicator.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1001://视频上传成功
                    Toast.makeText(AnswerPublishActivity.this, "视频上传成功~", Toast.LENGTH_SHORT).show();
                    break;
                case 1002:
                case 1006://上传文件异常
                    Toast.makeText(AnswerPublishActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 1003:
                    Bundle bundle = msg.getData();
                    // Only case 1003 carries a bundle. The returned server path is appended to a
                    // fixed upload host to form the image URL put into the editor.
                    if (imageMode == 0) {
                        String url = bundle.getString("url");
                        mAnswerContent.setImg("https://uploads.medapp.example/" + url);
                    }
                    break;
                case 1004://图片上传失败
                    // result was filled by uploadImage's parse just before 1004 was sent.
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(AnswerPublishActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1005://语音文件上传成功后，发表回答
                    // Arrives about one second after a successful audio upload, when answerContent
                    // already holds the server file path.
                    postAnswer();
                    break;
                case 1:
                    // A server message, when present, replaces the default success text in the
                    // dialog.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        resultMessage = result.getErrorMsg();
                    } else {
                        resultMessage = "回答成功,审核员审核后他人方可阅读";
                    }
                    ConfirmDialog confirmDialog = new ConfirmDialog(
                            AnswerPublishActivity.this, com.DalleRex.dallerex.R.style.confirm_dialog,
                            resultMessage, "", new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            AnswerPublishActivity.this.myFinish();
                        }
                    });
                    confirmDialog.setTitle("提示");
                    confirmDialog.show();
                    break;
                case 0:
                    // result is null after an image upload error, so the generic network message
                    // is shown then.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(AnswerPublishActivity.this, result.getErrorMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AnswerPublishActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return com.DalleRex.dallerex.R.layout.activity_answer_publish;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        // Pairs with the unregister in onDestroy. Without it, getVoiceFileIfno never receives the
        // recorded path.
        super.init();
        EventBus.getDefault().register(this);
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        myTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer();
            }
        });
        myTitle.setRightSize(14.0F);
        fontStylePanel.setOnFontPanelListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(AnswerPublishActivity.this.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        // Question id, title and content come from the launching intent. The id is sent later as
        // question_id.
        questionId = intent.getStringExtra("qid");

        mQuestionTitle.setText(intent.getStringExtra("title"));
        if (intent.getStringExtra("content") != null) {
            // Content containing '<' is treated as HTML and reduced to its visible text by Jsoup,
            // and other text is shown as is. With no content the activity is asked to finish.
            if (intent.getStringExtra("content").contains("<")) {
                Element content = Jsoup.parse(intent.getStringExtra("content")).body();
                mQuestionContent.setText(content.text());
            } else {
                mQuestionContent.setText(intent.getStringExtra("content"));
            }
        } else {
            myFinish();
        }

        mQuestionContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the line count is checked once, on the first
                // draw after the text is set.
                mQuestionContent.getViewTreeObserver().removeOnPreDrawListener(this);
                // More than two lines collapses the text to two and shows the toggle. Otherwise
                // the full text shows and the toggle is hidden.
                if (mQuestionContent.getLineCount() > 2) {
                    lookAll.setVisibility(View.VISIBLE);
                    mQuestionContent.setMaxLines(2);
                } else {
                    lookAll.setVisibility(View.GONE);
                    mQuestionContent.setMaxLines(Integer.MAX_VALUE);
                }
                return true;
            }
        });
        lookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle's own label holds the state. The collapse label means expanded, so a
                // tap collapses to two lines; otherwise it expands to 1000 lines, which acts as no
                // limit.
                if (lookAll.getText().toString().equals("收起")) {
                    lookAll.setText("更多");
                    mQuestionContent.setMaxLines(2);
                } else {
                    lookAll.setText("收起");
                    mQuestionContent.setMaxLines(1000);
                }
            }
        });

        setupVoiceTimer();
        headGroup.setOnCheckedChangeListener(new TabCheckedListener());

        ViewGroup.LayoutParams params = ivVideoCover.getLayoutParams();
        // The cover spans the screen width minus 20dp and keeps a 16:9 height. For a 1080 px
        // screen with 20dp at 60 px, the width is 1020 and the height 1020 * 9 / 16 = 573.
        // Multiplying first means integer division drops only the final fraction.
        params.width = MyApplication.screenWidth - DensityUtils.dp2px(this, 20.0F);
        params.height = params.width * 9 / 16;

        SoftKeyboardUtils.attach(this, new SoftKeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {
                //键盘收起时隐藏样式选择面板
                fontStylePanel.hideSelectViews();
            }
        });
    }

    /**
     * Maps the tabs to answer types out of order: the first tab is text (0), the second video (3)
     * and the third voice (2). Each case recolours the three tabs and shows only the views for its
     * type.
     */
    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case com.DalleRex.dallerex.R.id.radio_tab1:
                    answerType = 0;
                    mTab1.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.main_find_tab_checked));
                    mTab2.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.text_gray));
                    mTab3.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.text_gray));
                    videoLayout.setVisibility(View.GONE);
                    fontStylePanel.setVisibility(View.VISIBLE);
                    mAnswerContent.setVisibility(View.VISIBLE);
                    ivVoiceRecord.setVisibility(View.GONE);
                    voiceContentLayout.setVisibility(View.GONE);
                    break;
                case com.DalleRex.dallerex.R.id.radio_tab2:
                    answerType = 3;
                    mTab1.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.text_gray));
                    mTab2.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.main_find_tab_checked));
                    mTab3.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.text_gray));
                    videoLayout.setVisibility(View.VISIBLE);
                    mAnswerContent.setVisibility(View.GONE);

                    fontStylePanel.setVisibility(View.GONE);
                    ivVoiceRecord.setVisibility(View.GONE);
                    voiceContentLayout.setVisibility(View.GONE);

                    // The keyboard is hidden because the editor it serves is no longer visible.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(mAnswerContent.getWindowToken(), 0);
                    }
                    break;
                case com.DalleRex.dallerex.R.id.radio_tab3:
                    answerType = 2;
                    mTab1.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.text_gray));
                    mTab2.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.text_gray));
                    mTab3.setTextColor(getResources().getColor(com.DalleRex.dallerex.R.color.main_find_tab_checked));
                    videoLayout.setVisibility(View.GONE);
                    mAnswerContent.setVisibility(View.GONE);
                    fontStylePanel.setVisibility(View.GONE);
                    // The voice length row is left as it is. tv_complete shows it once a long
                    // enough recording is confirmed.
                    ivVoiceRecord.setVisibility(View.VISIBLE);

                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(mAnswerContent.getWindowToken(), 0);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFontSizeChanged(int fontSize) {
        mAnswerContent.setFontSize(fontSize);
    }

    @Override
    public void onStreakChanged(boolean isStreak) {
        mAnswerContent.setStreak(isStreak);
    }

    @Override
    public void onUnderlineChanged(boolean underline) {
        mAnswerContent.setUnderline(underline);
    }

    @Override
    public void onFontColorChanged(int color) {
        mAnswerContent.setFontColor(color);
    }

    @Override
    public void onBoldChanged(boolean bold) {
        mAnswerContent.setBold(bold);
    }

    @Override
    public void onItalicChanged(boolean italic) {
        mAnswerContent.setItalic(italic);
    }

    //插入图片
    @Override
    public void onCloseRequested() {
        // The panel's close callback serves as the insert-image action. Once storage and camera
        // are granted, the picker allows one image with a camera option and returns under request
        // code 1001, which onActivityResult uploads.
        String[] neededPermissions = new String[]
                {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                };
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionDenied(String[] permission) {
                Toast.makeText(AnswerPublishActivity.this.getContext(), "未开启拍照权限，无法使用此功能", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void permissionGranted(String[] permission) {
                ImagePicker.getInstance()
                        .setTitle("选择图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(AnswerPublishActivity.this, 1001);
            }
        }, neededPermissions);
    }

    /**
     * One ButterKnife handler for the voice overlay, the voice record button and the video area,
     * dispatched by view id.
     */
    @OnClick({com.DalleRex.dallerex.R.id.wkt_voice_layout, com.DalleRex.dallerex.R.id.tv_complete, com.DalleRex.dallerex.R.id.wkt_voice_start, com.DalleRex.dallerex.R.id.tv_try_voice, com.DalleRex.dallerex.R.id.wkt_voice_restart, com.DalleRex.dallerex.R.id.wkt_background, com.DalleRex.dallerex.R.id.iv_voice_record, com.DalleRex.dallerex.R.id.video_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.DalleRex.dallerex.R.id.iv_voice_record://语音录制按钮
                // The keyboard is hidden before the recording overlay and its dimmed background
                // appear above the editor.
                inputMethodManager.hideSoftInputFromWindow(mAnswerContent.getWindowToken(), 0);
                backGround.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.VISIBLE);
                break;
            case com.DalleRex.dallerex.R.id.video_layout://已有视频时播放视频，否则选择视频
                // Once a video path is stored, tapping the area plays the local file in
                // VideoActivity instead of picking again. The break inside the if keeps the
                // options popup from opening.
                if (selectedPaths.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("cover", "");
                    bundle.putString("path", selectedPaths.get(0));
                    bundle.putString("type", "blog");
                    ActivityUtils.launchActivity(AnswerPublishActivity.this, VideoActivity.class, bundle);
                    break;
                }
                showVideoOptionsPopup();
                break;
            case com.DalleRex.dallerex.R.id.wkt_voice_restart://录音
                // The restart and start buttons flip the recording state the same way. Passing
                // voiceServiceRunning makes each call invert it.
                toggleVoiceRecording(voiceServiceRunning);
                break;
            case com.DalleRex.dallerex.R.id.wkt_voice_start://开始或停止录音
                toggleVoiceRecording(voiceServiceRunning);
                break;
            case com.DalleRex.dallerex.R.id.tv_try_voice://播放录音
                // voicePath is set only by the EventBus event, which has already started playback,
                // so replay works on the file AudioPlayer was given.
                if (!TextUtils.isEmpty(voicePath)) {
                    AudioPlayer.replay();
                } else {
                    Toast.makeText(this, "还没有可播放语音文件！", Toast.LENGTH_SHORT).show();
                }
                break;
            case com.DalleRex.dallerex.R.id.tv_complete://确认录音，显示录音时长
                // Milliseconds are turned into whole seconds and split into minutes and seconds.
                // For example, 75000 ms gives 75 s, which is min 1 and sec 15, shown as 1'15''.
                // The length check uses the whole duration in seconds.
                int decodeSuccessDuration = AudioPlayer.getDuration() / 1000;
                int sec = decodeSuccessDuration % 60;
                // The value must be above 3, so 3999 ms truncates to 3 and is rejected, while 4000
                // ms passes. On success the overlay closes and the length row appears.
                if (decodeSuccessDuration > 3) {
                    voiceContentLayout.setVisibility(View.VISIBLE);
                    int min = decodeSuccessDuration / 60;
                    String voiceText;
                    if (min != 0) {
                        // With min 0 only the seconds show, for example 45 s gives 45''.
                        voiceText = min + "'" + sec + "''";
                    } else {
                        voiceText = sec + "''";
                    }
                    tvVoiceLength.setText(voiceText);
                    backGround.setVisibility(View.GONE);
                    voiceLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(this, "录音时长需大于3秒~", Toast.LENGTH_SHORT).show();
                }
                break;
            case com.DalleRex.dallerex.R.id.wkt_background://点击导致录音小弹层消失
                // Tapping the dimmed background only hides the overlay. A running recording keeps
                // going.
                backGround.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void setupVoiceTimer() {
        // Format and base are placeholders, because every tick overwrites the text with the
        // counted seconds.
        voiceTimer.setFormat("");//设置初始格式
        voiceTimer.setBase(0);//设置开始0计时
        voiceTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // -1 marks a fresh start, so the first tick shows 0 s rather than 1 s.
                if (voiceSeconds == -1) {
                    voiceSeconds = 0;
                } else {
                    voiceSeconds++;
                }
                chronometer.setText(voiceSeconds + " s");
                // After 300 ticks, about five minutes, the recording service, the timer and the
                // label are stopped and reset to idle.
                if (voiceSeconds >= 300) {
                    toggleVoiceRecording(true);
                }
            }
        });
    }

    /**
     * The parameter hides the isRecording field. Without RECORD_AUDIO it only requests audio and
     * storage under request code 10103 and changes nothing, so the user must tap again after
     * granting.
     */
    private void toggleVoiceRecording(boolean isRecording) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"
                    , "android.permission.WRITE_EXTERNAL_STORAGE"}, 10103);
        } else {
            // Service state comes from the argument, while label and timer switch on the button
            // text. Callers pass voiceServiceRunning, so both flip together.
            voiceServiceRunning = !isRecording;
            // The start label means idle, so this branch shows the stop label, arms the seconds
            // counter and starts the timer. Any other label stops the timer.
            if (recordingVoice.getText().toString().contains("点击开始")) {
                recordingVoice.setText("停止");
                voiceSeconds = -1;
                this.isRecording = true;
                voiceTimer.start();
            } else {
                this.isRecording = false;
                recordingVoice.setText("点击开始");
                voiceTimer.stop();
            }
            Intent intent = new Intent(this, RecordingService.class);
            if (voiceServiceRunning) {
                // A voice directory under external storage is created before the service starts.
                // mkdir creates only the last level of the path.
                File file = new File(Environment.getExternalStorageDirectory() + "/voice");
                if (!file.exists()) {
                    file.mkdir();

                }
                startService(intent);
                // The screen stays on while the service records, and the flag is cleared when it
                // stops.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                stopService(intent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    //拍摄视频
    private void openVideoCamera() {
        //文件存储位置
        videoFile = new File(getExternalCacheDir(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4");
        // A timestamped file in the external cache is created empty as the camera's target, and a
        // file from the same second is deleted first. An IOException is only printed, and the
        // capture still starts.
        try {
            if (videoFile.exists()) {
                videoFile.delete();
            }
            videoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoUri = FileProvider.getUriForFile(this, "com.DalleRex.dallerex.fileProvider", videoFile);
        } else {
            videoUri = Uri.fromFile(videoFile);
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);    //传递路径
        // EXTRA_DURATION_LIMIT is in seconds, so captures stop at one minute. Request code 1002 is
        // shared with the album picker, and onActivityResult tells them apart by the returned
        // data.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);//限制时长
        startActivityForResult(intent, 1002);
    }

    private void submitAnswer() {
        if (answerType == 0) {
            // The editor's spans are converted to HTML and sent as content. An empty conversion
            // blocks the submit.
            answerContent = HtmlConverter.toHtml(mAnswerContent.getEditableText(), 0);
            LogUtils.e("span转html:" + answerContent);
            if (TextUtils.isEmpty(answerContent)) {
                Toast.makeText(this, "请输入回复内容！", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (answerType == 2) {
            // A voice answer is not posted here. The local file is uploaded first, and uiHandler
            // case 1005 posts once answerContent holds the server path.
            answerContent = voicePath;
            if (TextUtils.isEmpty(answerContent)) {
                Toast.makeText(this, "请选择回复内容！", Toast.LENGTH_LONG).show();
                return;
            } else {
                //上传音频文件
                uploadAudio();
                return;
            }
        } else if (answerType == 3) {
            // For video answers, answerContent is taken from videoUrl, which only a successful
            // uploadVideo fills, and this check is the only guard.
            answerContent = videoUrl;
            if (TextUtils.isEmpty(answerContent)) {
                Toast.makeText(this, "请选择回复内容！", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Text answers, and video answers with an uploaded URL, post directly from here.
        postAnswer();
    }

    private void showVideoOptionsPopup() {
        // Bottom sheet with cancel, album and record options. The window is dimmed to half alpha
        // while it shows and restored on every way it closes.
        View view = LayoutInflater.from(this).inflate(com.DalleRex.dallerex.R.layout.popup_answer_video, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setWindowAlpha(0.5f);
        // A focusable popup receives key events, so the back key closes it and the dismiss
        // listener restores the alpha.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(com.DalleRex.dallerex.R.style.popup_bottom_anim);
        popupWindow.showAtLocation(myTitle, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        view.findViewById(com.DalleRex.dallerex.R.id.tvCountermand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(1f);
            }
        });
        // The layout's button ids are reused with new labels: tvTakePhoto opens the album and
        // tvSelectPhoto records.
        final TextView fromAlbum = (TextView) view.findViewById(com.DalleRex.dallerex.R.id.tvTakePhoto);
        fromAlbum.setText("从相册选择");
        fromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideoFile();
                popupWindow.dismiss();
                setWindowAlpha(1f);
            }
        });
        TextView takePhoto = (TextView) view.findViewById(com.DalleRex.dallerex.R.id.tvSelectPhoto);
        takePhoto.setText("录视频");
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored video path blocks recording another video.
                if (selectedPaths.size() > 0) {
                    Toast.makeText(AnswerPublishActivity.this, "不能同时选择图片与视频", Toast.LENGTH_SHORT).show();
                } else {
                    // Only RECORD_AUDIO is checked, but camera, audio and storage are requested
                    // together under request code 10102. If audio is already granted, the camera
                    // opens directly.
                    if (ContextCompat.checkSelfPermission(AnswerPublishActivity.this, "android.permission.RECORD_AUDIO")
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AnswerPublishActivity.this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 10102);
                    } else {
                        openVideoCamera();
                    }
                }
                popupWindow.dismiss();
                setWindowAlpha(1f);
            }
        });
    }

    public void setWindowAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.5 dims it behind the popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void releaseRetriever(MediaMetadataRetriever retriever) {
        // Failures from release are printed and swallowed, so cleanup never aborts the caller.
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pickVideoFile() {
        String[] neededPermissions = new String[]
                {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                };
        // Same permission gate as image insertion, but the picker shows only videos, with no
        // camera and one item. It returns under request code 1002.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionDenied(String[] permission) {
                Toast.makeText(AnswerPublishActivity.this.getContext(), "未开启拍照权限，无法使用此功能", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void permissionGranted(String[] permission) {
                ImagePicker.getInstance()
                        .setTitle("请选择视频文件")
                        .showCamera(false)
                        .showImage(false)
                        .showVideo(true)
                        .setSingleType(true)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(AnswerPublishActivity.this, 1002);
            }
        }, neededPermissions);
    }

    // 提交回答
    private void postAnswer() {
        // Every answer type posts the same fields. Non-video answers send an empty cover and 0 for
        // both sizes.
        UiUtils.showLoading(this);
        Map map = new HashMap();
        map.put("question_id", questionId);//问题id
        map.put("content", answerContent);//回复内容
        map.put("type", answerType + "");//内容类型:0图文 2语音 3视频
        map.put("img", videoCoverUrl);//封面
        map.put("img_width", videoWidth + "");//封面宽
        map.put("img_height", videoHeight + "");//封面高
        // An error field of 1 in the response means success and sends code 1, which shows the
        // dialog. Any other value, or a transport error, sends code 0.
        HttpUtils.postSigned(map, "https://www.medapp.example/index.php?r=api/version2/questionAnswer/create", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                uiHandler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String resultStr) {
                LogUtils.e(resultStr);
                // Parsed into the shared field so uiHandler can show the server's error text.
                result = GsonUtils.fromJson(resultStr, Result.class);
                if (result.getError() == 1) {
                    //回答成功
                    uiHandler.sendEmptyMessage(1);
                } else {
                    uiHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    //上传音频文件
    private void uploadAudio() {
        UiUtils.showLoadingMessage(AnswerPublishActivity.this, "语音上传中...");
        LogUtils.e("=======" + voicePath);
        // Sent with no extra params, as the multipart field named audio.
        HttpUtils.uploadFileWithParams(null, "https://www.medapp.example/index.php?r=api/version2/upload/audio", voicePath, "audio", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                LogUtils.e(throwable.getMessage());
                Message message = new Message();
                // The field gets a new Result with a fixed failure text, but case 1006 shows the
                // generic network message, not this text.
                result = new Result<>();
                result.setErrorMsg("文件上传失败,请重试");
                message.what = 1006;
                uiHandler.sendMessage(message);
            }

            @Override
            public void Success(String resultStr) {
                LogUtils.e(resultStr);
                // This local result hides the field, so the server reply is not kept for
                // uiHandler.
                Result result = GsonUtils.fromJson(resultStr, Result.class);
                if (result.getError() == 1) {
                    try {
                        JSONObject object = new JSONObject(resultStr);
                        JSONObject jsonObject = object.getJSONObject("data");
                        // The server file_path replaces the local path in answerContent. full_path
                        // is read only so that a missing key falls into the catch and reports
                        // 1006.
                        answerContent = jsonObject.getString("file_path");
                        jsonObject.getString("full_path");
                        Message message = new Message();
                        message.what = 1005;
                        // One second later, case 1005 posts the answer, and the loading indicator
                        // closes when that message arrives.
                        uiHandler.sendMessageDelayed(message, 1000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uiHandler.sendEmptyMessage(1006);
                    }
                } else {
                    uiHandler.sendEmptyMessage(1006);
                }

            }
        });
    }

    private void uploadImage(String path) {
        // The file is sent as base64 text with the extension taken after the last dot, so
        // photo.jpg gives jpg. A path with no dot yields the whole path, since -1 + 1 is 0.
        String base = MediaUtils.fileToBase64(path);
        String ext = path.substring(path.lastIndexOf(".") + 1);
        Map<String, String> map = new HashMap<>();
        map.put("upload_img", base);
        map.put("ext", ext);
        map.put("is_poster", "0");
        UiUtils.showLoadingMessage(AnswerPublishActivity.this, "图片上传中...");
        // A reply with error 1 and a data.path value sends 1003 with that path. A missing path or
        // any other error value sends 1004.
        HttpUtils.postSigned(map, "https://www.medapp.example/index.php?r=api/version2/Article/ImageUpload", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                // Clearing result makes case 0 fall back to the generic network message.
                result = null;
                uiHandler.sendEmptyMessage(0);
                LogUtils.e(throwable.toString());
            }

            @Override
            public void Success(String resultStr) {
                LogUtils.e(resultStr);
                result = GsonUtils.fromJson(resultStr, Result.class);
                if (result.getError() == 1) {
                    try {
                        JSONObject object = new JSONObject(resultStr);
                        String url = object.getJSONObject("data").getString("path");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("path", path);
                        Message message = new Message();
                        message.what = 1003;
                        message.setData(bundle);
                        uiHandler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uiHandler.sendEmptyMessage(1004);
                    }
                } else {
                    uiHandler.sendEmptyMessage(1004);
                }
            }
        });
    }

    /**
     * Runs on the main thread for any ArrayList<String> posted on the default bus. The path is
     * read from index 1, so the list needs at least two items. Playback starts at once, and
     * tv_complete later reads the duration from AudioPlayer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVoiceFileIfno(ArrayList<String> arrayList) {
        voicePath = arrayList.get(1);
        AudioPlayer.play(this, voicePath, null);
    }

    private void uploadVideo() {
        // Only the first stored path is uploaded. With none, the method does nothing.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(selectedPaths.get(0));
            // extractMetadata returns the dimensions as strings, or null when absent. They are
            // sent as img_width and img_height.
            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            releaseRetriever(retr);
            Map<String, String> map = new HashMap<>();
            map.put("img_width", width);
            map.put("img_height", height);
            UiUtils.showLoadingMessage(AnswerPublishActivity.this, "视频上传中...");
            // The progress callback is empty, so only the loading message shows during the upload.
            HttpUtils.uploadWithProgress(map, "https://www.medapp.example/index.php?r=api/version2/blog/Upvideo", selectedPaths.get(0), "file",
                    new TaskCallback() {
                        @Override
                        public void onProgress(float progress, long total) {

                        }

                        @Override
                        public void Error(Throwable throwable) {
                            LogUtils.e(throwable.getMessage());
                            Message message = new Message();
                            // As with audio, the fixed text put into the field is not shown,
                            // because case 1002 uses the generic network message.
                            result = new Result<>();
                            result.setErrorMsg("文件上传失败,请重试");
                            message.what = 1002;
                            uiHandler.sendMessage(message);
                        }

                        @Override
                        public void Success(String resultStr) {
                            LogUtils.e(resultStr);
                            Result result = GsonUtils.fromJson(resultStr, Result.class);
                            if (result.getError() == 1) {
                                try {
                                    JSONObject object = new JSONObject(resultStr);
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    // The reply supplies the video URL, cover URL and cover size.
                                    // submitAnswer checks videoUrl for a video answer, so posting
                                    // becomes possible only from here on.
                                    answerContent = jsonObject.getString("video_url");
                                    videoCoverUrl = jsonObject.getString("video_img");
                                    videoWidth = jsonObject.getInt("img_width");
                                    videoHeight = jsonObject.getInt("img_height");
                                    videoUrl = answerContent;
                                    Message message = new Message();
                                    message.what = 1001;
                                    uiHandler.sendMessageDelayed(message, 1000);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A missing key in data, or an error value other than 1, sends
                                    // 1002 and leaves videoUrl unchanged.
                                    uiHandler.sendEmptyMessage(1002);
                                }
                            } else {
                                uiHandler.sendEmptyMessage(1002);
                            }
                        }
                    });


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and captures are ignored.
        if (resultCode == RESULT_OK) {
            // Request 1001 is the image picker from the font panel. 1002 is either the album video
            // picker or the camera capture.
            if (requestCode == 1001) {
                // This local list shadows the field. The loop keeps only the last path, and that
                // is the only one uploaded. If the list is empty, uploadImage still
                // runs with "".
                ArrayList<String> selectedPaths = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
                String imagePath = "";
                if (selectedPaths.size() > 0) {
                    for (int i = 0; i < selectedPaths.size(); i++) {//可以处理单选和多选状态下的结果
                        imagePath = selectedPaths.get(i);
                    }
                    // Inserted image paths are kept out of the video path list.
                }
                uploadImage(imagePath);
            } else if (requestCode == 1002) {
                Uri uri;
                // The camera may return no data intent. Then the uri prepared in openVideoCamera
                // is used.
                if (data != null) {
                    uri = data.getData();
                } else {
                    uri = videoUri;
                }
                // The video picker returns its paths in the EXTRA_SELECT_IMAGES extra and no data uri.
                ArrayList<String> pickedPaths = data != null ? data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES) : null;
                String path = uri == null && pickedPaths != null && pickedPaths.size() > 0 ? pickedPaths.get(0) : uri.getPath();
                if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = path.replace("images", "storage/emulated/0");
                }
                // Clearing first keeps exactly one path, at index 0, which the video area, the
                // record check and uploadVideo read.
                selectedPaths.clear();
                selectedPaths.add(path);
                mAddVideo.setVisibility(View.GONE);
                videoPlaceholder.setVisibility(View.VISIBLE);
                mAddTextVideo.setVisibility(View.GONE);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                long duration = 1;
                // getFrameAtTime takes microseconds, so 1 asks for the sync frame closest to the
                // start, shown as the preview cover.
                final Bitmap bitmap = retriever.getFrameAtTime(duration, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                releaseRetriever(retriever);
                ivVideoCover.setImageBitmap(bitmap);
                // The upload starts at once. A video answer can be submitted only after it
                // succeeds, because videoUrl stays empty until then.
                uploadVideo();

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stop the timer, the recording service and playback while the views are still bound (the
        // base class unbinds them). Pending messages are removed so that delayed 1001 or 1005
        // messages cannot touch a destroyed activity.
        if (voiceTimer != null) {
            voiceTimer.stop();
        }
        if (isRecording) {
            // voiceServiceRunning is true here, so passing it sets the flag to false and stops the
            // service. The stop label sends the call to the branch that halts the timer.
            toggleVoiceRecording(voiceServiceRunning);
        }
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        // Matches the register in init, so the destroyed activity no longer receives recording
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
