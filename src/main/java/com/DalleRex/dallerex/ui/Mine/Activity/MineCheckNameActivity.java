/*
 * Lets a signed-in user submit real-name verification: a name, a phone number with an SMS code
 * when none is stored, and a region, organization, position, job title, introduction and
 * signature. On init the views are bound, the user's profile is fetched from the UserCenter
 * endpoint and copied into MyInfoManager, and a handler message then fills the form from that
 * cache. Free-text fields are edited in EditInfoActivity and come back through onActivityResult by
 * request code. The region comes from a three-level popup and the position from a bottom sheet.
 * Network callbacks parse the reply and post a numbered message, and handleMessage dismisses the
 * loading indicator and acts on codes 1 to 4.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.bean.Ares;
import com.DalleRex.dallerex.ui.Mine.bean.AresBean;
import com.DalleRex.dallerex.ui.Mine.bean.MyInfoBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.VerifyCodeTimer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ng.max.slideview.SlideView;

/**
 * Serves as the StringResultCallback only for the SMS request, which passes this; the profile and
 * submit requests use their own anonymous callbacks.
 */
public class MineCheckNameActivity extends BaseActivity implements StringResultCallback, View.OnClickListener {
    /**
     * Row positions last clicked in the region picker's three lists. The level-two and level-three
     * handlers index regionData through them, so they must come from one click sequence.
     */
    private int firstIndex, secondIndex, thirdIndex;
    /**
     * Region ids sent as diqu_ids. initData seeds them from the stored province, city and area
     * values, and clicks in the picker overwrite them.
     */
    private String firstId, secondId, thirdId;
    private MyTitle titleBar;
    private EditText nameEdit, phoneEdit, codeEdit;
    private Button sendCodeButton, submitButton;
    private TextView bannerView;

    /**
     * Form values posted on submit. initData seeds organization, jobTitle and introduction from
     * the cache, onActivityResult updates them, and validateInput refreshes name, phone and code
     * from the edit boxes.
     */
    String realName = "", phoneNumber = "", verifyCode = "", organization = "", jobTitle = "", introduction = "";
    String regionIds = "", positionId = "", signature = "";
    /**
     * Names shown in the picker's three lists. The adapters hold these same list objects, so the
     * lists are cleared and refilled in place and then notified, never replaced.
     */
    private ArrayList<String> levelOneNames = new ArrayList<>();//一级列表数据
    private ArrayList<String> levelTwoNames = new ArrayList<>();//二级列表数据ChildList
    private ArrayList<String> levelThreeNames = new ArrayList<>();
    /**
     * Each is created on the first click in the level above and reused afterwards through
     * notifyDataSetChanged.
     */
    ArrayAdapter<String> levelTwoAdapter;
    ArrayAdapter<String> levelThreeAdapter;
    /**
     * Last parsed reply from the SMS or authentication request, read by cases 1 and 2 of
     * handleMessage.
     */
    Result result;
    MyInfoBean myInfo;
    private Handler messageHandler;
    /**
     * Region picker, built on the first showRegionPicker call and reused afterwards, so its list
     * contents and picked ids survive between openings.
     */
    PopupWindow popupWindow;
    /**
     * Slider that must be completed before an SMS code is requested; it and sendCodeButton take
     * turns being visible.
     */
    SlideView slideView;
    private LinearLayout phoneContainer;
    private MineListItemLinearLayout organizationItem, jobTitleItem, introItem, regionItem, positionItem,
            signatureItem;
    private View rootView;//用于显示区域选择器
    AresBean regionData;//区域选择的数据

    //验证输入数据的合法性
    private boolean validateInput() {
        // Reads all three boxes before any check, so the fields hold the current text even when a
        // check fails.
        realName = nameEdit.getText().toString().trim();
        phoneNumber = phoneEdit.getText().toString().trim();
        verifyCode = codeEdit.getText().toString().trim();

        // Joins the three region ids with commas, e.g. ids a, b, c give "a,b,c". With no region
        // stored or picked, an empty string is sent.
        regionIds = firstId == null && secondId == null && thirdId == null ? "" : firstId + "," + secondId + "," + thirdId;

        // A name is required in every case.
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(MineCheckNameActivity.this, "请输入名字", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Phone and code are demanded only when no phone is cached, which is the same case in
        // which initData shows phoneContainer.
        if (TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(MineCheckNameActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(MineCheckNameActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            // With a stored phone, the request sends an empty phone and code whatever the hidden
            // boxes contain.
            phoneNumber = "";
            verifyCode = "";
        }

        return true;
    }

    //向服务器获取短信验证码
    private void sendSmsCode() {
        // Checks only for an empty phone number before posting.
        phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(MineCheckNameActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phoneNumber);
            // The reply comes back to this activity's own Success or Error, which post message 1
            // or 3.
            HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/login/SendSmscode", this);
            // The countdown starts as soon as the request is posted, without waiting for the
            // reply: 60000 ms in 1000 ms ticks, so sixty ticks.
            new VerifyCodeTimer(sendCodeButton, 60000, 1000).start();
        }
    }

    /**
     * 弹出三级区域选择器
     */
    private void showRegionPicker() {
        // 一个自定义的布局，作为显示的内容
        if (popupWindow == null) {
            // Everything in this branch runs once: the lists, their listeners and the popup itself
            // are built on the first call only.
            View contentView = View.inflate(this, R.layout.view_three_level_demand, null);
            ListView levelOne = (ListView) contentView.findViewById(R.id.lv_one_level);
            ListView levelTwo = (ListView) contentView.findViewById(R.id.lv_two_level);
            ListView levelThree = (ListView) contentView.findViewById(R.id.lv_three_level);

            TextView completeTip = (TextView) contentView.findViewById(R.id.complete_tip);
            completeTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            // initData normally loads regionData, but it runs only after the profile reply, so a
            // tap before then loads the data here.
            if (regionData == null) {
                regionData = Ares.getList(MineCheckNameActivity.this, "region.json", AresBean.class);
            }
            // levelOneNames is filled only inside this one-time branch, so reopening the picker
            // does not add duplicate rows.
            for (AresBean.ListBean listBean : regionData.getList()) {
                levelOneNames.add(listBean.getName());
            }
            levelOne.setAdapter(new ArrayAdapter<String>(MineCheckNameActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, levelOneNames));
            levelOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Choosing a new level one clears the level-three list but does not reset
                    // secondId or thirdId. They keep their earlier values until levels two and
                    // three are clicked again.
                    firstIndex = position;//获取点击的第一级
                    firstId = regionData.getList().get(firstIndex).getId();
                    levelTwoNames.clear();
                    levelThreeNames.clear();
                    if (levelThreeAdapter != null) {
                        levelThreeAdapter.notifyDataSetChanged();
                    }
                    // The clicked province's children supply the level-two names.
                    for (AresBean.ListBean.ChildBeanX childBean : regionData.getList().get(position).getChild()) {
                        levelTwoNames.add(childBean.getName());
                    }

                    //第一次为空 后面不为空刷新
                    if (levelTwoAdapter == null) {
                        levelTwoAdapter = new ArrayAdapter<String>(MineCheckNameActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, levelTwoNames);
                        levelTwo.setAdapter(levelTwoAdapter);
                    } else {
                        levelTwoAdapter.notifyDataSetChanged();
                    }
                }
            });

            levelTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    levelThreeNames.clear();
                    secondIndex = position;//获取点击的第二级
                    // Reads firstIndex from the last level-one click. The level-two list only has
                    // rows after such a click, so the index always belongs to the shown list.
                    secondId = regionData.getList().get(firstIndex).getChild().get(secondIndex).getId();
                    for (AresBean.ListBean.ChildBeanX.ChildBean childItem : regionData.getList().get(firstIndex).getChild().get(position).getChild()) {
                        levelThreeNames.add(childItem.getName());
                    }

                    //第一次为空 后面不为空刷新
                    if (levelThreeAdapter == null) {
                        levelThreeAdapter = new ArrayAdapter<String>(MineCheckNameActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, levelThreeNames);
                        levelThree.setAdapter(levelThreeAdapter);
                    } else {
                        levelThreeAdapter.notifyDataSetChanged();
                    }
                }
            });
            levelThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    thirdIndex = position;//获取点击的第三级
                    // Dismissing here also triggers DismissResetListener, which restores the
                    // window's opacity.
                    popupWindow.dismiss();
                    thirdId = regionData.getList().get(firstIndex).getChild().get(secondIndex).getChild().get(thirdIndex).getId();
                    // The label joins the three names with single spaces; for example, names A, B
                    // and C show as "A B C".
                    regionItem.setRightText(regionData.getList().get(firstIndex).getName() + " " +
                            regionData.getList().get(firstIndex).getChild().get(secondIndex).getName() +
                            " " + regionData.getList().get(firstIndex).getChild().get(secondIndex).getChild().get(thirdIndex).getName()
                    );
                }
            });
            // Full width, and a height of the display height divided by 2.5 and truncated to int;
            // for example, 1920 px gives 768 px. The final true makes the popup focusable.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWindowManager().getDefaultDisplay().getHeight() / 2.5), true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            // 点击其他地方消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupWindow.setContentView(contentView);
            //设置透明度
            setWindowAlpha(0.5f);
            // 监听 消失时 背景透明度还原
            popupWindow.setOnDismissListener(new DismissResetListener());
            // Anchored at the bottom of the decor view captured in init. The window was dimmed to
            // half opacity just before, and every dismissal restores it through
            // DismissResetListener.
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else {
            // Later calls only dim the window and show the same popup again.
            setWindowAlpha(0.5f);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Restores full window opacity whenever the region popup closes, whether by an outside touch,
     * the complete tip or a level-three pick.
     */
    public class DismissResetListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //回复背景不透明度
            setWindowAlpha(1f);
        }
    }

    /**
     * 弹出职位选择器
     */
    private void showOptionsSheet(List<String> datas) {
        // The rows come from the cached position list. When that list is null or empty, a retry
        // toast is shown instead of an empty sheet.
        if (datas == null || datas.equals("") || datas.size() <= 0) {
            Toast.makeText(MineCheckNameActivity.this, "当前网络差，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            final BottomSheetDialog sheetDialog = new BottomSheetDialog(MineCheckNameActivity.this);
            ListView sheetList = new ListView(MineCheckNameActivity.this);


            // Fixed height of 300 dp converted to pixels, so a long list scrolls inside the sheet.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(MineCheckNameActivity.this, 300));
            sheetList.setLayoutParams(params);
            sheetList.setAdapter(new ArrayAdapter<String>(MineCheckNameActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, datas));
            sheetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Stores the clicked row index as text, e.g. the third row gives "2". The
                    // label is read from getIdList() by the same index, so the list shown
                    // must be that same list.
                    positionId = i + "";
                    positionItem.setRightText(MyInfoManager.getInstance().getIdList().get(i));
                    sheetDialog.dismiss();
                }
            });
            sheetDialog.setContentView(sheetList);
            sheetDialog.show();
        }
    }

    /**
     * Changes alpha on the activity window's attributes: 0.5f dims it behind the popup and 1f
     * restores it. The attributes must be written back with setAttributes for the change to take
     * effect.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();

        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Fetches the profile for the cached user id and mirrors it into MyInfoManager.
     */
    private void getData() {
        // The loading indicator stays up until handleMessage dismisses it on message 3 or 4.
        UiUtils.showLoading(MineCheckNameActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getUserId());
        LogUtils.e(MyInfoManager.getInstance().getUserId());
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/user/UserCenter", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.getMessage());
                messageHandler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String Json) {
                // Every profile field is copied into the cache and persisted before message 4 is
                // sent, because initData reloads from prefs rather than reading myInfo.
                myInfo = GsonUtils.fromJson(Json, MyInfoBean.class);
                MyInfoManager.getInstance().setPhone(myInfo.getData().getPhone()); //保存手机号
                MyInfoManager.getInstance().setName(myInfo.getData().getName());//保存姓名
                MyInfoManager.getInstance().setLevel(myInfo.getData().getLevel_id());
                MyInfoManager.getInstance().setMemberRankName(myInfo.getData().getMember_rankname());
                MyInfoManager.getInstance().setJineng(myInfo.getData().getCatids_desc());
                MyInfoManager.getInstance().setJinengId(myInfo.getData().getCatids());
                MyInfoManager.getInstance().setGenre(myInfo.getData().getGenre());
                MyInfoManager.getInstance().setJigou(myInfo.getData().getJigou());//机构名称
                MyInfoManager.getInstance().setJob(myInfo.getData().getJob());//职务头衔
                MyInfoManager.getInstance().setNote(myInfo.getData().getNote()); //个人介绍
                MyInfoManager.getInstance().setExtraTag(myInfo.getData().getView_diqu());//地区显示
                MyInfoManager.getInstance().setExtraLabel(myInfo.getData().getView_gangwei());//岗位显示
                // Position option list, used by showOptionsSheet both for its rows and for the
                // label of a picked row.
                MyInfoManager.getInstance().setIdList(myInfo.getData().getJobs());
                MyInfoManager.getInstance().setPendingValue(myInfo.getData().getAutograph());//个性签名
                MyInfoManager.getInstance().setExtraName(myInfo.getData().getProvince_id());//省份
                MyInfoManager.getInstance().setExtraId(myInfo.getData().getCity_id());//城市
                MyInfoManager.getInstance().setExtraPath(myInfo.getData().getArea_id()); //镇区
                // Stored position id, which initData later copies into positionId.
                MyInfoManager.getInstance().setExtraInfo(myInfo.getData().getGangwei());//岗位Id
                MyInfoManager.getInstance().setExtraHint(myInfo.getData().getRankname());
                MyInfoManager.getInstance().saveToPrefs(MineCheckNameActivity.this);
                messageHandler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Fills the form from the persisted cache. The views must already be bound by initView; it
     * runs from message 4 after getData has saved the profile.
     */
    private void initData() {
        MyInfoManager.getInstance().loadFromPrefs(MineCheckNameActivity.this);
        realName = MyInfoManager.getInstance().getName();
        nameEdit.setText(realName);
        phoneNumber = MyInfoManager.getInstance().getPhone();

        titleBar.setSearchVisible(false);
        titleBar.setTitle("实名认证");
        titleBar.setLeftImage(R.mipmap.back);
        titleBar.setShowLeftImg(true);
        phoneEdit.setText(phoneNumber);
        titleBar.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        // Loads region data on every call, replacing any copy that showRegionPicker already
        // loaded.
        regionData = Ares.getList(MineCheckNameActivity.this, "region.json", AresBean.class);

        // A stored phone hides the phone and code row, and validateInput then skips those checks.
        if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
            phoneContainer.setVisibility(View.GONE);
        } else {
            phoneContainer.setVisibility(View.VISIBLE);
        }

        //显示地区
        regionItem.setRightText(MyInfoManager.getInstance().getExtraTag());
        // The picker's ids start from the stored province, city and area, so a submit without
        // opening the picker sends those values.
        firstId = MyInfoManager.getInstance().getExtraName();
        secondId = MyInfoManager.getInstance().getExtraId();
        thirdId = MyInfoManager.getInstance().getExtraPath();

        organization = MyInfoManager.getInstance().getJigou();
        organizationItem.setRightText(organization);
        jobTitle = MyInfoManager.getInstance().getJob();
        jobTitleItem.setRightText(jobTitle);
        introduction = MyInfoManager.getInstance().getNote();
        introItem.setRightText(introduction);

        // positionId starts as the stored id; picking in the sheet replaces it with a row index.
        positionId = MyInfoManager.getInstance().getExtraInfo();
        positionItem.setRightText(MyInfoManager.getInstance().getExtraLabel());

        signature = MyInfoManager.getInstance().getPendingValue();
        signatureItem.setRightText(signature);


    }

    /**
     * Binds views and listeners. It must run before initData, which writes into these views.
     */
    private void initView() {
        titleBar = (MyTitle) findViewById(R.id.mine_check_name_title);
        nameEdit = (EditText) findViewById(R.id.mine_membership_card_name);
        phoneEdit = (EditText) findViewById(R.id.mine_membership_card_phone);
        codeEdit = (EditText) findViewById(R.id.mine_membership_card_code);
        sendCodeButton = (Button) findViewById(R.id.mine_membership_card_code_btn);
        submitButton = (Button) findViewById(R.id.mine_membership_card_submit);
        bannerView = (TextView) findViewById(R.id.mine_membership_card_banner);
        // Handler supplied by BaseActivity; the message codes posted to it are the cases in
        // handleMessage.
        messageHandler = getMyHandler().getHandler();

        organizationItem = (MineListItemLinearLayout) findViewById(R.id.check_name_info_organization);
        jobTitleItem = (MineListItemLinearLayout) findViewById(R.id.check_name_info_job_title);
        introItem = (MineListItemLinearLayout) findViewById(R.id.check_name_info_intro);
        regionItem = (MineListItemLinearLayout) findViewById(R.id.check_name_info_region);
        positionItem = (MineListItemLinearLayout) findViewById(R.id.check_name_info_position);
        signatureItem = (MineListItemLinearLayout) findViewById(R.id.check_name_info_signature);
        phoneContainer = (LinearLayout) findViewById(R.id.mine_check_name_phone_container);

        // The six profile rows, the code button and the submit button all go to onClick below,
        // which tells them apart by view id.
        organizationItem.setOnClickListener(this);
        jobTitleItem.setOnClickListener(this);
        introItem.setOnClickListener(this);
        regionItem.setOnClickListener(this);
        positionItem.setOnClickListener(this);
        signatureItem.setOnClickListener(this);

        //设置banner的图比例
        ViewGroup.LayoutParams bannerLt = bannerView.getLayoutParams();
        bannerLt.width = getWindowManager().getDefaultDisplay().getWidth();
        // Keeps a 720:191 ratio at full screen width; for example, a width of 1080 gives 1080 *
        // 191 / 720 = 286 after integer division.
        bannerLt.height = bannerLt.width * 191 / 720;
        bannerView.setLayoutParams(bannerLt);

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        slideView = (SlideView) findViewById(R.id.mine_membership_card_slide);
        slideView.setTextSize(12);
        // Completing the slide vibrates for 100 ms, swaps the slider for the code button and
        // requests a code.
        slideView.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                MineCheckNameActivity.this.slideView.setVisibility(View.GONE);
                sendCodeButton.setVisibility(View.VISIBLE);
                sendSmsCode();
            }
        });

        //监听sendCodebtn来控制滑动与否
        sendCodeButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the button's text becomes the retry label, the button is hidden and the
                // slider returns, so each new code again needs a slide.
                if (editable.toString().equals("重新获取验证码")) {
                    sendCodeButton.setVisibility(View.GONE);
                    slideView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Failure of the SMS request shows the network toast through message 3.
     */
    @Override
    public void Error(Throwable error) {
        LogUtils.e(error.toString());
        messageHandler.sendEmptyMessage(3);
    }

    /**
     * Parses the SMS reply into result and lets message 1 show any error text it carries.
     */
    @Override
    public void Success(String Json) {
        LogUtils.e(Json);
        result = GsonUtils.fromJson(Json, Result.class);
        messageHandler.sendEmptyMessage(1);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UiUtils.dismissLoading();
        switch (msg.what) {
            // Shows the server's message text when there is any. This is used for SMS replies and
            // for authentication outcomes.
            case 1:
                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Only error code 1 leads to completion; any other code just shows the server
                // message through message 1.
                switch (result.getError()) {
                    case 1:
                        //有手机号则不需要编辑资料
                        if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                            messageHandler.sendEmptyMessage(1);
                            //保存手机号
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                MyInfoManager.getInstance().setPhone(phoneNumber);
                            }
                            MyInfoManager.getInstance().setName(realName);
                            MyInfoManager.getInstance().saveToPrefs(MineCheckNameActivity.this);
                            MineCheckNameActivity.this.setResult(RESULT_OK);
                            EventBus.getDefault().post(new MyInfoManager());
                            myFinish();
                        } else {
                            // Without a stored phone, the user chooses either
                            // MineEditInfoActivity, which closes this screen without saving, or to
                            // save phone and name and finish as in the branch above.
                            String customContent = "您选择的岗位类型是执业医师，是否前去进行医师认证？";
                            ConfirmDialog confirmDialog = new ConfirmDialog(MineCheckNameActivity.this, R.style.MyDialog, customContent, new ConfirmDialog.DialogClickListener() {

                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        ActivityUtils.launchActivity(MineCheckNameActivity.this, MineEditInfoActivity.class);
                                        myFinish();
                                    } else {
                                        //保存手机号
                                        MyInfoManager.getInstance().setPhone(phoneNumber);
                                        MyInfoManager.getInstance().setName(realName);
                                        MyInfoManager.getInstance().saveToPrefs(MineCheckNameActivity.this);
                                        MineCheckNameActivity.this.setResult(RESULT_OK);
                                        EventBus.getDefault().post(new MyInfoManager());
                                        myFinish();
                                    }
                                }
                            });
                            confirmDialog.setPositiveVisible(true);
                            confirmDialog.setPositiveText("立即认证");
                            confirmDialog.setNegativeText("以后再说");
                            confirmDialog.setTitle("提示");
                            confirmDialog.show();
                        }
                        break;
                    default:
                        messageHandler.sendEmptyMessage(1);
                        break;
                }
                break;
            case 3:
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // The profile reply has arrived and been persisted, so the form is refilled from
                // it.
                initData();
                break;
        }
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_check_name;
    }

    @Override
    public void init() {
        // Order matters: the decor view and the bound views must exist before getData's reply
        // triggers initData and before the region picker can open.
        super.init();

        // The activity's attached decor view, used only as the anchor passed to showAtLocation for
        // the region picker.
        rootView = getWindow().getDecorView();//获取显示界面，用于弹出区域选择器
        initView();
        getData();
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come from EditInfoActivity with the edited text under "value"; the request codes
        // match those set in onClick.
        if (resultCode == RESULT_OK) {
            String temp = data.getStringExtra("value");
            switch (requestCode) {
                case 10102:
                    organizationItem.setRightText(temp);
                    // Organization and introduction are read back from the row after it is set,
                    // while signature and job title take the returned text directly.
                    organization = organizationItem.getRightText();
                    break;
                case 10103:
                    signatureItem.setRightText(temp);
                    signature = temp;
                    break;
                case 10105:
                    introItem.setRightText(temp);
                    introduction = introItem.getRightText();
                    break;
                case 10106:
                    jobTitleItem.setRightText(temp);
                    jobTitle = temp;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // For the text fields, the bundle passes "type" and the row's current text as "content" to
        // EditInfoActivity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.mine_membership_card_code_btn:
                //获取验证码
                sendSmsCode();
                break;
            case R.id.mine_membership_card_submit:
                // Posts only when validateInput passes; that call also fills realName,
                // phoneNumber, verifyCode and regionIds, which are used below.
                if (validateInput()) {//验证输入数据合法性
                    UiUtils.showLoading(this);
                    //合法则提交到服务器
                    Map<String, String> map = new HashMap<>();
                    // Server keys: diqu_ids holds the region ids, jigou the organization, gangwei
                    // the position, job the title, autograph the signature and note the
                    // introduction.
                    map.put("user_id", MyInfoManager.getInstance().getUserId());
                    map.put("name", realName);
                    map.put("phone", phoneNumber);
                    map.put("code", verifyCode);
                    map.put("diqu_ids", regionIds);
                    map.put("jigou", organization);
                    map.put("gangwei", positionId);
                    map.put("job", jobTitle);
                    map.put("autograph", signature);
                    map.put("note", introduction);

                    HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/user/Authentication", new StringResultCallback() {
                        @Override
                        public void Error(Throwable error) {
                            messageHandler.sendEmptyMessage(3);
                        }

                        @Override
                        public void Success(String Json) {
                            LogUtils.e(Json);
                            // The reply goes to message 2, which either finishes the screen or
                            // shows the certification prompt.
                            result = GsonUtils.fromJson(Json, Result.class);
                            messageHandler.sendEmptyMessage(2);
                        }
                    });
                }
                break;
            case R.id.check_name_info_organization:
                bundle.putString("type", "机构名称");
                bundle.putString("content", organizationItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditInfoActivity.class, bundle, 10102);
                break;
            case R.id.check_name_info_job_title:
                bundle.putString("type", "职务头衔");
                bundle.putString("content", jobTitleItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditInfoActivity.class, bundle, 10106);
                break;
            case R.id.check_name_info_intro:
                bundle.putString("type", "个人介绍");
                bundle.putString("content", introItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditInfoActivity.class, bundle, 10105);
                break;
            case R.id.check_name_info_region:
                showRegionPicker();
                break;
            case R.id.check_name_info_position:
                // The sheet's rows come from the position list cached by getData.
                showOptionsSheet(MyInfoManager.getInstance().getIdList());
                break;
            case R.id.check_name_info_signature:
                bundle.putString("type", "个性签名");
                bundle.putString("content", signatureItem.getRightText());
                ActivityUtils.launchActivityForResult(this, EditInfoActivity.class, bundle, 10103);
                break;
        }
    }
}
