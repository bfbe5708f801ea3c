/*
 * Lets the user pick or type a top-up amount, checks it, and asks the shop server for a signed
 * payment order, which is then handed to the WeChat or Alipay client. The amount lives in
 * selectedMoney, which the recycler grid, the six fixed amount TextViews and the custom input all
 * write to; payType is set by whichever button or dialog choice starts the payment. requestPay
 * posts the order, keeps the parsed reply in payBean and signals the handler, which opens the
 * chosen client. Alipay results come back to the same handler as message 10202, while WeChat
 * results are read from MyInfoManager preferences in onRestart; a success sets RESULT_OK and
 * closes the screen.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.moneycenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.Activity.adapter.RechargeAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MoneyCenterBean;
import com.DalleRex.dallerex.ui.Mine.bean.RechargeBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.pay.AliPayBean;
import com.DalleRex.dallerex.ui.pay.PayResult;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.PaymentDialog;
import com.DalleRex.dallerex.ui.widget.ShareDialog2;
import com.DalleRex.dallerex.utils.PermissionChecker;
import com.DalleRex.dallerex.utils.PermissionsActivity;
import com.DalleRex.dallerex.utils.PayUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyAddActivity extends BaseActivity implements View.OnClickListener {

    private MyTitle title;
    private Button wxPayButton;
    private Button aliPayButton;
    private EditText customMoneyInput;
    private TextView balanceText;
    private TextView amountText10;
    private TextView amountText30;
    private TextView amountText50;
    private TextView amountText100;
    private TextView amountText200;
    private TextView amountText500;
    /**
     * Holds "wxpay" or "alipay" once a payment is started, and the handler reads it to pick the
     * client; isInputValid rejects it while it is still empty.
     */
    String payType;
    /**
     * The amount sent as the money field by requestPay. "0" means nothing is chosen, and
     * isInputValid accepts that only when the custom input has text.
     */
    String selectedMoney = "0";
    private PermissionChecker permissionChecker;
    @BindView(R.id.money_recycler)
    RecyclerView moneyRecycler;
    private List<RechargeBean> rechargeList = new ArrayList<>();
    private RechargeBean selectedRecharge; // 用于保存当前选择的金额
    /**
     * Accepts a preset amount, or a typed amount of at least 10, plus a set payType. For example,
     * selectedMoney "100" with an empty input and payType "alipay" passes; typed "5" is stored and
     * then reset to "0" and rejected; typed "abc" fails to parse, becomes 0 and is rejected.
     */
    private boolean isInputValid() {
        String input = customMoneyInput.getText().toString().trim();
        // 判断用户是否选择了推荐金额或输入了自定义金额
        if (selectedMoney.equals("0") && TextUtils.isEmpty(input)) {
            Toast.makeText(this, "最低金额为10元", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 校验自定义金额是否大于等于10
        if (!TextUtils.isEmpty(input)) {
            // The typed amount takes priority over a preset. It is stored before the minimum
            // check, and a rejected value resets selectedMoney to "0".
            selectedMoney = input; // 优先使用自定义金额

            double amount;
            try {
                amount = Double.parseDouble(input);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // The negated form also rejects NaN: Double.parseDouble("NaN") parses, but NaN >= 10
            // is false, so the minimum toast is shown.
            if (!(amount >= 10)) {
                selectedMoney = "0";
                Toast.makeText(this, "最低金额为10元", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // 检查payType是否为空
        if (TextUtils.isEmpty(payType)) {
            Toast.makeText(this, "支付类型不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Shared between the requestPay callback and the handler: payBean must be filled before
     * message 1 is sent, because case 1 reads its data.
     */
    Result lastResult;
    AliPayBean payBean;
    /**
     * The Handler is bound to the looper of the thread that creates the activity, so the toasts
     * and the client launch in handleMessage run there. Codes used: 1 means the order is ready, 2
     * is a server message, 3 is a network error, and 10202 is the Alipay result.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, including code 0 from requestPay, which has no case and so
            // only removes the loading indicator.
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1:
                    // payType is read when the message arrives, so it reflects the last button or
                    // dialog choice, not necessarily the one that sent the request.
                    if(payType.equals("wxpay")){
                        PayUtils.payWeChat(payBean.getData().getSign());
                    }else{
                        // Passing this handler with code 10202 makes the Alipay result arrive
                        // below as a message whose obj is a string map.
                        PayUtils.payAlipay(MoneyAddActivity.this, payBean.getData().getResponse(),handler, 10202);
                    }
                    break;
                case 3:
                    Toast.makeText(MoneyAddActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 10202:
                    Map<String, String> resultMap = ( Map<String, String>)msg.obj;
                    PayResult payResult = new PayResult(resultMap);
                    LogUtils.log(payResult.toString());
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" gives the success toast, sets RESULT_OK and closes the screen;
                    // "6001" shows the cancel toast; any other status counts as a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MoneyAddActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        myFinish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(MoneyAddActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MoneyAddActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String message = (String) msg.obj;
                    Toast.makeText(MoneyAddActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Posts the user id, type "6", the chosen method and selectedMoney, and shows a loading
     * indicator that every handler message removes. A reply with an error value of 1 is treated as
     * an order and parsed again as AliPayBean; otherwise the server's message, if any, is toasted.
     */
    private void requestPay(String method) {
        UiUtils.showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("type", "6");
        map.put("method", method);
        map.put("money", selectedMoney);
        HttpUtils.postSigned(map, "https://www.shop.example/index.php?r=api/version2/pay/pay",new StringResultCallback() {
            @Override
            public void Success(String result) {
                LogUtils.log(result);
                lastResult=GsonUtils.fromJson(result, Result.class);
                if (lastResult.getError() == 1) {
                    payBean= GsonUtils.fromJson(result, AliPayBean.class);
                    handler.sendEmptyMessage(1);
                }else {
                    if (!TextUtils.isEmpty(lastResult.getErrorMsg())){
                        Message message=new Message();
                        message.what=2;
                        message.obj=lastResult.getErrorMsg();
                        handler.sendMessage(message);
                    } else {
                        // An error reply with no message sends code 0, which only clears the
                        // loading indicator.
                        handler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void Error(Throwable ex) {
                LogUtils.log(ex.getMessage());
                // A failed request shows a generic network toast through message 3.
                handler.sendEmptyMessage(3);
            }
        });
    }
    private void initData() {
        // Without the moneyBean extra, the balance line shows 0.
        MoneyCenterBean moneyBean = ( MoneyCenterBean ) getIntent().getSerializableExtra("moneyBean");
        if (moneyBean != null) {
            balanceText.setText("您当前账户可用余额为" + moneyBean.getData().getSheng_balance() + "元");

        } else {
            balanceText.setText("您当前账户可用余额为0元");
        }
        // Five preset amounts followed by one entry whose non-empty third value marks it as the
        // custom choice; that entry's amount "0" leaves selectedMoney at "0", so the typed value
        // is then required.
        rechargeList.add(new RechargeBean( "10","0" ,""));
        rechargeList.add(new RechargeBean( "100","0" ,""));
        rechargeList.add(new RechargeBean( "500","100" ,""));
        rechargeList.add(new RechargeBean("3000","1000" ,""));
        rechargeList.add(new RechargeBean("5000","2000" ,""));
        rechargeList.add(new RechargeBean("0","0" ,"其他金额"));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        moneyRecycler.setLayoutManager(gridLayoutManager);
        //设置RecyclerView适配器
        RechargeAdapter rechargeAdapter = new RechargeAdapter(this, rechargeList);
        moneyRecycler.setAdapter(rechargeAdapter);

        rechargeAdapter.setOnItemClickListener(new RechargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RechargeBean item, int position) {
                // Clears every select flag before marking the tapped position, so exactly one
                // entry is highlighted after each tap.
                for (int i = 0; i < rechargeList.size(); i++) {
                    rechargeList.get(i).setSelect(0);
                }
                if (rechargeList.size() > 0) {
                    rechargeList.get(position).setSelect(1);
                    selectedRecharge = rechargeList.get(position);
                }
                // Hands the same list back to the adapter so the new select flags are redrawn.
                rechargeAdapter.setRechargeBeans(rechargeList);
                LogUtils.log(item.getRecharge_money()+","+item.getSong_money());
                // Only the custom entry shows the input. Choosing a preset hides it and clears its
                // text, so isInputValid falls back to the preset amount.
                if (!TextUtils.isEmpty(item.getRecharge_other())){
                    customMoneyInput.setVisibility(View.VISIBLE);
                }else {
                    customMoneyInput.setVisibility(View.GONE);
                    customMoneyInput.setText("");
                }
                selectedMoney = item.getRecharge_money();
            }
        });
    }
    private void initView() {
        title = findViewById(R.id.myTitle);
        wxPayButton = findViewById(R.id.wx_pay_button);
        aliPayButton = findViewById(R.id.ali_pay_button);
        customMoneyInput = findViewById(R.id.custom_money_input);
        balanceText = findViewById(R.id.balance_text);
        amountText10 = findViewById(R.id.amount_10);
        amountText30 = findViewById(R.id.amount_30);
        amountText50 = findViewById(R.id.amount_50);
        amountText100 = findViewById(R.id.amount_100);
        amountText200 = findViewById(R.id.amount_200);
        amountText500 = findViewById(R.id.amount_500);
        // Only highlights the 10 view; selectedMoney stays "0" until a click sets it.
        selectAmount( amountText10 );
        title.setLeftImage(R.mipmap.back_white );
        title.setShowLeftImg(true );
        title.setLeftImageOnClick(this);
        title.setTitle( "账户充值" );
        title.setShowRightImg(true );
        title.setRightImg( R.mipmap.news_share );
        title.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built before the check, but it is shown only when a share URL
                // exists.
                ShareDialog2 shareDialog = new ShareDialog2(MoneyAddActivity.this, R.style.MyDialogStyleBottom, "", "账户充值", "账户充值",MyInfoManager.getInstance().getShareUrl(),"0","vip" );
                if (!TextUtils.isEmpty( MyInfoManager.getInstance().getShareUrl())) {
                    shareDialog.show();
                } else {
                    Toast.makeText( MoneyAddActivity.this, "暂无分享数据~", Toast.LENGTH_SHORT ).show();

                }
            }
        });
        wxPayButton.setOnClickListener( this );
        amountText10.setOnClickListener(this);
        amountText30.setOnClickListener(this);
        amountText50.setOnClickListener(this);
        amountText100.setOnClickListener(this);
        amountText200.setOnClickListener(this);
        amountText500.setOnClickListener(this);
        // Tapping the input box itself clears the fixed-amount highlights and resets
        // selectedMoney, so the typed value becomes the only amount.
        customMoneyInput.setOnClickListener(this);
        aliPayButton.setOnClickListener( this );


    }

    /**
     * Resets all six fixed-amount views, then highlights the given one with the theme colours.
     */
    public void selectAmount(TextView textView) {
        resetAmountStyles();
        textView.setTextColor(getResources().getColor(R.color.white_ffffffff));
        textView.setBackgroundColor(getResources().getColor(R.color.theme_b3aad5ff));
    }

    public void resetAmountStyles() {
        // Clearing the custom input here means choosing any fixed amount discards typed text, so
        // isInputValid will use the preset.
        customMoneyInput.setText("");
        amountText10.setTextColor(getResources().getColor(R.color.black_ff101010));
        amountText10.setBackgroundColor(getResources().getColor(R.color.bg_ffeeeeee));
        amountText30.setTextColor(getResources().getColor(R.color.black_ff101010));
        amountText30.setBackgroundColor(getResources().getColor(R.color.bg_ffeeeeee));
        amountText50.setTextColor(getResources().getColor(R.color.black_ff101010));
        amountText50.setBackgroundColor(getResources().getColor(R.color.bg_ffeeeeee));
        amountText100.setTextColor(getResources().getColor(R.color.black_ff101010));
        amountText100.setBackgroundColor(getResources().getColor(R.color.bg_ffeeeeee));
        amountText200.setTextColor(getResources().getColor(R.color.black_ff101010));
        amountText200.setBackgroundColor(getResources().getColor(R.color.bg_ffeeeeee));
        amountText500.setTextColor(getResources().getColor(R.color.black_ff101010));
        amountText500.setBackgroundColor(getResources().getColor(R.color.bg_ffeeeeee));
    }

    @Override
    public void init() {
        super.init();
        initView();
        initData();
        // The Alipay paths in onClick and the payment dialog call permissionChecker, so it has to
        // be created here in init.
        permissionChecker = new PermissionChecker(this);


    }


    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_money_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // A grant needs no action here.
        if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {

        } else if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            Toast.makeText( this, "权限未开启，无法调用支付宝客户端", Toast.LENGTH_SHORT ).show();
        }
    }


    @Override
    public void onClick(View view) {
        // The wxpay path checks that the WeChat app is installed before requesting an order; the
        // amount cases only highlight a view and set selectedMoney.
        switch (view.getId()) {
            case R.id.wx_pay_button:
                payType = "wxpay";
                if (isInputValid()) {
                    boolean isApp = MyApplication.api.isWXAppInstalled();
                    if(!isApp){
                        Toast.makeText(this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    requestPay(payType);
                }
                break;
            case R.id.amount_10:
                selectAmount(amountText10);
                selectedMoney = "10";
                break;
            case R.id.amount_30:
                selectAmount(amountText30);
                selectedMoney = "30";
                break;
            case R.id.amount_50:
                selectAmount(amountText50);
                selectedMoney = "50";
                break;
            case R.id.amount_100:
                selectAmount(amountText100);
                selectedMoney = "100";
                break;
            case R.id.amount_200:
                selectAmount(amountText200);
                selectedMoney = "200";
                break;
            case R.id.amount_500:
                selectAmount(amountText500);
                selectedMoney = "500";
                break;
            case R.id.custom_money_input:
                resetAmountStyles();
                selectedMoney = "0";
                break;
            case R.id.ali_pay_button:
                // The permission request is started when a permission is denied, but validation
                // and the order request still continue in the same click.
                if (permissionChecker.hasDeniedPermission( PermissionsActivity.permissions )) {
                    PermissionsActivity.requestPermissions( this, 1012, PermissionsActivity.permissions );
                }
                payType = "alipay";
                if (isInputValid()) {
                    requestPay(payType);
                }
                break;
            case R.id.left_img:
                myFinish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyInfoManager.getInstance().loadFromPrefs(this);
        // A WeChat result is read from the preferences only when the pay flag is set. A result of
        // 0 gives the success toast and closes the screen, -2 gives the cancel toast, and any
        // other value gives the error toast.
        if (MyInfoManager.getInstance().isPay()) {
            LogUtils.log(MyInfoManager.getInstance().getPayResult());
            int payResult = MyInfoManager.getInstance().getPayResult();
            if (payResult == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                myFinish();
            }else if (payResult == -2){
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();

            }
            // Clearing and saving the flag stops the same result from being shown again on the
            // next restart.
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(this);
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_submit:
                // The dialog reports the chosen type, which then follows the same checks as the
                // two pay buttons: WeChat must be installed, and Alipay may first start a
                // permission request.
                PaymentDialog paymentDialog = new PaymentDialog(MoneyAddActivity.this,new PaymentDialog.OnPaymentSelectedListener() {

                    @Override
                    public void onPaymentSelected(String type) {
                       LogUtils.log(type+"========");
                       // payType is set before isInputValid, which rejects an empty type, and
                       // before the handler reads it to pick the client.
                       payType=type;
                        if ("wxpay".equals(type)) {
                            if (isInputValid()) {
                                boolean isApp = MyApplication.api.isWXAppInstalled();
                                if(!isApp){
                                    Toast.makeText(MoneyAddActivity.this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                requestPay(type);
                            }
                        } else if ("alipay".equals(type)) {
                            if (permissionChecker.hasDeniedPermission( PermissionsActivity.permissions )) {
                                PermissionsActivity.requestPermissions( MoneyAddActivity.this, 1012, PermissionsActivity.permissions );
                            }
                            if (isInputValid()) {
                                requestPay(type);
                            }
                        }
                    }
                });
                paymentDialog.showDialog();
                break;
        }
    }
}
