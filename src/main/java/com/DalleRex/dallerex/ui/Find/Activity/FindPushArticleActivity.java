/*
 * Lets the user write a rich-text article with a title, a cover image, an optional source and an
 * optional link, then hands it all to ToPreViewActivity. Style choices from FontStylePanel arrive
 * through the listener methods and are applied unchanged to the RichEditText. Picked images are
 * uploaded as base64 by uploadImage, whose network callbacks post to handler; handler either
 * inserts the returned image into the text or records it as the cover in uploadedUrls.
 * previewArticle reads that map and the stored source and link strings, so initView must have
 * created the map before the title's right action is used.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Find.span.FontStylePanel;
import com.DalleRex.dallerex.ui.Find.span.RichEditText;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.richtext.html.HtmlConverter;
import com.DalleRex.dallerex.ui.widget.GlideLoader;
import com.DalleRex.dallerex.ui.widget.InputDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lcw.library.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPushArticleActivity extends BaseActivity implements FontStylePanel.FontPanelListener
        , RichEditText.OnSelectChangeListener {


    @BindView(R.id.my_title)
    MyTitle1 myTitle;
    @BindView(R.id.font_panel)
    FontStylePanel mFontStylePanel;
    @BindView(R.id.edit_text_input)
    RichEditText mEditTextInput;
    @BindView(R.id.img_cover)
    ImageView mImgCover;
    /**
     * Last parsed upload response; it is read only in the success callback, right after it is set.
     */
    private Result uploadResult;
    /**
     * Maps the local picked path to the server path of the cover. It is created in initView, and
     * case 3 clears it before each put, so it holds at most one entry.
     */
    Map<String, String> uploadedUrls;
    @BindView(R.id.top_title)
    EditText mTopTitle;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.tv_link)
    TextView mTvLink;
    private InputDialog sourceDialog;
    /**
     * Stays empty until the source dialog is submitted, and is sent to the preview even when
     * empty; linkText below follows the same rule.
     */
    private String sourceText = "";
    private InputDialog linkDialog;
    private String linkText = "";

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_find_push_article;
    }

    /**
     * The left image closes the screen through myFinish, and the right text runs the checks and
     * the preview.
     */
    private void initTitleBar() {
        StatusBarUtils2.setDarkMode(this, true);
        myTitle.setTitle("发布文章");
        myTitle.setShowLeftImg(true);
        myTitle.setRightText("下一步");
        myTitle.setLeftImage(R.mipmap.icon_left_back);
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        myTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previewArticle();
            }
        });
    }

    /**
     * 预览文章
     */
    private void previewArticle() {
        String title = mTopTitle.getText().toString().trim();
        String article = HtmlConverter.toHtml(mEditTextInput.getEditableText(), 0);
        LogUtils.e("span转html:"+article);
        String coverImg = "";
        // Iterating the keys leaves coverImg as the value of the last one. Since the map holds at
        // most one entry, that is the current cover's server path, or empty if no cover upload has
        // succeeded.
        for (String key:uploadedUrls.keySet()){
            coverImg = uploadedUrls.get(key);
        }
        LogUtils.e("图片封面" + coverImg);
        // Checks run title, body, then cover, and stop at the first failure with its toast, so
        // only one message shows at a time.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(FindPushArticleActivity.this, "请输入标题！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(article)) {
            Toast.makeText(FindPushArticleActivity.this, "请输入内容！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(coverImg)) {
            Toast.makeText(FindPushArticleActivity.this, "请设置封面图！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The five values travel to ToPreViewActivity under fixed keys; source and link may be
        // empty strings.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("article", article);
        bundle.putString("cover_img", coverImg);
        bundle.putString("source",sourceText);
        bundle.putString("link",linkText);
        ActivityUtils.launchActivity(FindPushArticleActivity.this, ToPreViewActivity.class, bundle);
    }

    /**
     * 上传完图片后接收服务器返回图片地址,展示到编辑器中
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // The handler was created with the no-argument constructor in a field initialiser, so it
        // runs on the activity's main thread. This lets results posted from network callbacks
        // touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // -1 is posted for a network error, a response whose error value is not 1, or a
                // response without data.path. It ends the loading indicator and shows a toast.
                case -1:
                    UiUtils.dismissLoading();
                    Toast.makeText(FindPushArticleActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    //封面图片
                    Bundle data = msg.getData();
                    String url = data.getString("url");
                    String path = data.getString("path");
                    // Clearing before the put keeps a single cover: picking a second cover
                    // replaces the first instead of adding to it.
                    uploadedUrls.clear();
                    uploadedUrls.put(path, url);
                    // The cover is shown from the local path, while the map keeps the server path
                    // for the preview.
                    BitmapUtils.INSTANCE.showRoundImage(mImgCover, path);
                    break;
                // An inline image. The server's relative path is prefixed with a fixed upload host
                // and handed to the editor.
                case 4:
                    Bundle d1 = msg.getData();
                    String url1 = d1.getString("url");
                    mEditTextInput.setImg("https://uploads.media.example/" + url1);
                    break;

            }
        }
    };

    /**
     * 上传图片
     */
    private void uploadImage(final int type, final String path) {
        // The whole file is base64-encoded before the request is posted and is sent in the form
        // body.
        String pic_url = MediaUtils.fileToBase64(path);
        // The extension is the text after the last dot, so "/dcim/a.b/pic.jpg" gives "jpg". A path
        // with no dot yields the whole path, because lastIndexOf returns -1 and substring then
        // starts at 0.
        String ext = path.substring(path.lastIndexOf(".") + 1);
        Map<String, String> map = new HashMap<>();
        map.put("upload_img", pic_url);
        map.put("ext", ext);
        // is_poster is "1" for a cover and "0" for an inline image.
        map.put("is_poster", "" + type);
        String url = "https://www.media.example/index.php?r=api/version2/Article/ImageUpload";
        HttpUtils.postSigned(map, url, new StringResultCallback() {
            @Override
            public void Error(Throwable errorMsg) {
                // handler is null once onDestroy has run, so a response that arrives after the
                // screen closed is dropped.
                if (handler == null) {
                    return;
                }

                handler.sendEmptyMessage(-1);
                LogUtils.e(errorMsg.toString());
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                if (handler == null) {
                    return;
                }
                uploadResult = GsonUtils.fromJson(result, Result.class);
                // The code treats an error value of 1 as success; any other value is reported like
                // a network failure.
                if (uploadResult.getError() == 1) {
                    String pathStr = "";
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        pathStr = data.getString("path");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", pathStr);
                        // The local path travels with the message so that case 3 can key the cover
                        // map and show the image from disk.
                        bundle.putString("path", path);
                        Message message = new Message();
                        // Type 1 maps to what 3 (cover) and type 0 to what 4 (inline). This class
                        // passes no other type.
                        if (type == 1) {
                            message.what = 3;
                        } else if (type == 0) {
                            message.what = 4;
                        }
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    handler.sendEmptyMessage(-1);
                }

            }
        });
    }

    @Override
    public void init() {
        super.init();
        initTitleBar();
        initView();
    }

    private void initView() {
        uploadedUrls = new HashMap<>();
        mFontStylePanel.setOnFontPanelListener(this);
        mEditTextInput.setOnSelectChangeListener(this);
        // Whenever the soft keyboard appears, the panel's selection views are hidden.
        KeyboardWatcher.attach(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                mFontStylePanel.hideSelectViews();
            }

            @Override
            public void onKeyboardHidden(int keyboardSize) {

            }
        });
    }

    @Override
    public void onCloseRequested() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        PermissionsUtil.requestPermission(FindPushArticleActivity.this,
                new com.github.dfqin.grantor.PermissionListener() {
                    @Override
                    public void permissionDenied(String[] deniedPermission) {
                        Toast.makeText(getContext(), "未开启拍照权限，无法使用此功能", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void permissionGranted(String[] permission) {

                        // Allows one image, with the camera enabled and videos hidden, loaded
                        // through GlideLoader.
                        ImagePicker.getInstance()
                                .setTitle("选择图片")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .setSingleType(true)
                                .setMaxCount(1)
                                .setImageLoader(new GlideLoader())
                                .start(FindPushArticleActivity.this, 1001);
                    }

                }, permissions);
    }

    @Override
    public void onBoldChanged(boolean bold) {
        mEditTextInput.setBold(bold);
    }

    @Override
    public void onItalicChanged(boolean italic) {
        mEditTextInput.setItalic(italic);
    }

    @Override
    public void onUnderlineChanged(boolean underline) {
        mEditTextInput.setUnderline(underline);
    }

    @Override
    public void onStreakChanged(boolean streak) {
        mEditTextInput.setStreak(streak);
    }

    @Override
    public void onFontSizeChanged(int fontSize) {
        mEditTextInput.setFontSize(fontSize);
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            // With a maximum count of 1, the loop leaves img as the single pick; an empty list
            // leaves it as the empty string.
            ArrayList<String> selectedList = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            String img = "";
            ArrayList<String> strings = new ArrayList<>();
            if (selectedList.size() > 0) {
                for (int i = 0; i < selectedList.size(); i++) {
                    img = selectedList.get(i);
                }
            }
            // 1001 comes from onCloseRequested and means an inline image. Every other code, here
            // 1002 from the cover click, is uploaded as the cover.
            if (requestCode == 1001) {
                //上传图片实现图文混排
                uploadImage(0, img);
            } else {
                //封面图片
                uploadImage(1, img);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the field is nulled, and the upload callbacks check
        // that before posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @OnClick({R.id.img_cover, R.id.rly_link, R.id.rly_source})
    public void OnClickViewed(View view) {
        switch (view.getId()) {
            case R.id.img_cover:
                // Same permission and picker flow as onCloseRequested, but with request code 1002,
                // so the result becomes the cover.
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                PermissionsUtil.requestPermission(FindPushArticleActivity.this,
                        new com.github.dfqin.grantor.PermissionListener() {
                            @Override
                            public void permissionDenied(String[] deniedPermission) {
                                Toast.makeText(getContext(), "未开启拍照权限，无法使用此功能", Toast.LENGTH_SHORT).show();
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
                                        .start(FindPushArticleActivity.this, 1002);
                            }

                        }, permissions);
                break;
            case R.id.rly_source:
                // Each dialog is created on the first click and reused afterwards. Submitted text
                // is stored for the preview and mirrored in the row's label.
                if (sourceDialog == null) {
                    sourceDialog = new InputDialog(FindPushArticleActivity.this, R.style.confirm_dialog, new InputDialog.InputListener() {
                        @Override
                        public void onSubmit(Dialog dialog, String text) {
                            sourceText = text;
                            mTvSource.setText(text);
                        }
                    }, "请输入文章来源");
                }
                sourceDialog.show();
                break;
            case R.id.rly_link:
                if (linkDialog == null) {
                    linkDialog = new InputDialog(FindPushArticleActivity.this, R.style.confirm_dialog, new InputDialog.InputListener() {
                        @Override
                        public void onSubmit(Dialog dialog, String text) {
                            linkText = text;
                            mTvLink.setText(text);
                        }
                    }, "请输入原文链接");
                }
                linkDialog.show();
                break;
        }
    }

    @Override
    public void onFontColorChanged(int fontColor) {
        mEditTextInput.setFontColor(fontColor);
    }

}
