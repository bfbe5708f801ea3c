/*
 * Lets the user write a question with a plain title and a rich-text body, then posts it to the
 * server. The title bar's left button closes the screen and its right text submits. The font
 * panel's style callbacks are passed to the RichEditText, and its close request instead asks for
 * camera and storage permissions and opens a one-item image picker. A picked file is
 * Base64-encoded and uploaded, and the returned server path is inserted into the body as an image.
 * The network callbacks touch no views: they store the parsed Result in a field and send a
 * numbered message to messageHandler, which dismisses the loading indicator and reacts on the UI
 * thread.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.span.FontStylePanel;
import com.DalleRex.dallerex.ui.Find.span.RichEditText;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.richtext.html.HtmlConverter;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.GlideLoader;
import com.DalleRex.dallerex.ui.widget.MyTitle;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsPublishActivity extends BaseActivity implements FontStylePanel.FontPanelListener {
    @BindView(R.id.my_title)
    MyTitle myTitle;
    @BindView(R.id.question_title)
    EditText mQuestionTitle;
    @BindView(R.id.question_content)
    RichEditText mQuestionContent;
    @BindView(R.id.font_panel)
    FontStylePanel mFontStylePanel;

    /**
     * Local path of each image picked so far, appended to in onActivityResult.
     */
    private List<String> selectedImages = new ArrayList<>();


    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_questions_publish;
    }

    @Override
    public void init() {
        super.init();
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        myTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuestion();
            }
        });
        myTitle.setRightSize(14f);
        mFontStylePanel.setOnFontPanelListener(this);


        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Whenever the soft keyboard hides, the font panel's selector views are hidden too;
        // showing the keyboard does nothing.
        SoftKeyboardUtils.attach(this, new SoftKeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                mFontStylePanel.hideSelectViews();
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }
        });

    }


    /**
     * Parsed responses are kept in fields so messageHandler can read them after the callback has
     * returned; each is replaced by the next response of its kind, and dialogMessage holds the
     * text for the success dialog.
     */
    Result submitResult;
    private Result uploadResult;
    String dialogMessage;

    /**
     * Checks the title, turns the rich body into HTML and posts the question. The body may be
     * empty, but an empty title stops with a toast before the loading indicator is shown.
     */
    private void submitQuestion() {

        String title = mQuestionTitle.getText().toString();
        String content = HtmlConverter.toHtml(mQuestionContent.getEditableText(), 0);
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入问题！", Toast.LENGTH_LONG).show();
            return;
        }
        UiUtils.showLoading(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("content", content);
        // Image, tag and video fields are always sent as empty strings.
        params.put("img", "");
        params.put("tags", "");
        params.put("video_url", "");
        LogUtils.e(params.toString());
        HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/Question/submit", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                // A response whose error field equals 1 counts as success and becomes message 1;
                // any other value becomes message 0, the same message a transport error sends.
                submitResult = GsonUtils.fromJson(result, Result.class);

                if (submitResult.getError() == 1) {
                    messageHandler.sendEmptyMessage(1);
                } else {
                    messageHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    // 消息：0 提交失败，1 提交成功，1003 图片上传成功，1004 图片上传失败
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        // The handler is created on the thread that constructs the activity, so handleMessage runs
        // on the main thread whatever thread the HttpUtils callbacks use. Every message first
        // dismisses whichever loading indicator is showing.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            UiUtils.dismissLoading();
            switch (message.what) {
                case 1:
                    // Case 1: the server's message takes the place of the default text if there is
                    // one, and either button of the dialog closes the screen.
                    if (submitResult != null && !TextUtils.isEmpty(submitResult.getErrorMsg())) {
                        dialogMessage = submitResult.getErrorMsg();
                    } else {
                        dialogMessage = "提问成功,审核员审核后他人方可阅读";
                    }
                    ConfirmDialog dialog = new ConfirmDialog(QuestionsPublishActivity.this, R.style.MyDialogStyle, dialogMessage, "", new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            myFinish();
                        }
                    });
                    dialog.setTitle("提示");
                    dialog.show();
                    break;
                case 1003:
                    // Case 1003: the bundle's url is a server-relative path, which is joined to
                    // the upload host before it is inserted as an image.
                    String path = message.getData().getString("url");
                    mQuestionContent.setImg("https://uploads.service.example/" + path);
                    break;
                case 1004:
                    // Case 1004 is sent only from uploadImage's success callback, after
                    // uploadResult has been assigned.
                    if (!TextUtils.isEmpty(uploadResult.getErrorMsg())) {
                        Toast.makeText(QuestionsPublishActivity.this, uploadResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    // Case 0 covers both a failed submit and an upload transport error. It uses
                    // the message from the last submit response if there is one, and otherwise
                    // shows a generic network-error toast.
                    if (submitResult != null && !TextUtils.isEmpty(submitResult.getErrorMsg())) {
                        Toast.makeText(QuestionsPublishActivity.this, submitResult.getErrorMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(QuestionsPublishActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };


    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Each style change from the font panel is passed straight to the content editor.
     */
    @Override
    public void onUnderlineChanged(boolean isUnderline) {
        mQuestionContent.setUnderline(isUnderline);
    }

    @Override
    public void onStreakChanged(boolean isStreak) {
        mQuestionContent.setStreak(isStreak);
    }

    @Override
    public void onBoldChanged(boolean isBold) {
        mQuestionContent.setBold(isBold);
    }

    @Override
    public void onItalicChanged(boolean isItalic) {
        mQuestionContent.setItalic(isItalic);
    }

    @Override
    public void onFontSizeChanged(int fontSize) {
        mQuestionContent.setFontSize(fontSize);
    }

    @Override
    public void onFontColorChanged(int color) {
        mQuestionContent.setFontColor(color);
    }

    @Override
    public void onCloseRequested() {
        // The panel's close request starts image insertion. It first needs both storage-write and
        // camera permissions, and if they are denied it only shows a toast.
        String[] openCameraPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionDenied(String[] deniedPermissions) {
                Toast.makeText(getContext(), "未开启拍照权限，无法使用此功能", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void permissionGranted(String[] grantedPermissions) {
                // Picks a single item, with camera, images and videos shown and only one media
                // type allowed, and returns it under request code 1001, which onActivityResult
                // handles.
                ImagePicker.getInstance()
                        .setTitle("选择图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
                        .setSingleType(true)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(QuestionsPublishActivity.this, 1001);
            }
        }, openCameraPerms);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted picker results are handled. ImagePicker.EXTRA_SELECT_IMAGES is the picker's list extra.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // The loop keeps the last path in the list. With setMaxCount(1) that is the only one,
            // so ["/sdcard/DCIM/a.jpg"] gives "/sdcard/DCIM/a.jpg".
            ArrayList<String> paths = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            String path = "";
            if (paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    path = paths.get(i);
                }
                selectedImages.add(path);
            }
            uploadImage(path);
        }
    }

    /**
     * Uploads one local file as a Base64 string with its extension. On success the server's stored
     * path reaches messageHandler as message 1003; a rejected response or malformed data gives
     * 1004, and a transport error gives 0.
     */
    private void uploadImage(final String path) {
        String base64 = MediaUtils.fileToBase64(path);
        // The extension is everything after the last dot: "/sdcard/DCIM/a.jpg" has its last dot at
        // 14, so index is 15 and suffix is "jpg". A path with no dot gives index 0 and the whole
        // path.
        int index = path.lastIndexOf(".") + 1;
        //获取到文件后缀名
        String suffix = path.substring(index);
        Map<String, String> params = new HashMap<String, String>();
        params.put("upload_img", base64);
        params.put("ext", suffix);
        params.put("is_poster", "0");
        UiUtils.showLoadingMessage(this, "图片上传中...");
        HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/Article/ImageUpload", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                messageHandler.sendEmptyMessage(0);
                LogUtils.e(e.toString());
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                uploadResult = GsonUtils.fromJson(result, Result.class);
                if (uploadResult.getError() == 1) {
                    try {
                        // Result is used only for the status. The image path is read separately
                        // from data.path with org.json, which throws JSONException if either key
                        // is missing; that exception is turned into message 1004.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String imagePath = dataObject.getString("path");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", imagePath);
                        bundle.putString("path", path);
                        Message message = new Message();
                        message.what = 1003;
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        messageHandler.sendEmptyMessage(1004);
                    }
                } else {
                    messageHandler.sendEmptyMessage(1004);
                }
            }
        });
    }
}
