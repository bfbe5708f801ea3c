/*
 * Shows a payment screen for one item, where the user applies balance, points and a coupon. init
 * reads type and id from the intent and calls getData, which posts the current choices to the
 * server; the reply fills mData, and initData redraws the prices and the confirm button. Dialogs,
 * the coupon picker result and MyInfoManager events update the choice fields and call getData
 * again, so the server recomputes the totals. The pay button calls getPayData, whose reply either
 * completes payment directly or hands a payload to PayUtils for the chosen payType. Network
 * callbacks only post codes to mHandler, which updates the UI.
 */
package com.DalleRex.dallerex.ui.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCouponsSelectActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.ExchangeDialog;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.PermissionsActivity;
import com.DalleRex.dallerex.utils.PermissionChecker;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.PayUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMoneyActivity extends BaseActivity {

    @BindView(R.id.pay_money_title)
    MyTitle mPayMoneyTitle;
    @BindView(R.id.pay_money_cover)
    ImageView mPayMoneyCover;
    @BindView(R.id.pay_money_name)
    TextView mPayMoneyName;
    @BindView(R.id.pay_money_point)
    TextView mPayMoneyPoint;
    @BindView(R.id.pay_money_price)
    TextView mPayMoneyPrice;
    @BindView(R.id.pay_money_money)
    TextView mPayMoneyMoney;
    @BindView(R.id.pay_user_money)
    MineListItemLinearLayout mPayUserMoney;
    @BindView(R.id.pay_user_point)
    MineListItemLinearLayout mPayUserPoint;
    @BindView(R.id.pay_user_coupons)
    MineListItemLinearLayout mPayUserCoupons;
    @BindView(R.id.wx_select_icon)
    ImageView mWxSelectIcon;
    @BindView(R.id.wx_pay)
    LinearLayout mWxPay;
    @BindView(R.id.ali_select_icon)
    ImageView mAliSelectIcon;
    @BindView(R.id.ali_pay)
    LinearLayout mAliPay;
    @BindView(R.id.pay_money_btn)
    Button mPayMoneyBtn;

    /**
     * Message codes that the network callbacks send to mHandler; the case labels in handleMessage
     * must match them, and the separate code 980 is used for the payment client result.
     */
    public static final int GET_DATA_ERROR =-1;
    public static final int GET_DATA_SUCCESS =1;
    public static final int GET_PAY_SUCCESS =2;
    public static final int OTHER_ERROR =3;


    private PermissionChecker mPermissionHelper;
    /**
     * Last quote from getData; it stays null until the first successful reply, which is why the
     * click handlers and getPayData check it before use.
     */
    PayMoneyBean.PayMoneyData mData;
    /**
     * Envelope of the most recent reply from either request; initData reads its error code to
     * decide whether to show the pay button.
     */
    Result mResult;
    String type;
    String id;
    /**
     * Request choices are sent as form strings; "0" is the starting value, and initData treats
     * couponId "0" as no coupon selected.
     */
    String userPoint ="0";
    String userMoney ="0";
    /**
     * scene is "0" for the first load and becomes "1" once the user confirms either exchange
     * dialog.
     */
    String scene ="0";
    String couponId ="0";
    String couponTypeId ="0";
    /**
     * Either "wxpay" or "alipay"; getPayData sends it as method, and GET_PAY_SUCCESS checks it to
     * pick the client.
     */
    String payType="wxpay";
    ExchangeDialog moneyDialog;
    /**
     * Reply of getPayData; it carries the payload for both payTypes, getSign for wxpay and
     * getResponse for alipay.
     */
    AliPayBean mAliPayBean;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so the loading dialog of each request closes however that
            // request ends.
            UiUtils.dismissLoading();
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    initData();
                    break;

                case GET_PAY_SUCCESS:
                    // Status "0" is handled as already paid: success is recorded in MyInfoManager
                    // and saved to prefs, the same state that onRestart checks, and the screen
                    // closes without opening a client.
                    if(mAliPayBean.getData().getStatus().equals("0")) {
                        Toast.makeText(PayMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        MyInfoManager.getInstance().setPayResult(0);
                        MyInfoManager.getInstance().setPay(true);
                        MyInfoManager.getInstance().saveToPrefs(PayMoneyActivity.this);
                        myFinish();
                    }else{

                        if(payType.equals("wxpay")){
                            // Returns without calling PayUtils and leaves the screen open, so the
                            // user can still switch to alipay.
                            if (!MyApplication.wxApi.isWXAppInstalled()) {
                                Toast.makeText(PayMoneyActivity.this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            PayUtils.wechatPay(mAliPayBean.getData().getSign());
                        }else{
                            // The handler and 980 are passed along; case 980 below reads the
                            // result Map from msg.obj of a message with that code.
                            PayUtils.aliPay(PayMoneyActivity.this,  mAliPayBean.getData().getResponse(), mHandler, 980);
                        }
                    }

                    break;

                case GET_DATA_ERROR:
                    if(mResult!=null && !TextUtils.isEmpty(mResult.getErrorMsg())){
                        Toast.makeText(PayMoneyActivity.this, mResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }else{
                        // With no server message, it re-dispatches as OTHER_ERROR so that a
                        // generic network toast is shown instead of nothing.
                        mHandler.sendEmptyMessage(OTHER_ERROR);
                    }
                    break;

                case OTHER_ERROR:
                    Toast.makeText(PayMoneyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;

                // 支付宝客户端返回的支付结果
                case 980:
                    Map resultMap = (Map) msg.obj;
                    PayResult payResult = new PayResult(resultMap);
                    LogUtils.e(payResult.toString());
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(PayMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        MyInfoManager.getInstance().setPayResult(0);
                        MyInfoManager.getInstance().setPay(true);
                        MyInfoManager.getInstance().saveToPrefs(PayMoneyActivity.this);
                        myFinish();

                    } else {
                        // Any status other than 9000 is not a success; 6001 gets the cancel toast
                        // and every other value the failure toast, and the screen stays open in
                        // both cases.
                        if (TextUtils.equals(resultInfo, "6001")) {
                            Toast.makeText(PayMoneyActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PayMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Requests a fresh quote from the current local choices. Error codes 1, 998 and 995 all parse
     * into mData and redraw the screen; any other code goes to GET_DATA_ERROR, and a transport
     * failure goes to OTHER_ERROR.
     */
    private void getData() {
        UiUtils.showLoading(PayMoneyActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id",MyInfoManager.getInstance().getAppUserId());
        map.put("type",type);
        map.put("typeid",id);
        map.put("scene",scene);
        map.put("used_points",userPoint);
        map.put("used_money",userMoney);
        map.put("coupon_id",couponId);

        HttpUtils.postSigned(map, "https://www.shop.example/index.php?r=api/version2/pay/payment", new StringResultCallback() {
            @Override
            public void Error(Throwable arg0) {
                LogUtils.e(arg0.getMessage());
                mHandler.sendEmptyMessage(OTHER_ERROR);
            }

            @Override
            public void Success(String resultInfo) {
                LogUtils.e(resultInfo);
                mResult = GsonUtils.fromJson(resultInfo,Result.class);
                if (mResult.getError() == 1||mResult.getError() == 998||mResult.getError() == 995) {
                    PayMoneyBean payMoneyBean = GsonUtils.fromJson(resultInfo, PayMoneyBean.class);
                    mData = payMoneyBean.getData();
                    mHandler.sendEmptyMessage(GET_DATA_SUCCESS);
                }else{
                    mHandler.sendEmptyMessage(GET_DATA_ERROR);
                }
            }
        });
    }

    /**
     * Starts payment with mData's used_points and used_money, the amounts the last quote
     * confirmed, rather than the local userPoint and userMoney. Only error 1 counts as success
     * here, unlike getData.
     */
    private void getPayData() {
        if(mData==null){
            Toast.makeText(PayMoneyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        UiUtils.showLoading(PayMoneyActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id",MyInfoManager.getInstance().getAppUserId());
        map.put("type",type);
        map.put("typeid",id);
        map.put("method",payType);
        map.put("used_points",mData.getUsed_points());
        map.put("used_money",mData.getUsed_money());
        map.put("coupon_id",couponId);

        HttpUtils.postSigned(map, "https://www.shop.example/index.php?r=api/version2/pay/pay", new StringResultCallback() {
            @Override
            public void Error(Throwable arg0) {
                LogUtils.e(arg0.getMessage());
                mHandler.sendEmptyMessage(OTHER_ERROR);
            }

            @Override
            public void Success(String resultInfo) {
                LogUtils.e(resultInfo);
                mResult = GsonUtils.fromJson(resultInfo,Result.class);
                if (mResult.getError() == 1) {
                    mAliPayBean = GsonUtils.fromJson(resultInfo, AliPayBean.class);
                    mHandler.sendEmptyMessage(GET_PAY_SUCCESS);
                }else{
                    mHandler.sendEmptyMessage(GET_DATA_ERROR);
                }
            }
        });
    }


    /**
     * Redraws every price row from mData; it runs only from GET_DATA_SUCCESS, after both mData and
     * mResult have been set.
     */
    private void initData() {
        BitmapUtils.INSTANCE.showRoundImage(mPayMoneyCover, mData.getGood_info().getImg_path());
        mPayMoneyName.setText(mData.getGood_info().getTitle());
        // Html.fromHtml colors the point count differently from the surrounding label text.
        String pointContext = "<font color='#666666'>最多可使用 </font> <font color='#F63A4F'>"+mData.getGood_info().getCan_used_points()+"</font><font color='#666666'> 积分 </font>";
        mPayMoneyPoint.setText(Html.fromHtml(pointContext));
        mPayMoneyPrice.setText("￥"+mData.getGood_info().getPrice());
        mPayMoneyMoney.setText("￥"+mData.getGood_info().getFee_money());
        // OR-ing in the strike-through flag keeps the other paint flags and changes nothing when
        // initData runs again.
        mPayMoneyMoney.getPaint().setFlags(mPayMoneyMoney.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
        // The struck-through original price is hidden when it adds nothing, e.g. fee_money "99"
        // with price "99", or fee_money "0".
        if(mData.getGood_info().getFee_money().equals(mData.getGood_info().getPrice())||
                mData.getGood_info().getFee_money().equals("0")) {
            mPayMoneyMoney.setVisibility(View.GONE);
        }
        mPayUserMoney.setRightText("-￥"+mData.getUsed_money());
        mPayUserMoney.setRightTextColor(getResources().getColor(R.color.text_F63A4F));
        mPayUserPoint.setRightText("-￥"+mData.getUsed_points_money());
        mPayUserPoint.setRightTextColor(getResources().getColor(R.color.text_F63A4F));
        // couponId "0" means no coupon is picked, so the row shows the available count, e.g.
        // "有3张可用" for coupon_nums "3", or the none-available text; otherwise it shows the coupon's
        // deduction.
        if (couponId.equals("0")) {
            if (mData.getCoupon_nums().equals("0")) {
                mPayUserCoupons.setRightText("无可用");
            } else {
                mPayUserCoupons.setRightTextColor(getResources().getColor(R.color.text_F63A4F));
                mPayUserCoupons.setRightText("有" + mData.getCoupon_nums() + "张可用");
            }
        }else{
            mPayUserCoupons.setRightTextColor(getResources().getColor(R.color.text_F63A4F));
            mPayUserCoupons.setRightText("-￥" + mData.getCoupon_money());
        }


        if(mData.getPay_money().equals("0")) {
            mPayMoneyBtn.setText("确认支付 ￥0");
        }else{
            mPayMoneyBtn.setText("确认支付 ￥"+mData.getPay_money());
        }
        // For error 998 or 995 the quote is still drawn but the pay button is hidden, so
        // getPayData cannot be started from this reply.
        if(mResult.getError() == 998||mResult.getError() == 995) {
            mPayMoneyBtn.setVisibility(View.GONE);
        }else{
            mPayMoneyBtn.setVisibility(View.VISIBLE);
        }

        // Copies the points the server accepted back into userPoint so the next getData resends
        // them, e.g. after a change to the money amount.
        userPoint = mData.getUsed_points();

    }

    private void initHead() {
        mPayMoneyTitle.setTitle("支付");
        mPayMoneyTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Registered before the first getData so refreshData receives events from the start;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initHead();
        setListener();
        Intent intent = getIntent();
        // Without an intent no quote is fetched and mData stays null, so the guarded clicks show
        // the network toast.
        if(intent!=null){
            type = intent.getStringExtra("type");
            id = intent.getStringExtra("id");
            getData();
        }
        // For type "5" the two rows keep the visibility the layout gives them; every other type,
        // including a null type, shows them.
        if(!"5".equals(type)){
            mPayUserPoint.setVisibility(View.VISIBLE);
            mPayUserMoney.setVisibility(View.VISIBLE);
        }
        mPermissionHelper = new PermissionChecker(this);
    }

    private void setListener() {
        mPayUserMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mData==null){
                    Toast.makeText(PayMoneyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is seeded with the account balance, the maximum usable amount and the
                // amount currently used, all taken from mData.
                moneyDialog =new ExchangeDialog(PayMoneyActivity.this, R.style.MyDialogStyle,
                        "money",mData.getAccount_balance(),mData.getMax_used_money(),
                        mData.getUsed_money(),
                        new ExchangeDialog.OnExchangeListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // On confirm, an empty input means zero, scene becomes "1" and userPoint
                        // is reset to the server's used points before the re-quote. The dialog is
                        // dismissed whether or not it was confirmed.
                        if(confirm){
                            String input = moneyDialog.getInputValue();
                            if(TextUtils.isEmpty(input)){
                                userMoney="0";
                            }else{
                                userMoney=input;
                            }
                            scene="1";
                            userPoint = mData.getUsed_points();
                            getData();
                        }

                        dialog.dismiss();
                    }
                });
                moneyDialog.show();
            }
        });

        mPayUserPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mData==null){
                    Toast.makeText(PayMoneyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                moneyDialog =new ExchangeDialog(PayMoneyActivity.this,
                        R.style.MyDialogStyle,
                        "point",
                        mData.getAccount_points(),
                        mData.getMax_used_points(),
                        mData.getUsed_points(),
                        new ExchangeDialog.OnExchangeListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if(confirm){
                            String input = moneyDialog.getInputValue();
                            if(TextUtils.isEmpty(input)){
                                userPoint="0";
                            }else{
                                userPoint=input;
                            }
                            scene="1";
                            // userMoney stays "-1" for every later getData until the money dialog
                            // is confirmed.
                            userMoney="-1";
                            getData();
                        }

                        dialog.dismiss();
                    }
                });
                moneyDialog.show();
            }
        });

        mWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType="wxpay";
                mAliSelectIcon.setImageResource(R.drawable.music_empty);
                mWxSelectIcon.setImageResource(R.drawable.icon_check);
            }
        });

        mAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });

        mPayMoneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment needs a stored phone number; without one the user is sent to
                // MineCheckNameActivity and no request is made.
                if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                    getPayData();
                } else {
                    ActivityUtils.launchActivity(PayMoneyActivity.this, MineCheckNameActivity.class);
                }
            }
        });

        mPayUserCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("live_id",id);
                bundle.putString("m_id",couponId);
                bundle.putString("type",type);
                // onActivityResult matches request code 1000; the current couponId is passed as
                // m_id.
                ActivityUtils.launchActivityForResult(PayMoneyActivity.this, MineCouponsSelectActivity.class,bundle,1000);
            }
        });
    }

    /**
     * Starts the permission screen when any of PermissionsActivity.PERMISSIONS is missing, but
     * selects alipay at once without waiting for its result; a refusal only produces a toast in
     * onActivityResult.
     */
    private void requestPermission() {
        if (mPermissionHelper.lacksPermissions(PermissionsActivity.PERMISSIONS)) {
            // 存在未允许的权限
            PermissionsActivity.startForResult(this, 1012, PermissionsActivity.PERMISSIONS);
        }
        payType="alipay";
        mAliSelectIcon.setImageResource(R.drawable.icon_check);
        mWxSelectIcon.setImageResource(R.drawable.music_empty);
    }


    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads prefs first because the payment state may have been saved while this screen was
        // stopped; pay true with payResult 0 closes the screen.
        MyInfoManager.getInstance().loadFromPrefs(this);
        if(MyInfoManager.getInstance().isPay()&&MyInfoManager.getInstance().getPayResult()==0){
            myFinish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A grant is ignored entirely. A refusal is handled for any request code.
        if (resultCode != PermissionsActivity.PERMISSIONS_GRANTED) {
            if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                Toast.makeText(PayMoneyActivity.this, "权限未开启，无法调用支付宝客户端",Toast.LENGTH_SHORT).show();
            } else if (requestCode == 1000 && resultCode == RESULT_OK) {
                // Picking the coupon that is already selected clears it back to "0": with couponId
                // "12", a returned "12" gives "0" and a returned "15" gives "15".
                if(couponId.equals(data.getStringExtra("couponId"))){
                    couponId="0";
                }else{
                    couponId=data.getStringExtra("couponId");
                }
                LogUtils.e(couponId);
                // Re-quotes so that the coupon deduction and the totals come from the server.
                getData();
            }
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the messages already queued so that none of them reaches handleMessage after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any loading dialog when the screen leaves the foreground, e.g. while a payment
        // client is in front.
        UiUtils.dismissLoading();
    }

    /**
     * Any MyInfoManager instance posted on EventBus triggers a re-quote on the main thread with
     * the current choices; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MyInfoManager data) {
        getData();

    }
}
