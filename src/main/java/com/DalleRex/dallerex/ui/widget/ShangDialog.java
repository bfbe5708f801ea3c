/*
 * Lets the user pick a reward amount, either from six preset buttons or as a typed value, and then
 * starts a WeChat payment for it. Clicks set mMoney and move the highlight. The pay button runs
 * checkInput, checks that WeChat is installed and calls loadData, which posts the amount, room id,
 * payee and reward type to the server. The HTTP callback parses the reply, stores the signed order
 * in mPayData and signals mHandler, which either launches PayMoneyUtils.wxPay or toasts the
 * server's error message.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.interfaces.IHttpState;
import com.DalleRex.dallerex.ui.Mine.bean.WxPayMoneyBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.PayMoneyUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.HashMap;
import java.util.Map;

public class ShangDialog extends Dialog implements View.OnClickListener {
    Activity mContext;
    TextView mMoney1, mMoney5, mMoney50, mMoney10, mMoney20, mMoney15;
    /**
     * Holds the currently chosen amount in yuan. It starts at 1, so paying without touching a
     * preset sends 1, and a value of 0 means the typed amount must be used.
     */
    double mMoney = 1;
    Button mShangBtn;
    String mRoomId;
    EditText mOtherMoney;
    private WxPayMoneyBean.PayData mPayData;
    String mPayId;//被打赏人id
    String mType; //区分视频打赏

    public ShangDialog(Activity context, String roomId, String payId,String type) {
        super(context, R.style.input_dialog);
        this.mContext = context;
        mRoomId = roomId;
        mPayId = payId;
        mType=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.shang_dialog_layout);

        mMoney1 = (TextView) findViewById(R.id.money_1);
        mMoney5 = (TextView) findViewById(R.id.money_5);
        mMoney10 = (TextView) findViewById(R.id.money_10);
        mMoney15 = (TextView) findViewById(R.id.money_15);
        mMoney20 = (TextView) findViewById(R.id.money_20);
        mMoney50 = (TextView) findViewById(R.id.money_50);
        mShangBtn = (Button) findViewById(R.id.shang_btn);
        mOtherMoney = (EditText) findViewById(R.id.other_money);

        Window dialogWindow = getWindow();
        WindowManager manager = mContext.getWindowManager();
        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog width is 80% of the display width, truncated to an int; for example, a
        // 1080-pixel-wide screen gives 864.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);

        mShangBtn.setOnClickListener(this);

        mMoney1.setOnClickListener(this);
        mMoney5.setOnClickListener(this);
        mMoney10.setOnClickListener(this);
        mMoney15.setOnClickListener(this);
        mMoney20.setOnClickListener(this);
        mMoney50.setOnClickListener(this);
        mOtherMoney.setOnClickListener(this);
        setCancelable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_1:
                initSelect(mMoney1);
                mMoney = 1;
                break;
            case R.id.money_10:
                initSelect(mMoney10);
                mMoney = 10;
                break;
            case R.id.money_15:
                initSelect(mMoney15);
                mMoney = 15;
                break;
            case R.id.money_20:
                initSelect(mMoney20);
                mMoney = 20;
                break;
            case R.id.money_5:
                initSelect(mMoney5);
                mMoney = 5;
                break;
            case R.id.money_50:
                initSelect(mMoney50);
                mMoney = 50;
                break;
            // Choosing the custom field clears every preset highlight and the typed text, and
            // setting 0 makes checkInput insist on a typed value.
            case R.id.other_money:
                initTv();
                mMoney = 0;
                break;
            case R.id.shang_btn:
                if (checkInput()) {
                    // WeChat is checked first, so no order is requested from the server when the
                    // app is not installed.
                    if (!MyApplication.mIWXAPI.isWXAppInstalled()) {
                        Toast.makeText(mContext, "您当前未安装微信", Toast.LENGTH_SHORT).show();
                    } else {
                        //调用微信支付接口
                        loadData();
                    }
                }
                break;
        }
    }

    /**
     * Returns true when an amount can be sent, and may replace mMoney along the way. Any non-empty
     * typed text overrides a preset: typing 8 after picking 5 sends 8. Typing 0.5 parses to 0.5,
     * fails the 1-yuan minimum, shows a toast and returns false.
     */
    private boolean checkInput() {
        boolean success = false;
        String otherMoney = mOtherMoney.getText().toString().trim();
        if (mMoney == 0 && TextUtils.isEmpty(otherMoney)) {
            Toast.makeText(mContext, "打赏金额不能为空", Toast.LENGTH_SHORT).show();
            return success;
        } else if (!TextUtils.isEmpty(otherMoney)) {
            mMoney = Double.parseDouble(otherMoney);
            if (mMoney < 1) {
                Toast.makeText(mContext, "最低金额不能少于1元", Toast.LENGTH_SHORT).show();
                return success;
            }
        }
        success = true;
        return success;
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the dialog. The HTTP callback hands its results here, so the toast and the payment
     * launch run on that thread. A what of 1 means an order is ready, and a what of 2 carries an
     * error text in obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Reads mPayData, which Success assigns before it sends this message.
                    PayMoneyUtils.wxPay(mPayData);
                    break;
                case 2:
                    String msg1= (String) msg.obj;
                    Toast.makeText(mContext, msg1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Concatenating a double keeps its decimal part, so a preset of 10 is sent as "10.0" and a
        // typed 12.5 as "12.5".
        map.put("pay_money", mMoney + "");
        map.put("pay_typeid", mRoomId);
        // The type code depends only on mType: "video" sends 15 and any other value sends 6.
        if (mType.equals("video")){
            map.put("type", "15");
        }else {
            map.put("type", "6");
        }
        map.put("to_pay_userid",mPayId);
        HttpUtils.Post(map, "https://app.example/index.php?r=api/version2/wxpay/reward", new IHttpState() {

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                Result result1 = GsonUtils.toObj(result, Result.class);
                // Here an error field of 1 is the success case. The same body is then parsed again
                // as WxPayMoneyBean to reach the signed payment data.
                if (result1.getError() == 1) {
                    WxPayMoneyBean moneyBean = GsonUtils.toObj(result, WxPayMoneyBean.class);
                    mPayData = moneyBean.getData().getSign();
                    mHandler.sendEmptyMessage(1);
                } else {
                    // Any other error code sends the server's message text as a what-2 message,
                    // which is shown as a toast.
                    Message message=new Message();
                    message.what=2;
                    message.obj=result1.getErrorMsg();
                    mHandler.sendMessage(message);


                }

            }

            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.toString());
                mHandler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Resets all six presets to white text on the unselected background and empties the typed
     * amount, leaving nothing highlighted.
     */
    public void initTv() {
        mOtherMoney.setText("");

        mMoney1.setTextColor(mContext.getResources().getColor(R.color.white));
        mMoney1.setBackgroundResource(R.drawable.select_like_bg);

        mMoney5.setTextColor(mContext.getResources().getColor(R.color.white));
        mMoney5.setBackgroundResource(R.drawable.select_like_bg);

        mMoney50.setTextColor(mContext.getResources().getColor(R.color.white));
        mMoney50.setBackgroundResource(R.drawable.select_like_bg);

        mMoney10.setTextColor(mContext.getResources().getColor(R.color.white));
        mMoney10.setBackgroundResource(R.drawable.select_like_bg);

        mMoney20.setTextColor(mContext.getResources().getColor(R.color.white));
        mMoney20.setBackgroundResource(R.drawable.select_like_bg);

        mMoney15.setTextColor(mContext.getResources().getColor(R.color.white));
        mMoney15.setBackgroundResource(R.drawable.select_like_bg);
    }

    /**
     * Clears every preset first, so after each call exactly one preset shows orange text on the
     * selected background.
     */
    public void initSelect(TextView view) {
        initTv();
        view.setTextColor(mContext.getResources().getColor(R.color.orange));
        view.setBackgroundResource(R.drawable.select_shang_bg);
    }
}
