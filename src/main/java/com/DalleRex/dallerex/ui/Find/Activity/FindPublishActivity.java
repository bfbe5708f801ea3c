/*
 * Screen for writing and publishing a post: text with an optional topic tag, plus up to nine
 * images, a single video, or a shared article card. Publishing runs in stages through a Handler
 * created on the main thread. submit checks the text and then takes one of three paths: upload the
 * images one at a time, with each reply starting the next; upload the video, then save and upload
 * its first frame as a cover; or go straight to postBlog. postBlog sends the text with the
 * collected URLs. Upload and publish callbacks never touch views; they post message codes, and the
 * handler shows toasts, dismisses the loading indicator and closes the screen on success.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.callback.TaskCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ArticleMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Find.bean.RefreshEvent;
import com.DalleRex.dallerex.ui.Find.bean.TopicInfoBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.ChatEmotionFragment;
import com.DalleRex.dallerex.ui.chat.EmotionKeyboard;
import com.DalleRex.dallerex.ui.chat.FragmentTabAdapter;
import com.DalleRex.dallerex.ui.chat.NoScrollViewPager;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.ui.recordvideo.VideoActivity;
import com.DalleRex.dallerex.ui.widget.BlogEditText;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.GlideLoader;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugs into BaseActivity through setMyLayoutId, init and isSlideBack; the views below are bound
 * by ButterKnife before init runs code that uses them.
 */
public class FindPublishActivity extends BaseActivity {
    @BindView(R.id.mPublishTitle)
    MyTitle1 mPublishTitle;
    @BindView(R.id.mPublishContentEt)
    BlogEditText mPublishContentEt;
    @BindView(R.id.mPublishPicRv)
    CCRSortableNinePhotoLayout mPublishPicRv;
    @BindView(R.id.mPublishAddPic)
    LinearLayout mPublishAddPic;
    @BindView(R.id.mStartEditVideo)
    TextView mStartEditVideo;
    @BindView(R.id.tv_publish_num)
    TextView tvPublishNum;
    @BindView(R.id.findShareLayout)
    RelativeLayout findShareLayout;
    @BindView(R.id.iv_share_img)
    ImageView ivShareImg;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.tv_share_content)
    TextView tvShareContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rla_add_url)
    RelativeLayout relaAddUrl;
    @BindView(R.id.video_hint)
    TextView videoHint;
    @BindView(R.id.iv_publish_topic)
    ImageView ivPublishTopic;

    /**
     * Local paths of the chosen images, or a single video path. Created empty in initView; an
     * image pick replaces the whole list, while a video pick or recording clears it and adds one
     * path.
     */
    ArrayList<String> selectedImagePaths;
    /**
     * Added to the text length when the counter is shown. Nothing in this class changes it, so it
     * stays 0 and the counter shows the raw text length.
     */
    private int topicPrefixLength = 0;
    /**
     * 最大内容数
     */
    public int maxContentLength = 600;

    /**
     * Fetched in init and used only by the back button, to close the keyboard when leaving.
     */
    InputMethodManager inputMethodManager;
    /**
     * 表情键盘布局
     */
    @BindView(R.id.rlExpressionControl)
    RelativeLayout rlExpressionControl;
    @BindView(R.id.ivExpression)
    ImageView ivExpression;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.rlEmotionLayout)
    RelativeLayout rlEmotionLayout;

    /**
     * Despite its name, the keyboard watcher sets this to true while the soft keyboard is shown.
     * The expression button reads it to choose between opening the keyboard and closing it to
     * reveal the emoji panel.
     */
    private boolean emotionVisible = false;


    @BindView(R.id.iv_article)
    ImageView ivArtivle;

    /**
     * Last parsed server reply, or a Result built locally when the video upload fails. Message 0
     * shows its error text, so it must be set before that message is sent.
     */
    Result lastResult;
    /**
     * Output URI for the camera recording. onActivityResult falls back to its path when the
     * capture result carries no data URI.
     */
    Uri videoUri;

    /**
     * Maps each local image path to its remote URL. initView makes it a LinkedHashMap so postBlog
     * joins URLs in upload order; a path uploaded twice keeps a single entry holding the later
     * URL.
     */
    Map<String, String> uploadedUrls;

    /**
     * One width/height map per uploaded image, in selection order, sent to the server as JSON in
     * img_size. It is refilled by submit for images and by uploadVideo for the cover.
     */
    List<Map<String, String>> imageSizes = new ArrayList<>();
    /**
     * Remote video URL taken from a successful Upvideo reply. It stays empty for posts without a
     * video and is always sent as video_url.
     */
    String videoUrl = "";

    /**
     * Set when the expression button hides the keyboard, so the next keyboard-hidden event opens
     * the emoji panel; it is cleared when the keyboard is shown again.
     */
    boolean pendingEmotionShow = false;
    /**
     * Set by picker results, by deleting items and by the article card. postBlog maps it to the
     * server type: 0 and 1 send "0", 2 sends "1", 3 sends "3".
     */
    int publishType = 0;// 0:blog  1:image   2:video   3:article

    /**
     * Paths being uploaded by the image loop, set from message 231. uploadIndex points at the one
     * in flight.
     */
    List<String> uploadPaths;
    // 已经上传到第几个图片
    int uploadIndex = 0;
    /**
     * Number of images the loop should upload, taken from arg1 of message 231. The loop stops at
     * this count or at the list size, whichever comes first.
     */
    int uploadTotal = 0;
    /**
     * Recording target in the external cache dir, recreated empty for each recording.
     */
    private File videoFile;

    /**
     * Topic passed in the intent or picked on the topic screen. postBlog sends its id only while
     * the edit text still reports a topic id.
     */
    private TopicInfoBean topicInfo;

    /**
     * Parsed in init from stored live index JSON. An approve stats value of "2" enables video
     * picking and recording and hides the video hint; when it is null, video stays disabled.
     */
    private LiveIndexExtraBean extraInfo;
    /**
     * Article picked for sharing; postBlog reads it only when publishType is 3.
     */
    private LiveIndexBean.Article shareArticle;


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Generic failure: a transport error, an unparsable upload reply, or a server
                // error without a message.
                case -1:
                    UiUtils.dismissLoading();
                    Toast.makeText(FindPublishActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    UiUtils.dismissLoading();
                    // Shows the server's own message when there is one. Otherwise it re-sends -1
                    // so the user still gets the generic network toast.
                    if (lastResult != null && !TextUtils.isEmpty(lastResult.getErrorMsg())) {
                        Toast.makeText(FindPublishActivity.this, lastResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                    break;
                case 1:
                    // 上传一张完成
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("url");
                    String path = bundle.getString("path");
                    uploadedUrls.put(path, url);
                    // 上传下一个
                    uploadIndex++;

                    // Continues while images remain. For example, with three paths the index moves
                    // 1, 2, 3 after each reply; at 3 it is no longer below the total, so the loop
                    // ends and the post is sent.
                    if (uploadPaths != null && uploadIndex < uploadTotal && uploadIndex < uploadPaths.size()) {
                        uploadCurrentImage();
                    } else {
                        // 图片全部上传完成，下面发布
                        UiUtils.dismissLoading();
                        // The loading indicator is dismissed here, before postBlog runs, so the
                        // final publish request runs without it.
                        postBlog();
                    }
                    break;
                case 2:
                    // 发布成功
                    UiUtils.dismissLoading();
                    Toast.makeText(FindPublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();

                    // Tells other screens to reload their post lists, then closes this one.
                    EventBus.getDefault().post(new RefreshEvent(true));

                    myFinish();
                    break;
                case 231:
                    int total = msg.arg1;
                    // A total of zero means there is nothing to upload; this happens when the
                    // video cover could not be saved, so the post goes out without images.
                    if (total != 0) {
                        List<String> paths = (List<String>) msg.obj;
                        uploadPaths = paths;
                        uploadTotal = total;
                        uploadIndex = 0;
                        // Resets the index before the first upload, since an earlier failed
                        // attempt can leave it anywhere.
                        uploadCurrentImage();
                    } else {

                        postBlog();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean isSlideBack() {
        // Allows the swipe-back gesture provided by BaseActivity for this screen.
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_find_publish;
    }

    @Override
    public void init() {
        super.init();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        StatusBarUtils2.setStatusBarMode(this, true);
        //获取直播页面数据，解析数据结构
        String text = MyInfoManager.getInstance().getLiveIndexExtraJson(this);
        if (!TextUtils.isEmpty(text)) {
            extraInfo = GsonUtils.fromJson(text, LiveIndexExtraBean.class);
        }

        if (extraInfo != null) {
            // The video hint is shown for any stats value other than "2". The same value gates the
            // record option and video picking.
            if (!"2".equals(extraInfo.getData().getApprove_stats().getStats())) {
                videoHint.setVisibility(View.VISIBLE);
            } else {
                videoHint.setVisibility(View.GONE);
            }
        }

        initHead();
        initView();
        initEmotionPager();
        setListener();
    }

    /**
     * Starts publishing. It checks the trimmed text, shows the loading indicator, then either
     * measures and uploads the images, uploads the video, or posts text only. postBlog repeats the
     * text check because the upload paths reach it later, after the user may have edited the text.
     */
    private void submit() {
        // validate
        String content = mPublishContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is counted on the trimmed text. For example, "  ab  " trims to "ab", two
        // characters, and is rejected.
        if (content.length() < 3) {
            Toast.makeText(this, "最少发布3个字哦", Toast.LENGTH_SHORT).show();
            return;
        }
        UiUtils.showLoading(this);
        // Any non-image type with a selected path takes the video branch, which uploads only the
        // first path.
        if (selectedImagePaths.size() > 0) {
            if (publishType == 1) {
                // Sizes are rebuilt on each submit so a retry does not append a second set; index
                // i matches selectedImagePaths.get(i).
                imageSizes.clear();
                for (int i = 0; i < selectedImagePaths.size(); i++) {
                    Map<String, String> size = new HashMap<>();
                    // Decodes the whole bitmap just to read its width and height, once per image
                    // on the UI thread.
                    Bitmap photo = BitmapFactory.decodeFile(selectedImagePaths.get(i));
                    size.put("img_width", photo.getWidth() + "");
                    size.put("img_height", photo.getHeight() + "");
                    imageSizes.add(size);
                }
                // 循环上传图片
                Message msg = new Message();
                msg.what = 231;
                msg.arg1 = selectedImagePaths.size();
                msg.obj = selectedImagePaths;
                handler.sendMessageDelayed(msg, 1000);
            } else {
                uploadVideo();
            }

        } else {
            // With no media, including an article share, the post is sent straight away.
            postBlog();
        }


    }

    /**
     * The emoji pager holds a single ChatEmotionFragment, so the keyboard watcher always selects
     * page 0.
     */
    private void initEmotionPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ChatEmotionFragment());
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);

        viewpager.setAdapter(tabAdapter);

    }

    /**
     * Records a video of up to 60 seconds into a new, empty, timestamped mp4 in the external cache
     * dir. The result comes back to onActivityResult with request code 456.
     */
    private void recordVideo() {
        // The name is built from the current time down to the second, for example
        // 20240101123000.mp4; a file with that name is deleted and recreated.
        videoFile = new File(getExternalCacheDir(), "" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4");
        try {
            if (videoFile.exists()) {
                videoFile.delete();
            }
            videoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //由文件得到uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            videoUri = FileProvider.getUriForFile(this, "com.DalleRex.dallerex.fileProvider", videoFile);

        } else {
            videoUri = Uri.fromFile(videoFile);

        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        // MediaStore reads EXTRA_DURATION_LIMIT in seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);

        startActivityForResult(intent, 456);
    }

    /**
     * Bottom sheet with two actions, pick from album or camera and record video, shown when the
     * add tile is tapped. It dims the window while open, and every way of closing it restores full
     * opacity.
     */
    private void showSelectPopup() {

        View v = LayoutInflater.from(this).inflate(R.layout.layout_long_picture, null);
        // The title view only anchors showAtLocation to this window; the popup itself sits at the
        // bottom-left.
        View decorView = findViewById(R.id.mPublishTitle);
        final PopupWindow menuWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the whole activity to half opacity; onDismiss brings it back to 1.
        setWindowAlpha(0.5f);
        menuWindow.setFocusable(true);
        menuWindow.setAnimationStyle(R.style.main_menu_animstyle);
        menuWindow.showAtLocation(decorView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        TextView tvFromDevice = v.findViewById(R.id.tv_from_device);
        tvFromDevice.setText("从相册选择/拍照");
        tvFromDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImages();
                menuWindow.dismiss();
                setWindowAlpha(1);
            }
        });

        TextView tvGenerate = v.findViewById(R.id.tv_generate);
        tvGenerate.setText("录视频");
        // Recording is offered only to users whose approve stats are "2", the same rule that
        // enables video picking.
        if (extraInfo != null && "2".equals(extraInfo.getData().getApprove_stats().getStats())) {
            tvGenerate.setVisibility(View.VISIBLE);
        } else {
            tvGenerate.setVisibility(View.GONE);
        }
        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recorded video would replace the selection, so recording is refused while
                // images are chosen.
                if (selectedImagePaths.size() > 0) {
                    Toast.makeText(FindPublishActivity.this, "不能同时选择图片与视频", Toast.LENGTH_SHORT).show();
                } else {

                    // Only RECORD_AUDIO is checked, but the request asks for camera, audio and
                    // storage together. The 10102 result then checks only the first grant, the
                    // camera.
                    if (ContextCompat.checkSelfPermission(FindPublishActivity.this,
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(FindPublishActivity.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 10102);
                    } else {
                        recordVideo();
                    }

                }
                // The popup closes whether or not recording started.
                menuWindow.dismiss();
                setWindowAlpha(1);
            }
        });
        v.findViewById(R.id.btn_canncel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                setWindowAlpha(1);
            }
        });

    }

    /**
     * Opens the image picker with the current selection pre-checked, up to nine items. It asks for
     * the camera permission first, and onRequestPermissionsResult calls it again once that is
     * granted.
     */
    private void pickImages() {
        // At nine items the picker is not opened at all; the user has to delete one first.
        if (selectedImagePaths.size() < 9) {
            // 拍照需要相机权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 10101 sends the answer back here through
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,}, 10101);
            } else {
                // Users with approve stats "2" may pick a video as well; everyone else sees images
                // only. Both variants return under request code 123.
                if (extraInfo != null && "2".equals(extraInfo.getData().getApprove_stats().getStats())) {
                    ImagePicker.getInstance().setTitle("选择图片或视频").showCamera(true).showImage(true).showVideo(true).setSingleType(true).setMaxCount(9).setImagePaths(selectedImagePaths).setImageLoader(new GlideLoader()).start(this, 123);

                } else {
                    ImagePicker.getInstance().setTitle("选择图片").showCamera(true).showImage(true).showVideo(false).setSingleType(true).setMaxCount(9).setImagePaths(selectedImagePaths).setImageLoader(new GlideLoader()).start(this, 123);

                }


            }


        } else {
            Toast.makeText(this, "最多只能上传9张哟", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the post. It re-checks the text, joins the uploaded image URLs, attaches sizes, video
     * URL, topic and type, and posts to the Create endpoint. The reply goes back as message 2 on
     * success or 0 on a server error.
     */
    private void postBlog() {
        // 文本validate
        String content = mPublishContentEt.getText().toString().trim();
        // These failures must dismiss the loading indicator themselves, since no message is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            UiUtils.dismissLoading();
            return;
        }
        if (content.length() < 3) {
            Toast.makeText(this, "最少发布3个字哦", Toast.LENGTH_SHORT).show();
            UiUtils.dismissLoading();
            return;
        }
        String uploadImg = "";
        StringBuffer imgString = new StringBuffer();
        // URLs are joined with a comma after each one. For example, two uploads give "u1,u2,", and
        // no uploads give an empty string.
        if (uploadedUrls.size() > 0) {

            for (String url : uploadedUrls.values()) {
                imgString.append(url).append(",");
            }
            uploadImg = imgString.toString();
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", MyInfoManager.getInstance().getUserId());
        param.put("content", content);
        param.put("uploadImg", uploadImg);
        param.put("img_size", GsonUtils.toJson(imageSizes));
        param.put("video_url", videoUrl);
        String topicId = "";
        // The topic id is sent only while the edit text still holds a tag and topicInfo is known,
        // so deleting the tag text drops the topic.
        if (mPublishContentEt.getTopicId() != null && !"".equals(mPublishContentEt.getTopicId())) {
            if (topicInfo != null) {
                topicId = topicInfo.getId();
            }
        }
        param.put("topic_id", topicId);
        // Type 1 (images) and type 0 (text only) both send server type "0"; a video sends "1".
        if (publishType == 1) {
            param.put("type", "0");
        } else if (publishType == 2) {
            param.put("type", "1");
        } else if (publishType == 3) {
            param.put("type", "3");
            // Type 3 reads every field from shareArticle, which is set together with publishType 3
            // in onActivityResult.
            param.put("img", shareArticle.getImg());
            param.put("title", shareArticle.getTitle());
            param.put("desc", shareArticle.getNote());
            param.put("note_url", shareArticle.getUrl());
        } else {
            param.put("type", "0");
        }

        // The request runs asynchronously; results reach the UI only through the handler.
        HttpUtils.post(param, "https://www.app.example/index.php?r=api/version2/blog/Create", new StringResultCallback() {
            @Override
            public void Error(Throwable t) {
                LogUtils.e(t.toString());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                lastResult = GsonUtils.fromJson(res, Result.class);
                // This API reports success with error equal to 1. Any other value goes to message
                // 0, which shows the reply's error text.
                if (lastResult.getError() == 1) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * Uploads the path at uploadIndex. Message 1 advances the index and calls this again until the
     * loop ends.
     */
    private void uploadCurrentImage() {

        uploadImage(uploadPaths.get(uploadIndex));
    }

    /**
     * Uploads one file as an encoded string with its extension. On success it sends message 1
     * carrying the remote URL and this local path.
     */
    private void uploadImage(String path) {
        String uploadImg = MediaUtils.encodeFile(path);
        // Takes the text after the last dot, for example "/x/a.jpg" gives "jpg". A path without a
        // dot gives lastIndexOf -1, so the whole path is sent.
        String ext = path.substring(path.lastIndexOf(".") + 1);

        Map<String, String> param = new HashMap<>();
        param.put("uploadImg", uploadImg);
        param.put("ext", ext);
        HttpUtils.post(param, "https://www.app.example/index.php?r=api/version2/blog/Upload", new StringResultCallback() {
            @Override
            public void Error(Throwable t) {
                handler.sendEmptyMessage(-1);
                LogUtils.e(t.toString());
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                lastResult = GsonUtils.fromJson(res, Result.class);
                if (lastResult.getError() == 1) {
                    try {
                        // The remote URL is read from data.path. A reply that lacks it lands in
                        // the catch and is reported as a network error.
                        String str = new JSONObject(res).getJSONObject("data").getString("path");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", str);
                        // The local path is sent back so message 1 can store the URL under it in
                        // uploadedUrls.
                        bundle.putString("path", path);
                        //通过Message对象回传数据到UI线程中的Handler

                        Message msg = new Message();
                        msg.what = 1;
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    // A reply with error not equal to 1 stops the loop; lastResult already holds
                    // its text for message 0.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Uploads the first selected path as a video, with its pixel size. It then saves the frame at
     * time 0 as a JPEG cover and feeds that single file into the image upload loop through message
     * 231. postBlog finally sends the video URL together with the cover URL.
     */
    private void uploadVideo() {
        // With nothing selected it returns without sending any message, so the loading indicator
        // shown by submit is not dismissed here.
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // The metadata retriever reads width and height from the file before upload. They are
            // sent as img_width and img_height, and either can be null if the file lacks those
            // tags.
            mediaMetadataRetriever.setDataSource(selectedImagePaths.get(0));
            String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Only the release call sits in this try, because release can declare IOException on
            // newer platform versions.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                LogUtils.e(e.toString());
            }

            Map<String, String> param = new HashMap<>();
            param.put("img_width", width);
            param.put("img_height", height);
            // The file is sent as multipart form field "file"; progress updates are ignored.
            HttpUtils.uploadFile(param, "https://www.app.example/index.php?r=api/version2/blog/Upvideo", selectedImagePaths.get(0), "file", new TaskCallback() {
                @Override
                public void onProgress(float progress, long total) {
                }

                @Override
                public void Error(Throwable t) {
                    LogUtils.e(t.getMessage());
                    Message msg = new Message();
                    // A local Result carries a fixed message so that message 0 shows it instead of
                    // the generic network toast.
                    lastResult = new Result();
                    lastResult.setErrorMsg("文件上传失败,请重试");
                    msg.what = 0;
                    handler.sendMessage(msg);
                }

                @Override
                public void Success(String res) {
                    LogUtils.e(res);
                    Result result = GsonUtils.fromJson(res, Result.class);
                    if (result.getError() == 1) {
                        try {
                            JSONObject json = new JSONObject(res);
                            JSONObject jo = json.getJSONObject("data");
                            // Stored before the cover is made, so postBlog sends the video URL
                            // even if the cover step fails.
                            videoUrl = jo.getString("video_url");
                            // 获取第一帧图片
                            List<String> imagePaths = new ArrayList<>();
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            // A second retriever is opened on the same local file to take the
                            // cover frame.
                            media.setDataSource(selectedImagePaths.get(0));

                            // The cover name comes from the current time in milliseconds and is
                            // built on the cache dir path.
                            String path = getCacheDir() + String.valueOf(System.currentTimeMillis()) + ".jpg";
                            // 封面保存失败时不上传封面，直接发布
                            int total = 1;

                            // 输出到缓存文件
                            try {
                                // The finally block closes the stream even if the frame grab or
                                // compress throws; the outer catch then takes the zero-total path.
                                FileOutputStream out = new FileOutputStream(path);
                                try {
                                    // getFrameAtTime(0) asks for the frame nearest the start;
                                    // quality 100 is the highest JPEG setting.
                                    Bitmap bitmap = media.getFrameAtTime(0);

                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                } finally {
                                    out.close();
                                }
                                // The second retriever is released only after a successful write;
                                // on the failure path it is not released.
                                media.release();
                                imagePaths.add(path);

                                // Clears sizes and URLs left from any earlier attempt, so the post
                                // carries only this cover.
                                imageSizes.clear();
                                uploadedUrls.clear();
                                // Runs once per selected path, which is one for a video, and
                                // measures the saved cover rather than the video.
                                for (int i = 0; i < selectedImagePaths.size(); i++) {
                                    Map<String, String> size = new HashMap<>();
                                    Bitmap photo = BitmapFactory.decodeFile(path);
                                    size.put("img_width", photo.getWidth() + "");
                                    size.put("img_height", photo.getHeight() + "");
                                    imageSizes.add(size);
                                }
                            } catch (IOException e) {
                                total = 0;
                                e.printStackTrace();
                            }
                            // 循环上传图片
                            Message msg = new Message();
                            msg.what = 231;
                            msg.arg1 = total;
                            msg.obj = imagePaths;
                            handler.sendMessageDelayed(msg, 1000);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(-1);
                        }
                    } else {
                        // The Upvideo reply reported failure; here the reply is parsed into a
                        // local result, not lastResult, so message 0 shows whatever lastResult
                        // already held or else the generic toast.
                        handler.sendEmptyMessage(0);
                    }
                }
            });

        }

    }


    /**
     * Sets up the title bar, and if the caller passed a topic under "data", pre-inserts it as a
     * tag. Back closes the screen and hides the keyboard; the right text button runs submit.
     */
    private void initHead() {
        topicInfo = (TopicInfoBean) getIntent().getSerializableExtra("data");
        if (topicInfo != null) {
            // Inserts the topic as a tag with its closing "#" added, so the tag reads "#name#"
            // with the id attached.
            mPublishContentEt.insertTag("#", topicInfo.getName() + "#", topicInfo.getId());
            // The counter is set by hand because the text watcher is attached later. Name length
            // plus the two "#" characters gives, for example, "abc" → "5/600".
            tvPublishNum.setText(topicInfo.getName().length() + 2 + "/600");
        }
        mPublishTitle.setTitle("发布动态");
        mPublishTitle.setShowLeftImg(true);
        mPublishTitle.setLeftImage(R.mipmap.arrow_left_black);
        mPublishTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
                inputMethodManager.hideSoftInputFromWindow(mPublishContentEt.getWindowToken(), 0);
            }
        });
        mPublishTitle.setRightText("发布");
        mPublishTitle.setRightTextColor(getResources().getColor(R.color.black_333));
        mPublishTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }


    /**
     * Creates the shared collections and wires the nine-photo grid and the topic button. It must
     * run before any picker or upload code, since those use selectedImagePaths and uploadedUrls.
     */
    private void initView() {
        // Insertion order keeps the joined URL list in upload order.
        uploadedUrls = new LinkedHashMap<>();
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        // Created empty here; onActivityResult may later replace it with the list returned by the
        // picker.
        selectedImagePaths = new ArrayList<>();
        mPublishPicRv.setDelegate(new CCRSortableNinePhotoLayout.Delegate() {

            @Override
            public void onClickNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // A video tile opens the video player on the local file, which serves as both
                // source and cover. An image opens the full-screen viewer at the tapped index.
                if (MediaFileUtil.isVideoFileType(model)) {
                    //视频预览
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("cover", model);
                    bundle.putString("path", model);
                    bundle.putString("type", "blog");
                    ActivityUtils.launchActivity(FindPublishActivity.this, VideoActivity.class, bundle);
                } else {
                    Bundle mBundleFourImg = new Bundle();
                    mBundleFourImg.putStringArrayList("images", models);
                    mBundleFourImg.putInt("clickedIndex", position);
                    ActivityUtils.launchActivity(FindPublishActivity.this, ImageViewActivity.class, mBundleFourImg);
                }

            }

            @Override
            public void onClickAddNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // Storage access is checked before the add popup opens. The 10103 result then goes
                // straight to pickImages.
                if (ContextCompat.checkSelfPermission(FindPublishActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FindPublishActivity.this, Utils.arrayOf(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}), 10103);
                    return;
                }
                if (selectedImagePaths.size() > 0) {
                    // A selected video blocks adding anything else, since a post holds one video
                    // and no images alongside it.
                    if (MediaFileUtil.isVideoFileType(selectedImagePaths.get(0))) {
                        Toast.makeText(FindPublishActivity.this, "视频只能上传一个", Toast.LENGTH_SHORT).show();
                    } else {
                        showSelectPopup();
                    }
                } else {
                    showSelectPopup();
                }

            }

            @Override
            public void onClickDeleteNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

                // After removal, the type follows whether any item remains in models: 1 if some
                // do, 0 if none. This also turns a deleted video back into a text post.
                sortableNinePhotoLayout.removeItem(position);
                if (models.size() != 0) {
                    publishType = 1;
                } else {
                    publishType = 0;
                }

            }
        });

        ivPublishTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic screen opens only while the edit text's topic id equals the empty
                // string; any other value, including null, shows the single-topic toast. The
                // result comes back as request 1002.
                if ("".equals(mPublishContentEt.getTopicId())) {
                    ActivityUtils.launchActivityForResult(FindPublishActivity.this, TopicSelectActivity.class, null, 1002);
                } else {
                    Toast.makeText(getApplicationContext(), "不支持发布多个话题~", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * Wires the emoji panel, the 600-character text watcher, and the article-link button. The
     * expression button and the keyboard watcher work together: tapping while the keyboard is up
     * sets pendingEmotionShow and hides it, and the hidden event then opens the panel.
     */
    private void setListener() {
        // An empty click listener makes the bar consume taps so they do not reach views behind it.
        rlExpressionControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //表情面板状态监听
        KeyboardWatcher.attach(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                //监听隐藏
                emotionVisible = false;
                // The panel opens only when the keyboard closed because the expression button
                // asked for it. Any other close, such as the back key, hides the whole bar.
                if (pendingEmotionShow) {
                    rlEmotionLayout.setVisibility(View.VISIBLE);
                    rlExpressionControl.setVisibility(View.VISIBLE);
                    ivHide.setVisibility(View.VISIBLE);
                    ivExpression.setImageResource(R.drawable.input_keyboard);
                    viewpager.setCurrentItem(0);
                } else {
                    ivHide.setVisibility(View.GONE);
                    ivExpression.setImageResource(R.drawable.input_expression);
                    rlExpressionControl.setVisibility(View.GONE);

                }

            }

            @Override
            public void onKeyboardShown(int height) {
                //监听显示
                emotionVisible = true;
                ivExpression.setImageResource(R.drawable.input_expression);
                rlExpressionControl.setVisibility(View.VISIBLE);
                ivHide.setVisibility(View.GONE);
                rlEmotionLayout.setVisibility(View.GONE);
                pendingEmotionShow = false;
            }
        });

        mPublishContentEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the new text so afterTextChanged can compare its full length against the
                // limit.
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts characters as the edit text holds them, including the
                // inserted topic tag.
                int num = topicPrefixLength + s.length();
                tvPublishNum.setText(num + "/" + 600);
                selectionStart = mPublishContentEt.getSelectionStart();
                selectionEnd = mPublishContentEt.getSelectionEnd();
                // When the text exceeds the limit, the character before the cursor is removed. For
                // example, typing at the end of 600 characters gives 601, and the range 600 to 601
                // is deleted.
                if (temp.length() > maxContentLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText fires this watcher again with the trimmed text, which is now within
                    // the limit, so the trim does not repeat; the cursor is then restored.
                    mPublishContentEt.setText(s);
                    mPublishContentEt.setSelection(tempSelection);
                    Toast.makeText(FindPublishActivity.this, "最多输入600个字~", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivExpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the keyboard is down, this closes the panel and opens the keyboard. When it
                // is up, it only sets the flag and hides the keyboard; the watcher opens the
                // panel.
                if (!emotionVisible) {
                    rlEmotionLayout.setVisibility(View.GONE);
                    showKeyboard(mPublishContentEt);
                } else {
                    pendingEmotionShow = true;
                    hideKeyboard();
                }
            }
        });

        ivHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel and brings the keyboard back; the watcher's shown event then
                // hides this button.
                rlEmotionLayout.setVisibility(View.GONE);
                showKeyboard(mPublishContentEt);
            }
        });

        // Lets the emoji fragment insert into the post's edit text.
        EmotionKeyboard mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(mPublishContentEt);
        ivArtivle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An article link cannot be combined with images or a video; for a text-only post
                // it opens the article picker with request 1001.
                if (publishType == 1 || publishType == 2) {
                    Toast.makeText(FindPublishActivity.this, "当前不能添加原文链接~", Toast.LENGTH_SHORT).show();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.launchActivityForResult(FindPublishActivity.this, ArticleMoreActivity.class, bundle, 1001);

            }
        });
    }

    /**
     * Hides the keyboard using the decor view's window token, so it works whichever view has
     * focus. peekDecorView can be null before the window is set up.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha alpha
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which is how the popup dims what lies
        // behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard(EditText editText) {
        // Focus is requested first because the input method service shows the keyboard only for a
        // focused view.
        editText.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                // The picker's result list is read under ImagePicker.EXTRA_SELECT_IMAGES.
                ArrayList<String> images = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
                if (images.size() > 0) {
                    String file = images.get(0);
                    // The type is decided by the first returned item alone; a video keeps only
                    // that one path.
                    if (MediaFileUtil.isVideoFileType(file)) {
                        publishType = 2;
                        selectedImagePaths.clear();
                        selectedImagePaths.add(file);

                    } else {
                        // Images replace the selection with the returned list itself, so later
                        // grid and submit code work on that list.
                        publishType = 1;
                        selectedImagePaths = images;
                    }
                }

                // The grid is refreshed even when nothing was returned, so it always reflects
                // selectedImagePaths.
                mPublishPicRv.setData(selectedImagePaths);
            } else if (requestCode == 456) {
                // A recording is always a video post and replaces any earlier selection with its
                // single path.
                publishType = 2;
                String imageFile = "";
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    imageFile = uri.getPath();
                } else {
                    // Some camera apps return no data URI when EXTRA_OUTPUT was given, so the path
                    // of the URI passed in is used.
                    imageFile = videoUri.getPath();
                }

                // From Android 7.0 the path comes from a FileProvider URI. Every "images" in it is
                // replaced with the external storage root to form the file path used for upload
                // and metadata reading.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageFile = imageFile.replace("images", "storage/emulated/0");
                }

                selectedImagePaths.clear();
                selectedImagePaths.add(imageFile);
                mPublishPicRv.setData(selectedImagePaths);

            } else if (requestCode == 1001) {
                // The picked article arrives as a serializable under "data" inside a "bundle"
                // extra; a missing bundle or article leaves the post unchanged.
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle == null) {
                    return;
                }
                shareArticle = (LiveIndexBean.Article) bundle.getSerializable("data");
                if (shareArticle == null) {
                    return;
                }


                // Switching to an article share disables the grid's add tile so media cannot be
                // added alongside it.
                publishType = 3;
                mPublishPicRv.setPlusEnable(false);
                findShareLayout.setVisibility(View.VISIBLE);
                relaAddUrl.setVisibility(View.GONE);
                BitmapUtils.INSTANCE.showRoundImage(ivShareImg, shareArticle.getImg());

                tvShareTitle.setText(shareArticle.getTitle());
                tvShareContent.setText(shareArticle.getNote());
                // Tapping the card opens the article URL in the in-app browser screen.
                findShareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("href", shareArticle.getUrl());
                        ActivityUtils.launchActivity(FindPublishActivity.this, HrefActivity.class, bundle);
                    }
                });

                // Closing the card restores the add-link row and the grid's add tile and makes the
                // post plain text again; shareArticle keeps its value but is read only for type 3.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findShareLayout.setVisibility(View.GONE);
                        relaAddUrl.setVisibility(View.VISIBLE);
                        mPublishPicRv.setPlusEnable(true);
                        publishType = 0;
                    }
                });

            } else if (requestCode == 1002) {
                // Topic selection reads the same "bundle"/"data" layout as the article result.
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle == null) {
                    return;
                }
                topicInfo = (TopicInfoBean) bundle.getSerializable("data");
                if (topicInfo == null) {
                    return;
                }
                // The new topic goes in as a "#name#" tag carrying its id, which postBlog later
                // checks before sending topic_id.
                mPublishContentEt.insertTag("#", topicInfo.getName() + "#", topicInfo.getId());
                // The counter is written after insertTag with the whole text length, the same
                // count the watcher sets.
                tvPublishNum.setText(topicPrefixLength + mPublishContentEt.getText().length() + "/600");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a VM policy built from a fresh builder, replacing any VM StrictMode checks the
        // process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages, such as the one-second 231 start, so they do not run after
            // the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10101:
                // Only the first result matters; the 10101 request asks for the camera alone.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImages();
                } else {
                    Toast.makeText(this, "未开启相机和读取相册权限，无法上传图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10102:
                // The recording request asked for camera, audio and storage, but only the camera
                // grant at index 0 is checked here.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recordVideo();
                } else {
                    Toast.makeText(FindPublishActivity.this, "没开启录视频权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10103:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A storage grant goes straight to pickImages, skipping the popup the user
                    // originally tapped.
                    pickImages();
                } else {
                    // On Android 6.0 and above, a denial with no rationale to show means the
                    // system will not ask again. The dialog then offers to open this app's
                    // settings page instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(FindPublishActivity.this, R.style.Custom_Progress, "当前没有内存读写权限，是否跳转应用设置界面进行读写权限授权？",
                                "13", new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Declining does nothing here; only the confirm path dismisses the
                                // dialog, after starting the settings screen.
                                if (confirm) {
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }
                        });
                        confirmDialog.setPositiveVisible(true);
                        confirmDialog.setPositiveText("立即设置");
                        confirmDialog.setNegativeText("以后再说");
                        confirmDialog.setTitle("提示");
                        confirmDialog.show();

                    }
                }

                break;
            default:
                break;
        }
    }
}
