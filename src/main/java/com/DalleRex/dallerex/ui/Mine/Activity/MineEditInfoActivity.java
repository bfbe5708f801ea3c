/*
 * Runs the first step of the physician certification form. On start it loads the user's saved
 * entry from the server and fills the list rows with it. Each row then edits its value through a
 * child activity, a bottom-sheet option list or a three-level region popup. Every edit is mirrored
 * into the string fields, which submitInfo posts back. Both network callbacks only parse the reply
 * and post a message code (0, -1, 1 or 2) to handler, which does all toasts, form filling and
 * navigation; latestResult and infoBean carry the parsed data between them. A successful submit
 * updates MyInfoManager, posts it on EventBus and opens MineEditInfo2Activity.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.bean.Ares;
import com.DalleRex.dallerex.ui.Mine.bean.AresBean;
import com.DalleRex.dallerex.ui.Mine.bean.RuZhuInfoBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for step one of the entry form. Every click is routed through onClick, and the results of
 * the child editors come back through onActivityResult.
 */
public class MineEditInfoActivity extends BaseActivity implements View.OnClickListener {
    private MyTitle titleBar;
    private ImageView headerImage;
    private MineListItemLinearLayout nameItem;
    private MineListItemLinearLayout institutionItem;
    private MineListItemLinearLayout positionItem;
    private MineListItemLinearLayout skillItem;
    private MineListItemLinearLayout introItem;
    private MineListItemLinearLayout departmentItem;
    private MineListItemLinearLayout areaItem;
    private MineListItemLinearLayout signatureItem;
    private TextView submitButton;


    /**
     * The last Result parsed by either request. Handler case -1 reads its error message, so it
     * must be set before that message is posted.
     */
    Result latestResult;
    /**
     * Set only when the load request reports error 1. The position and department taps and handler
     * case 2 call getData() on it, so they depend on that load having succeeded.
     */
    private RuZhuInfoBean infoBean;
    /**
     * Province, city and area tree read from region.json in initData. showRegionPopup walks it
     * using the stored indexes.
     */
    AresBean regionData;

    /**
     * Built on the first showRegionPopup call and reused after that, so list contents and
     * selections survive between openings.
     */
    PopupWindow regionPopup;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.wx_friends)
    LinearLayout wxFriends;
    @BindView(R.id.wx_moments)
    LinearLayout wxMoments;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    /**
     * 展示地区选择列表时的锚点view
     */
    private View popupAnchor;

    /**
     * 提交时使用的各项内容
     */
    String userName = "";
    String institutionName = "";
    /**
     * positionId and departmentId hold list indexes as strings. For example, picking the third
     * option stores "2", and handler case 2 parses it back to index the same list.
     */
    String positionId = "";
    /**
     * Comma-free meaning is not assumed here: the value comes verbatim from the "ids" extra of the
     * skill editor, while the row shows the "value" extra.
     */
    String skillIds = "";
    String intro = "";
    String departmentId = "";
    /**
     * Written only by fillRegionText, just before submit, and sent as diqu_ids.
     */
    String regionText = "";
    String signature = "";

    /**
     * 地区内容存储
     */
    private String provinceId;
    /**
     * A null id means that level is not chosen. A province tap resets cityId and areaId to null.
     */
    private String cityId;
    private String areaId;
    /**
     * The adapters keep references to these lists, so the lists are cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<String> areaNames = new ArrayList<>();
    ArrayAdapter<String> cityAdapter;
    ArrayAdapter<String> areaAdapter;
    /**
     * Positions from the last tap at each level, used to index back into regionData.getList() and
     * its children.
     */
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;

    /**
     * 点击提交，将省、市、区的id拼接起来
     *
     * @return 未选地区或省、市、区均已选择时返回true
     */
    private boolean fillRegionText() {
        // With no region at all, an empty string is sent. A half-picked region is refused.
        if (provinceId == null && cityId == null && areaId == null) {
            // No region chosen counts as valid and is sent as an empty diqu_ids.
            regionText = "";
            return true;
        }
        // Some ids are set and others are null, for example after a province tap with no city or
        // area yet. In that case submission stops with a toast.
        if (provinceId == null || cityId == null || areaId == null) {
            Toast.makeText(MineEditInfoActivity.this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Example: provinceId "3", cityId "31" and areaId "312" give "3,31,312".
        regionText = provinceId + "," + cityId + "," + areaId;
        return true;
    }


    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        // Must run before initView and bindClickListeners, which use these fields; init calls them
        // in that order.
        titleBar = (MyTitle) findViewById(R.id.title_bar);
        headerImage = (ImageView) findViewById(R.id.activity_mine_edit_header);
        nameItem = (MineListItemLinearLayout) findViewById(R.id.layout_user_name);
        institutionItem = (MineListItemLinearLayout) findViewById(R.id.layout_enter_company);
        positionItem = (MineListItemLinearLayout) findViewById(R.id.layout_user_position);
        skillItem = (MineListItemLinearLayout) findViewById(R.id.layout_user_skill);
        introItem = (MineListItemLinearLayout) findViewById(R.id.layout_user_introduce);
        submitButton = (TextView) findViewById(R.id.btn_edit_info_done);
        departmentItem = (MineListItemLinearLayout) findViewById(R.id.layout_department);
        areaItem = (MineListItemLinearLayout) findViewById(R.id.layout_user_area);
        signatureItem = (MineListItemLinearLayout) findViewById(R.id.layout_user_signature);
    }

    /**
     * 提交基本信息一
     */
    private void submitInfo() {
        // fillRegionText returns false when the region is only partly chosen.
        if (fillRegionText()) {
            //显示加载框
            UiUtils.showLoading(MineEditInfoActivity.this);

            // Every field is sent even when empty, as the "" defaults, so the server receives the
            // full set of keys each time.
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("user_id", MyInfoManager.getInstance().getAppUserId());
            requestMap.put("name", userName);
            requestMap.put("diqu_ids", regionText);
            requestMap.put("infirmary", institutionName);
            requestMap.put("department", departmentId);
            requestMap.put("position", positionId);
            requestMap.put("intro", intro);
            requestMap.put("catids", skillIds);
            requestMap.put("signature", signature);

            // Error posts 0, which toasts and closes the screen. Error 1 in the reply posts 1, for
            // success. Any other error code posts -1, which shows the server's message.
            HttpUtils.postSigned(requestMap, "https://www.app.example/index.php?r=api/version2/approve/handelSettleinOne", new StringResultCallback() {
                @Override
                public void Error(Throwable throwable) {
                    LogUtils.e(throwable.getMessage());
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void Success(String result) {
                    // Stored in the field so handler case -1 can read getErrorMsg() afterwards.
                    latestResult = GsonUtils.fromJson(result, Result.class);
                    if (latestResult.getError() == 1) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                }
            });
        }
    }

    /**
     * 设置控件的点击监听器
     */
    private void bindClickListeners() {
        // All rows, the submit button and the share sheet buttons share this activity's onClick,
        // which dispatches on the view id.
        nameItem.setOnClickListener(this);
        institutionItem.setOnClickListener(this);
        positionItem.setOnClickListener(this);
        skillItem.setOnClickListener(this);
        introItem.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        departmentItem.setOnClickListener(this);
        areaItem.setOnClickListener(this);
        signatureItem.setOnClickListener(this);
        wxFriends.setOnClickListener(this);
        wxMoments.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * 分享到微信，根据type区别出已朋友圈形式还是朋友形式分享
     *
     * @param type 如果type等于friend则已朋友形式分享
     */
    private void shareToWechat(final String type) {
        LogUtils.e(type);
        // Without the WeChat app installed nothing is sent and the share sheet stays open.
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(MineEditInfoActivity.this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        // The request is built and sent on a new thread. The method does not wait for it and hides
        // the share sheet right away.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://www.app.example/index.php?r=approve/SettleinOne2";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "医师认证";
                    msg.description = "";


                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // Any type other than "friend", such as "moments", goes to the timeline scene.
                    if (type.equals("friend"))
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    else
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;

                    // transaction格式为 webview,1,userId（分享到朋友）或 webview,2,userId（分享到朋友圈）
                    int module;
                    if (type.equals("friend"))
                        module = 1;
                    else
                        module = 2;
                    // Example: a friend share by user id 42 gives "webview,1,42", and a moments
                    // share gives "webview,2,42".
                    req.transaction = "webview," + module + "," + MyInfoManager.getInstance().getUserId();
                    //调用api接口，发送数据到微信
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    // Failures are only logged; the user gets no message.
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
        shareLayout.setVisibility(View.GONE);
    }

    /**
     * 展示地区选择列表的PopupView
     */
    private void showRegionPopup() {
        // The first call builds the three lists and the window. Later calls only dim the screen
        // and show the same window again.
        if (regionPopup == null) {
            View view = View.inflate(MineEditInfoActivity.this, R.layout.popup_region_3level, null);

            final ListView provinceListView = (ListView) view.findViewById(R.id.lv_region_province);
            final ListView cityListView = (ListView) view.findViewById(R.id.lv_region_city);
            final ListView areaListView = (ListView) view.findViewById(R.id.lv_region_area);
            TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
            tvFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    regionPopup.dismiss();
                }
            });

            // Runs once, because the popup is built once. That keeps provinceNames from filling up
            // with repeated names.
            for (AresBean.ListBean listBean : regionData.getList()) {
                provinceNames.add(listBean.getName());
            }
            provinceListView.setAdapter(new ArrayAdapter<>(MineEditInfoActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, provinceNames));
            provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // A new province drops any earlier city and area ids and empties the area
                    // list. This keeps a stale area from being joined with the new province, and
                    // fillRegionText refuses until a full path is picked.
                    provinceIndex = position;
                    provinceId = regionData.getList().get(provinceIndex).getId();
                    cityId = null;
                    areaId = null;
                    areaNames.clear();
                    if (areaAdapter != null) {
                        areaAdapter.notifyDataSetChanged();
                    }
                    cityNames.clear();
                    for (AresBean.ListBean.ChildBeanX cityBeanX : regionData.getList().get(position).getChild()) {
                        cityNames.add(cityBeanX.getName());
                    }
                    // The city adapter is created on the first province tap. Later taps just
                    // refresh it, since cityNames was refilled in place.
                    if (cityAdapter == null) {
                        cityAdapter = new ArrayAdapter<>(MineEditInfoActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, cityNames);
                        cityListView.setAdapter(cityAdapter);
                    } else {
                        cityAdapter.notifyDataSetChanged();
                    }
                }
            });

            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Cities are read from the province at provinceIndex, so a province must have
                    // been tapped first.
                    areaNames.clear();
                    cityIndex = position;
                    cityId = regionData.getList().get(provinceIndex).getChild().get(cityIndex).getId();
                    for (AresBean.ListBean.ChildBeanX.ChildBean childBean : regionData.getList().get(provinceIndex).getChild().get(position).getChild()) {
                        areaNames.add(childBean.getName());
                    }
                    if (areaAdapter == null) {
                        areaAdapter = new ArrayAdapter<>(MineEditInfoActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, areaNames);
                        areaListView.setAdapter(areaAdapter);
                    } else {
                        areaAdapter.notifyDataSetChanged();
                    }
                }
            });

            areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Picking an area finishes the selection. It sets areaId and writes the three
                    // names joined by spaces into the area row, such as "P C A".
                    areaIndex = position;
                    //选择完成
                    regionPopup.dismiss();
                    areaId = regionData.getList().get(provinceIndex).getChild().get(cityIndex).getChild().get(areaIndex).getId();
                    areaItem.setRightText(regionData.getList().get(provinceIndex).getName() + " "
                            + regionData.getList().get(provinceIndex).getChild().get(cityIndex).getName() + " "
                            + regionData.getList().get(provinceIndex).getChild().get(cityIndex).getChild().get(areaIndex).getName());
                }
            });

            // Full width and display height divided by 2.5, cast to int. For example, a 1920-pixel
            // display gives a 768-pixel popup.
            regionPopup = new PopupWindow(view, RelativeLayout.LayoutParams.FILL_PARENT, (int) (getWindowManager().getDefaultDisplay().getHeight() / 2.5), true);
            regionPopup.setOutsideTouchable(true);
            regionPopup.setFocusable(true);
            // A background drawable is needed for the outside touches set above to dismiss the
            // popup.
            regionPopup.setBackgroundDrawable(new BitmapDrawable());
            regionPopup.setContentView(view);
            // Dims the whole window to half opacity. AlphaResetListener restores it to 1 on every
            // dismiss, whether from Finish, an area pick or an outside touch.
            setWindowAlpha(0.5f);
            regionPopup.setOnDismissListener(new AlphaResetListener());
            // Anchored to the window's decor view and pinned to the bottom edge.
            regionPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
        } else {
            setWindowAlpha(0.5f);
            regionPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Restores full window opacity when the region popup closes, undoing the 0.5 set before it was
     * shown.
     */
    public class AlphaResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Receives the message codes from the network callbacks: 0 for network failure, -1 for a
     * server error, 1 for a successful submit and 2 for loaded info.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message dismisses the loading dialog, including the one shown in init and the
            // one shown in submitInfo.
            UiUtils.dismissLoading();
            switch (msg.what) {
                // Closes the screen after the toast, so a failed submit leaves this step.
                case 0:
                    //网络异常
                    Toast.makeText(MineEditInfoActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    myFinish();
                    break;
                case -1:
                    // With no parsed result or an empty message, it falls back to code 0. So a
                    // failed load, which posts -1 before latestResult is set, ends up closing the
                    // screen.
                    if (latestResult != null && !TextUtils.isEmpty(latestResult.getErrorMsg())) {
                        Toast.makeText(MineEditInfoActivity.this, latestResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                    break;
                // Only skill text, skill ids and name are copied into MyInfoManager. A fresh
                // MyInfoManager instance is then posted on EventBus before moving to step two.
                case 1:
                    //提交信息一完成
                    MyInfoManager.getInstance().setJineng(skillItem.getRightText());
                    MyInfoManager.getInstance().setJinengId(skillIds);
                    MyInfoManager.getInstance().setName(userName);
                    EventBus.getDefault().post(new MyInfoManager());

                    ActivityUtils.launchActivity(MineEditInfoActivity.this, MineEditInfo2Activity.class);
                    break;
                case 2:
                    //获取个人信息成功
                    RuZhuInfoBean.RuZhuInfo ruZhuInfo = infoBean.getData().getInfo();
                    // A non-empty View_job sends the user to MineCheckNameActivity with a toast
                    // instead of filling in the form.
                    if (!TextUtils.isEmpty(ruZhuInfo.getView_job())) {
                        //判断该用户是否实名认证
                        Toast.makeText(MineEditInfoActivity.this, "请先进行实名认证", Toast.LENGTH_SHORT).show();
                        ActivityUtils.launchActivity(MineEditInfoActivity.this, MineCheckNameActivity.class);
                    } else {
                        // Each field is copied only when non-empty, so missing values keep their
                        // "" defaults and unchanged row text.
                        if (!TextUtils.isEmpty(ruZhuInfo.getName())) {
                            nameItem.setRightText(ruZhuInfo.getName());
                            userName = ruZhuInfo.getName();
                        }
                        if (!TextUtils.isEmpty(ruZhuInfo.getInfirmary())) {
                            institutionItem.setRightText(ruZhuInfo.getInfirmary());
                            institutionName = ruZhuInfo.getInfirmary();
                        }
                        if (!TextUtils.isEmpty(ruZhuInfo.getPosition())) {
                            // Example: a stored position "1" shows entry 1 of the positions list
                            // from the same reply.
                            positionItem.setRightText(infoBean.getData().getPositions().get(Integer.parseInt(ruZhuInfo.getPosition())));
                            positionId = ruZhuInfo.getPosition();
                        }
                        if (!TextUtils.isEmpty(ruZhuInfo.getCatids())) {
                            skillItem.setRightText(ruZhuInfo.getCatids_name());
                            skillIds = ruZhuInfo.getCatids();
                        }
                        if (!TextUtils.isEmpty(ruZhuInfo.getIntro())) {
                            introItem.setRightText(ruZhuInfo.getIntro());
                            intro = ruZhuInfo.getIntro();
                        }
                        // The region is keyed on city_id. The row shows the diqu_ids text as
                        // returned, and all three ids are copied so that a submit without
                        // reopening the popup resends them.
                        if (!TextUtils.isEmpty(ruZhuInfo.getCity_id())) {
                            areaItem.setRightText(ruZhuInfo.getDiqu_ids());
                            provinceId = ruZhuInfo.getProvince_id();
                            cityId = ruZhuInfo.getCity_id();
                            areaId = ruZhuInfo.getArea_id();
                        }
                        // Like position, department is an index string into the departments list
                        // from the same reply.
                        if (!TextUtils.isEmpty(ruZhuInfo.getDepartment())) {
                            departmentItem.setRightText(infoBean.getData().getDepartments().get(Integer.parseInt(ruZhuInfo.getDepartment())));
                            departmentId = ruZhuInfo.getDepartment();
                        }
                        // Both the row and the submitted value use View_signature.
                        if (!TextUtils.isEmpty(ruZhuInfo.getView_signature())) {
                            signatureItem.setRightText(ruZhuInfo.getView_signature());
                            signature = ruZhuInfo.getView_signature();
                        }

                    }
                    break;
            }
        }
    };

    /**
     * Starts the load request and then reads region.json, so regionData is set before init
     * returns, whatever order the request reply arrives in.
     */
    private void initData() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(requestMap, "https://www.app.example/index.php?r=api/version2/approve/settleinOne", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                // Parsed as a plain Result first, to check the error code before the full
                // RuZhuInfoBean is parsed.
                latestResult = GsonUtils.fromJson(result, Result.class);
                // Error 1 parses the full info bean and posts 2. Any other code posts -1 to show
                // the server message.
                if (latestResult.getError() == 1) {
                    infoBean = GsonUtils.fromJson(result, RuZhuInfoBean.class);
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });

        //读取地区json文件
        regionData = Ares.getList(this, "region.json", AresBean.class);
    }

    /**
     * Sets up the title bar and sizes the header image. The back arrow closes the screen, and the
     * right icon opens the share sheet.
     */
    private void initView() {
        titleBar.setTitle("医师认证");
        titleBar.setShowLeftImg(true);
        titleBar.setLeftImage(R.mipmap.ic_black_back);
        titleBar.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        titleBar.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击分享图标，弹出分享页面
                shareLayout.setVisibility(View.VISIBLE);
            }
        });

        android.view.ViewGroup.LayoutParams layoutParams = headerImage.getLayoutParams();
        //按屏幕宽度设置头图宽高
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // The height keeps a 191:720 ratio to the display width. Multiplying first avoids integer
        // truncation to zero: a width of 1080 gives 191*1080/720 = 286.
        layoutParams.height = 191 * width / 720;
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        headerImage.setLayoutParams(layoutParams);
    }


    //设置添加屏幕的背景透明度
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims the content behind the region
        // popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void init() {
        super.init();
        // The decor view serves as the anchor for showAtLocation in showRegionPopup.
        popupAnchor = getWindow().getDecorView();

        // Registers this screen with ActivityUtils under the key "one".
        ActivityUtils.addActivity("one", this);
        // The loading dialog stays up until the load request posts its first message to handler.
        UiUtils.showLoading(MineEditInfoActivity.this);
        bindViews();
        initView();
        bindClickListeners();
        initData();
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_editinfo_1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors change nothing. Each request code matches the one used for that row in
        // onClick.
        if (resultCode == RESULT_OK) {
            String value = data.getStringExtra("value");
            switch (requestCode) {
                case 10101:
                    nameItem.setRightText(value);
                    // The stored value is read back from the row after setting it, so it is
                    // whatever the row holds.
                    userName = nameItem.getRightText();
                    break;
                case 10102:
                    institutionItem.setRightText(value);
                    institutionName = institutionItem.getRightText();
                    break;
                case 10103:
                    signatureItem.setRightText(value);
                    signature = value;
                    break;
                case 10104:
                    skillItem.setRightText(value);
                    // The skill editor returns two extras: "value" for the row text and "ids" for
                    // the submitted skill ids.
                    skillIds = data.getStringExtra("ids");
                    break;
                case 10105:
                    introItem.setRightText(value);
                    intro = introItem.getRightText();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle per click. "type" is the field title for the editor and "content" is the
        // row's current text.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_user_name:
                bundle.putString("type", "姓名");
                bundle.putString("content", nameItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditInfoActivity.class, bundle, 10101);
                break;
            case R.id.layout_enter_company:
                bundle.putString("type", "机构名称");
                bundle.putString("content", institutionItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditInfoActivity.class, bundle, 10102);
                break;
            case R.id.layout_user_position:
                // Position and department choose from lists in infoBean, so a tap before the load
                // succeeds has no list to show.
                showOptionDialog(infoBean.getData().getPositions(), 1);
                break;
            case R.id.layout_user_skill:
                bundle.putString("content", skillItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditJiNengActivity.class, bundle, 10104);
                break;
            case R.id.layout_user_introduce:
                bundle.putString("type", "个人介绍");
                bundle.putString("content", introItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditInfoActivity.class, bundle, 10105);
                break;
            case R.id.btn_edit_info_done:
                submitInfo();
                break;
            case R.id.layout_department:
                showOptionDialog(infoBean.getData().getDepartments(), 2);
                break;
            case R.id.layout_user_area:
                showRegionPopup();
                break;
            case R.id.layout_user_signature:
                bundle.putString("type", "个性签名");
                bundle.putString("content", signatureItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditInfoActivity.class, bundle, 10103);
                break;
            // The two share buttons differ only in the type string passed to shareToWechat.
            case R.id.wx_friends:
                shareToWechat("friend");
                break;
            case R.id.wx_moments:
                shareToWechat("moments");
                break;
            case R.id.layout_user_title:
                showOptionDialog(infoBean.getData().getJobs(), 3);
                break;
            // Hides the share sheet without sending anything.
            case R.id.tv_cancel:
                shareLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows optionList in a bottom sheet. The list is 300 dp tall, converted to pixels by
     * DensityUtils.dp2px.
     */
    private void showOptionDialog(List<String> optionList, final int type) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        ListView listView = new ListView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 300.0F));
        listView.setLayoutParams(lp);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, optionList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 stores the tapped index as the position id and type 2 as the department
                // id. For example, tapping row 4 stores "4" and shows entry 4 of the same list.
                if (type == 1) {
                    //职务
                    positionId = position + "";
                    positionItem.setRightText(infoBean.getData().getPositions().get(position));
                } else if (type == 2) {
                    //科室
                    departmentId = position + "";
                    departmentItem.setRightText(infoBean.getData().getDepartments().get(position));
                }
                // The sheet closes after any pick.
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(listView);
        bottomSheetDialog.show();
    }
}
