/*
 * Lets the user write feedback, attach up to 9 pictures, upload each picture as base64 text, and
 * then submit the text together with the online picture URLs. Network callbacks never touch the UI
 * directly: they post a numeric code to the handler, and the handler drives the flow. Code 231
 * starts an upload batch, 1 records one URL and uploads the next picture, 0 and -1 report errors,
 * and 2 closes the screen after a successful submit. The shared state is picPaths, pendingPaths,
 * uploadIndex, uploadCount, uploadedUrls and the last parsed result. initView must run before
 * setListener and before any upload, because it creates picPaths, uploadedUrls and the adapter.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.FindUploadPicAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//意见反馈 提交及上传图片
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.mPublish_title)
    MyTitle mPublishTitle;
    @BindView(R.id.mPublish_content_et)
    EditText mPublishContentEt;
    @BindView(R.id.mPublish_add_pic)
    LinearLayout mPublishAddPic;
    @BindView(R.id.mPublish_pic_gv)
    RecyclerView mPublishPicGv;
    @BindView(R.id.mPublish_btn)
    Button mPublishBtn;

    /**
     * Used by the back button to hide the keyboard as the screen closes.
     */
    InputMethodManager inputMethod;

    /**
     * Local paths currently shown in the grid. The adapter holds this same list, so every change
     * to it is followed by notifyDataSetChanged.
     */
    List<String> picPaths;
    FindUploadPicAdapter picAdapter;
    /**
     * Holds the last parsed response from either endpoint. Upload and submit callbacks both
     * overwrite it, and code 0 reads its error message.
     */
    Result result;

    Map<String, String> uploadedUrls;     //本地路径以及在线路径

    /**
     * Position in pendingPaths of the picture being uploaded. Pictures are uploaded one at a time,
     * and the next upload starts only after code 1 arrives.
     */
    int uploadIndex = 0;
    /**
     * Number of pendingPaths entries to upload. It can be smaller than pendingPaths, for example
     * when a selection is trimmed to fit the 9-picture limit.
     */
    int uploadCount = 0;
    List<String> pendingPaths = new ArrayList<>();      //等待上传的路径


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                // Starts a new batch. The list replaces pendingPaths and the counter restarts at
                // 0, but pictures still queued from an earlier batch are not uploaded.
                case 231:
                    int count = msg.arg1;
                    pendingPaths = (List<String>) msg.obj;

                    uploadCount = count;
                    uploadIndex = 0;
                    uploadNext();
                    break;
                case -1:
                    UiUtils.dismissLoading();
                    Toast.makeText(FeedBackActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                // Server-side failure. The server's own message is shown when there is one;
                // otherwise the generic network toast is shown by resending -1.
                case 0:
                    // 隐藏加载动画
                    UiUtils.dismissLoading();
                    // 当服务器报错时，执行这里
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(FeedBackActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                    break;
                // One picture finished uploading.
                case 1:
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("url");
                    String path = bundle.getString("path");
                    // If the picture was deleted from the grid while its upload was running, its
                    // URL is dropped, so a removed picture never reaches the submitted list.
                    if(picPaths.contains(path)){
                        uploadedUrls.put(path,url);
                    }

                    uploadIndex++;
                    // Continues while both limits allow it. With uploadCount 2 and four pending
                    // paths, only indexes 0 and 1 are uploaded. A code 0 or -1 does not call
                    // uploadNext, so one failed upload stops the rest of the batch.
                    if(pendingPaths != null && uploadIndex < uploadCount && uploadIndex < pendingPaths.size()){
                        uploadNext();
                    }else{
                        UiUtils.dismissLoading();
                    }
                    break;
                case 2:
                    UiUtils.dismissLoading();
                    Toast.makeText(FeedBackActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    myFinish();
                    break;
            }
        }
    };

    /**
     * Sends the trimmed text and the uploaded URLs. Empty text only shows a toast and sends
     * nothing.
     */
    private void submit(){
        String content = mPublishContentEt.getText().toString().trim();

        if(TextUtils.isEmpty(content)){
            Toast.makeText(FeedBackActivity.this,"请输入内容",Toast.LENGTH_SHORT).show();
            return;
        }
        String result = "";
        // URLs are joined in HashMap iteration order, not in the order the pictures were added,
        // and each is followed by a comma: "a" and "b" give "a,b,". With no uploads the field is
        // sent as "".
        if(uploadedUrls.size()>0){
            StringBuffer sb = new StringBuffer();
            Collection<String> values = uploadedUrls.values();
            for(String s: values){
                sb.append(s).append(",");
            }
            result = sb.toString();
        }

        UiUtils.showLoading(this);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("content",content);
        params.put("uploadImg",result);
        params.put("type","2");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/propose/create", new StringResultCallback() {
            @Override
            public void Success(String response) {
                LogUtils.e(response);
                FeedBackActivity.this.result = GsonUtils.fromJson(response,Result.class);
                // An error value of 1 is treated as success here and in uploadImage.
                if(FeedBackActivity.this.result.getError() == 1){
                    handler.sendEmptyMessage(2);
                }else{
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
                handler.sendEmptyMessage(-1);
            }
        });
    }

    //打开相册
    private void openAlbum() {
        // Only the current count is checked. The album may still return more pictures than fit,
        // and onActivityResult trims the extra ones.
        if (picPaths.size() < 9) {
            // Request code 123 is matched in onActivityResult. The 9 passed here is the picker's
            // own selection limit.
            Album.startAlbum(FeedBackActivity.this, 123, 9,
                    ContextCompat.getColor(FeedBackActivity.this, R.color.refresh_blue),
                    ContextCompat.getColor(FeedBackActivity.this, R.color.refresh_blue));
        } else {
            Toast.makeText(FeedBackActivity.this, "最多只能上传9张哟", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Precondition: uploadIndex is a valid index into pendingPaths.
     */
    private void uploadNext(){
        uploadImage(pendingPaths.get(uploadIndex));
    }

    //上传图片数据
    private void uploadImage(final String path) {

        String pic = MediaUtils.fileToBase64(path);
        // Takes the text after the last dot, so "/sdcard/a.jpg" gives "jpg". A path with no dot
        // gives the whole path, because lastIndexOf returns -1 and substring(0) follows.
        String ext = path.substring(path.lastIndexOf(".")+1);

        Map<String, String> params = new HashMap<>();
        params.put("uploadImg", pic);
        params.put("ext",ext);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/propose/upload", new StringResultCallback() {
            @Override
            public void Success(String response) {
                LogUtils.e(response);
                //变成实体
                FeedBackActivity.this.result = GsonUtils.fromJson(response, Result.class);
                if (FeedBackActivity.this.result.getError() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject uploadObject = jsonObject.getJSONObject("data");
                        // The online URL is read from data.path in the raw JSON, not from the
                        // parsed Result.
                        String url = uploadObject.getString("path");


                        Bundle bundle = new Bundle();
                        bundle.putString("url",url);
                        // The local path goes back with the URL so that code 1 can key
                        // uploadedUrls by it and check that the picture still exists.
                        bundle.putString("path",path);

                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    handler.sendEmptyMessage(0);
                }

            }

            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
                LogUtils.e(e.toString());
            }
        });


    }


    /**
     * The back arrow closes the screen and hides the keyboard. The right-hand text opens the
     * feedback history screen.
     */
    private void initHead(){
        mPublishTitle.setTitle("意见反馈");
        mPublishTitle.setShowLeftImg(true);
        mPublishTitle.setLeftImage(R.mipmap.icon_left_back);
        mPublishTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
                inputMethod.hideSoftInputFromWindow(mPublishContentEt.getWindowToken(),0);
            }
        });
        mPublishTitle.setRightText("记录");
        mPublishTitle.setRightTextColor(getResources().getColor(R.color.refresh_blue));
        mPublishTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(FeedBackActivity.this,FeedBackLogActivity.class);
            }
        });
    }

    private void initView(){

        uploadedUrls = new HashMap<>();

        // Pictures are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
            3);
        picPaths = new ArrayList<>();

        mPublishPicGv.setLayoutManager(gridLayoutManager);
        picAdapter = new FindUploadPicAdapter(picPaths,this);
        mPublishPicGv.setAdapter(picAdapter);

    }

    private void setListener(){
        picAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the camera permission is checked, but both camera and storage are
                // requested. Request code 10101 is matched in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(FeedBackActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(FeedBackActivity.this,
                            new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},10101);
                }else{
                    openAlbum();
                }
            }
        });

        picAdapter.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each delete button carries the local path of its picture as its tag.
                String path = (String) v.getTag();
                picPaths.remove(path);      //移除指定图片路径
                // Removing the URL as well keeps a deleted picture out of the next submit.
                uploadedUrls.remove(path);
                picAdapter.notifyDataSetChanged();
            }
        });

        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

    @Override
    public void init() {
        super.init();
        inputMethod = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        initHead();
        initView();
        setListener();

        // An optional img_url extra preloads one picture and uploads it at once, skipping the
        // delayed 231 message. This path shows no loading dialog first.
        String imgurl = getIntent().getStringExtra("img_url");
        if(imgurl != null && !imgurl.equals("")){
            picPaths.add(imgurl);
            pendingPaths.add(imgurl);
            uploadCount = 1;
            uploadIndex = 0;
            uploadNext();
        }
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                List<String> paths = Album.parseResult(data);

                // Example: with 7 pictures already present and 4 selected, only 2 fit. picPaths
                // gains paths[0] and paths[1], and uploadCount 2 limits the upload to those two.
                int originCount = picPaths.size();     //选择前已经包含的照片的数量
                //已选择照片的数量
                int selectedCount = paths.size();    //选择完成后选择的照片数量（不代表全部是新选择的 可能有覆盖的）
                int validCount = 0;     //最终有效添加的数量
                // The loading dialog stays up until the batch ends or fails. The batch starts one
                // second later through message 231.
                UiUtils.showLoading(this);
                if(originCount + selectedCount > 9){
                    Toast.makeText(this,"最多只能上传9张，多余将自动删除",Toast.LENGTH_SHORT).show();

                    validCount = 9 - originCount;
                    for(int i = 0;i<validCount;i++){
                        picPaths.add(paths.get(i));
                    }

                    picAdapter.notifyDataSetChanged();

                    Message message = new Message();
                    message.what = 231;
                    message.arg1 = validCount;
                    // The whole picker result is passed on. arg1 limits how many of its first
                    // entries are uploaded.
                    message.obj = paths;
                    handler.sendMessageDelayed(message,1000);
                } else{
                    validCount = selectedCount;
                    for(int i = 0;i<selectedCount;i++){
                        picPaths.add(paths.get(i));
                    }
                    picAdapter.notifyDataSetChanged();

                    Message message = new Message();
                    message.what = 231;
                    message.arg1 = validCount;
                    message.obj = paths;
                    handler.sendMessageDelayed(message,1000);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs a VM policy built from a fresh builder, which replaces any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10101:
                // Only the first result is checked, which is the camera permission, since it was
                // requested first.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 授权成功，之后想干啥就干啥
                    openAlbum();
                } else {
                    // 授权失败！
                    Toast.makeText(this,"未开启相机和读取相册权限，无法上传图片",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
