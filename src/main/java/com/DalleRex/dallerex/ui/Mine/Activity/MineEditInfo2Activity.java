/*
 * Lets the user view and replace eight certificate photos, upload each to the server, submit the
 * stored server paths, or share a page link through WeChat. init loads the saved data via
 * initData, whose reply reaches the Handler as message 0, and showSavedImages then fills the views
 * and path fields. Tapping a photo records its slot in selectedImageIndex and currentImageView and
 * opens the album; onActivityResult feeds the chosen file back as message 2, which uploads it, and
 * message 3 stores the returned path in that slot's field. Network callbacks only post what codes,
 * so all view updates and toasts happen in handleMessage.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.interfaces.IHttpState;
import com.DalleRex.dallerex.ui.Mine.bean.RuZhuInfoBean;
import com.DalleRex.dallerex.ui.Mine.bean.UpLoadListBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.yanzhenjie.album.Album;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineEditInfo2Activity extends BaseActivity implements View.OnClickListener {

    private TextView btnSubmit;
    ImageView ivOtherside;
    ImageView ivIdcardFan;
    ImageView ivPractising;
    ImageView ivQualification;
    ImageView ivPositive;
    ImageView ivPractisingName;
    ImageView ivQualificationName;
    ImageView ivIdentityPhoto;
    private MyTitle titleBar;

    /**
     * Request code passed to the album picker and matched in onActivityResult to pick out its
     * result.
     */
    private final int REQUEST_CODE_ALBUM = 123;

    /**
     * Slot of the photo being replaced: 0 otherside, 1 practising, 2 qualification, 3 positive, 4
     * idcardFan, 5 practisingName, 6 qualificationName, 7 identityPhoto. It stays -1 until a photo
     * is tapped, and -1 matches no case when message 3 arrives.
     */
    private int selectedImageIndex = -1;
    /**
     * View that shows the picked file in message 2 and is reset to the placeholder on upload
     * failure in message -2; set by the same tap as selectedImageIndex.
     */
    ImageView currentImageView;

    /**
     * Last reply parsed by initData; submitInfo parses into its own local Result instead.
     */
    Result result;
    private RuZhuInfoBean ruZhuInfo;

    /**
     * Last upload reply, written on the callback thread in uploadImage and read by message 3,
     * which takes the first entry of its file_path list.
     */
    UpLoadListBean uploadList;

    /**
     * Server paths for each slot, sent as they are by submitInfo. They start empty, so an unset
     * slot is posted as an empty string rather than null. They are filled from saved data in
     * showSavedImages or from upload replies in message 3.
     */
    private String otherside="";
    private String idcardFan="";
    private String practising="";
    private String qualification="";
    private String positive="";
    private String practisingName="";
    private String qualificationName="";
    private String identityPhoto="";

    /**
     * Text for the next error toast. It keeps its last value between messages, so the default text
     * only fills in while it is empty.
     */
    private String errorMessage = "";
    /**
     * Local path of the last picked file, taken from message 2.
     */
    private String currentImagePath;


    /**
     * Share panel and its buttons, assigned by MineEditInfo2Activity_ViewBinding rather than
     * findViewById, so they must already be bound when initViews registers their listeners.
     */
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.wx_friend)
    LinearLayout wxFriend;
    @BindView(R.id.wx_moments)
    LinearLayout wxMoments;
    @BindView(R.id.tv_cancel_id)
    TextView tvCancel;

    @Override
    protected boolean isSlideBack() {
        return true;
    }


    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_edit_info_2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Finds the photo views, title bar and submit button by id and routes their taps, plus those
     * of the share buttons, to onClick. The right title image only shows the share panel; the
     * share buttons hide it again.
     */
    private void initViews() {
        ivOtherside = (ImageView) findViewById(R.id.iv_otherside);
        ivIdcardFan = (ImageView) findViewById(R.id.iv_idcard_fan);
        ivPractising = (ImageView) findViewById(R.id.iv_practising);
        ivQualification = (ImageView) findViewById(R.id.iv_qualification);
        ivPositive = (ImageView) findViewById(R.id.iv_positive);
        ivPractisingName = (ImageView) findViewById(R.id.iv_practising_name);
        ivQualificationName = (ImageView) findViewById(R.id.iv_qualification_name);
        ivIdentityPhoto = (ImageView) findViewById(R.id.iv_identity_photo);
        btnSubmit = (TextView)findViewById(R.id.btn_submit);
        titleBar=(MyTitle) findViewById(R.id.titleBar);
        titleBar.setTitle("证件照上传");

        titleBar.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        titleBar.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLayout.setVisibility(View.VISIBLE);
            }
        });

        ivOtherside.setOnClickListener(this);
        ivIdcardFan.setOnClickListener(this);
        ivPractising.setOnClickListener(this);
        ivQualification.setOnClickListener(this);
        ivPositive.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ivPractisingName.setOnClickListener(this);
        ivQualificationName.setOnClickListener(this);
        ivIdentityPhoto.setOnClickListener(this);

        wxFriend.setOnClickListener(this);
        wxMoments.setOnClickListener(this);
        tvCancel.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        // Each photo case records its slot and target view before opening the album with a limit
        // of one picture, so onActivityResult and the Handler know where the result goes. Example:
        // tapping iv_idcard_fan sets slot 4, so a later upload reply lands in idcardFan.
        switch (v.getId()) {
            case R.id.iv_otherside:
                selectedImageIndex = 0;
                currentImageView = ivOtherside;
                Album.startAlbum(MineEditInfo2Activity.this, REQUEST_CODE_ALBUM, 1, ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary), ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary));
                break;
            case R.id.iv_idcard_fan:
                selectedImageIndex = 4;
                currentImageView = ivIdcardFan;
                Album.startAlbum(MineEditInfo2Activity.this, REQUEST_CODE_ALBUM, 1, ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary), ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary));
                break;
            case R.id.iv_practising:
                selectedImageIndex = 1;
                currentImageView = ivPractising;
                Album.startAlbum(MineEditInfo2Activity.this, REQUEST_CODE_ALBUM, 1, ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary), ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary));
                break;
            case R.id.iv_qualification:
                selectedImageIndex = 2;
                currentImageView = ivQualification;
                Album.startAlbum(MineEditInfo2Activity.this, REQUEST_CODE_ALBUM, 1, ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary), ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary));
                break;
            case R.id.iv_positive:
                selectedImageIndex = 3;
                currentImageView = ivPositive;
                Album.startAlbum(MineEditInfo2Activity.this, REQUEST_CODE_ALBUM, 1, ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary), ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary));
                break;
            case R.id.iv_practising_name:
                selectedImageIndex = 5;
                currentImageView = ivPractisingName;
                Album.startAlbum(MineEditInfo2Activity.this, REQUEST_CODE_ALBUM, 1, ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary), ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary));
                break;
            case R.id.iv_qualification_name:
                selectedImageIndex = 6;
                currentImageView = ivQualificationName;
                Album.startAlbum(MineEditInfo2Activity.this, REQUEST_CODE_ALBUM, 1, ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary), ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary));
                break;
            case R.id.iv_identity_photo:
                selectedImageIndex = 7;
                currentImageView=ivIdentityPhoto;
                Album.startAlbum(MineEditInfo2Activity.this, REQUEST_CODE_ALBUM, 1, ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary), ContextCompat.getColor(MineEditInfo2Activity.this, R.color.colorPrimary));
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
            case R.id.wx_friend:
                shareToWeChat("friend");
                break;
            case R.id.wx_moments:
                shareToWeChat("moments");
                break;
            case R.id.tv_cancel_id:
                // Hides the panel from a posted runnable, so the change runs after the current
                // click has been handled.
                shareLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        shareLayout.setVisibility(View.GONE);
                    }
                });
                break;
        }

    }


    /**
     * Each slot's image is shown from its view_ URL while the field keeps the matching non-view
     * path, which is what submitInfo sends back. All slots but positive are restored only when
     * view_practising is non-empty. A slot with an empty URL keeps its placeholder and empty path.
     * Requires ruZhuInfo from a successful initData.
     */
    private void showSavedImages() {

        RuZhuInfoBean.RuZhuInfo info = ruZhuInfo.getData().getInfo();
        // This local hides the practising field, hence this.practising below when the field is
        // assigned.
        String  practising=info.getView_practising();


        if (!TextUtils.isEmpty(practising)) {
            if (!TextUtils.isEmpty(info.getView_otherside())) {
                BitmapUtils.INSTANCE.ShowBitmap(ivOtherside,info.getView_otherside());
                otherside = info.getOtherside();
            }


            String view_idcardfan = info.getView_idcardfan();
            if (!TextUtils.isEmpty(view_idcardfan)) {
                BitmapUtils.INSTANCE.ShowBitmap(ivIdcardFan,view_idcardfan);
                idcardFan = info.getIdcardfan();
            }



            if (!TextUtils.isEmpty(practising)) {
                BitmapUtils.INSTANCE.ShowBitmap(ivPractising,practising);
                this.practising = info.getPractising();
            }


            if (!TextUtils.isEmpty(info.getView_qualification())) {
                BitmapUtils.INSTANCE.ShowBitmap(ivQualification,info.getView_qualification());
                this.qualification = info.getQualification();
            }


            String view_practising_name = info.getView_practising_name();
            if (!TextUtils.isEmpty(view_practising_name)) {
                BitmapUtils.INSTANCE.ShowBitmap(ivPractisingName,view_practising_name);
                this.practisingName = info.getPractising_name();
            }


            String view_qualification_name = info.getView_qualification_name();
            if (!TextUtils.isEmpty(view_qualification_name)) {
                BitmapUtils.INSTANCE.ShowBitmap(ivQualificationName,view_qualification_name);
                qualificationName = info.getQualification_name();
            }


            String view_identity_photo = info.getView_identity_photo();
            if (!TextUtils.isEmpty(view_identity_photo)) {
                BitmapUtils.INSTANCE.ShowBitmap(ivIdentityPhoto,view_identity_photo);
                identityPhoto = info.getIdentity_photo();
            }


        }


        //职位始终显示
        String view_positive = info.getView_positive();
        if (!TextUtils.isEmpty(view_positive)) {
            BitmapUtils.INSTANCE.ShowBitmap(ivPositive,view_positive);
            this.positive = info.getPositive();
        }


    }


    /**
     * Stops with a toast when the WeChat app is missing. Otherwise it builds and sends the share
     * request on a new thread and hides the panel at once, without waiting for the send.
     * Exceptions inside the thread are only logged.
     */
    private void shareToWeChat(final String shareType) {
        LogUtils.e(shareType);
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //初始化WXWebpageObject,填写url
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://www.app.example/index.php?r=approve/SettleinOne2";
                    //用WXWebpageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "医师认证";
                    msg.description = "";
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // Any share type other than "friend" goes to the timeline scene.
                    req.scene = shareType.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    // The transaction joins webview, a channel number and the user id; for
                    // example, "friend" for user 42 gives "webview,1,42", and "moments" uses
                    // channel 2.
                    req.transaction = "webview" + "," + (shareType.equals("friend") ? 1 : 2) + "," + MyInfoManager.getInstance().getUserId();
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();

        shareLayout.setVisibility(View.GONE);
    }

    /**
     * Posts all eight slot paths under the server's keys: otherside as identitycard, practising as
     * doctorcard, qualification as doctorzige and positive as doctorzhicheng. Error 1 means
     * accepted and posts message 1. Any other value posts -1 with the server's text, and a
     * transport failure posts -1 with the default network text.
     */
    private void submitInfo() {
        UiUtils.showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("identitycard", otherside);
        map.put("idcardfan", idcardFan);
        map.put("doctorcard", practising);
        map.put("doctorzige", qualification);
        map.put("doctorzhicheng",positive);
        map.put("practising_name", practisingName);
        map.put("qualification_name", qualificationName);
        map.put("identity_photo", identityPhoto);
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/approve/handelSettleinSecond", new StringResultCallback() {
            @Override
            public void Success(String data) {
                LogUtils.e(data);
                Result result = GsonUtils.fromJson(data, Result.class);
                if (result.getError() == 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    errorMessage = result.getErrorMsg();
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.getMessage());
                errorMessage = "网络异常，请稍后重试";
                handler.sendEmptyMessage(-1);
            }
        });

    }

    /**
     * Uploads one local file while the loading dialog shows. Error 1 posts message 3. Any other
     * reply, including one that does not parse, posts -2, which restores the placeholder in
     * currentImageView.
     */
    private void uploadImage(String filePath) {
        UiUtils.showLoading(this);
        HttpUtils.okHttpUpload(filePath, new IHttpState() {
            @Override
            public void Success(String data) {
                LogUtils.e(data);
                uploadList = GsonUtils.fromJson(data, UpLoadListBean.class);
                if (uploadList != null && uploadList.getError() == 1) {
                    handler.sendEmptyMessage(3);
                } else {
                    // A reply that does not parse leaves errorMessage empty, so the Handler falls
                    // back to the default network text.
                    errorMessage = uploadList != null ? uploadList.getErrorMsg() : "";
                    handler.sendEmptyMessage(-2);
                }
            }

            @Override
            public void Error(Throwable e) {
                errorMessage = "网络异常，请稍后重试";
                handler.sendEmptyMessage(-2);
            }
        });
    }

    /**
     * Loads the saved certificate data. Error 1 posts 0 from Success, and any other error posts -1.
     * Only a posted message dismisses the loading dialog.
     */
    private void initData() {
        UiUtils.showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/approve/settleinOne", new StringResultCallback() {
            @Override
            public void Success(String data) {
                result = GsonUtils.fromJson(data, Result.class);
                if (result.getError() == 1) {
                    // The same body is parsed again as RuZhuInfoBean only on success, so ruZhuInfo
                    // is set whenever message 0 follows.
                    ruZhuInfo = GsonUtils.fromJson(data, RuZhuInfoBean.class);
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so it runs there, and callbacks from other
     * threads only send it codes. Every message first dismisses the loading dialog; message 2 then
     * shows it again through uploadImage.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                // Load or submit failure: shows a toast only.
                case -1:
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = "网络异常，请稍后重试";
                    }
                    Toast.makeText(MineEditInfo2Activity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    break;
                // Upload failure: also returns the picked preview to the placeholder image.
                case -2:
                    currentImageView.setImageResource(R.mipmap.img_pic);
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = "网络异常，请稍后重试";
                    }
                    Toast.makeText(MineEditInfo2Activity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    showSavedImages();
                    break;
                // Submission accepted. Any click in the dialog, whichever button, removes the
                // activity registered as "one", posts a MyInfoManager event to EventBus
                // subscribers and closes this screen.
                case 1:
                    ConfirmDialog dialog = new ConfirmDialog(MineEditInfo2Activity.this, R.style.dialog_confirm, "您已提交医生认证申请，预计一个工作日内审核，请耐心等待！", "",
                            new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    ActivityUtils.delActivity("one");
                                    EventBus.getDefault().post(new MyInfoManager());
                                    myFinish();
                                }
                            });
                    dialog.setTitle("提示");
                    dialog.show();
                    break;
                // Picked file: shows it locally first, then uploads it.
                case 2:
                    currentImagePath = (String) msg.obj;
                    BitmapUtils.INSTANCE.ShowBitmap(currentImageView,currentImagePath);
                    uploadImage(currentImagePath);
                    break;
                case 3:

                   // Writes the first returned path into the field for the current slot; for
                   // example, slot 3 stores file_path[0] in positive. Slot -1 matches no case, so
                   // the reply is dropped.
                   switch (selectedImageIndex){
                       case 0:
                           otherside = uploadList.getData().getFile_path().get(0);
                           break;
                       case 1:
                           practising = uploadList.getData().getFile_path().get(0);
                           break;
                       case 2:
                           qualification = uploadList.getData().getFile_path().get(0);
                           break;
                       case 3:
                           positive = uploadList.getData().getFile_path().get(0);
                           break;
                       case 4:
                           idcardFan = uploadList.getData().getFile_path().get(0);
                           break;
                       case 5:
                           practisingName = uploadList.getData().getFile_path().get(0);
                           break;
                       case 6:
                           qualificationName = uploadList.getData().getFile_path().get(0);
                           break;
                       case 7:
                           identityPhoto = uploadList.getData().getFile_path().get(0);
                           break;
                   }

                    break;
            }
        }
    };


    @Override
    public void init() {
        super.init();
        initViews();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled album pick leaves the slot and its
        // preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    List<String > path= Album.parseResult(data);
                    // Only the first path is used; it reaches the Handler about 1000 ms later as
                    // message 2.
                    if (path.size()>0){
                        Message message=new Message();
                        message.what=2;
                        message.obj=path.get(0);
                        handler.sendMessageDelayed(message,1000);
                    }
                    break;
                // Request code 1 reloads the saved data, then falls through to default, which does
                // nothing.
                case 1:
                    initData();
                default:
                    break;
            }
        }
    }

}
