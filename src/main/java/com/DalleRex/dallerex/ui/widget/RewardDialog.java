/*
 * Shows a dialog where the user picks or types a tip amount and pays it to another user through
 * WeChat Pay. Preset chips and the text field both write the shared amount field. A chip tap sets
 * a fixed value and clears the field, and tapping the empty field sets it to 0. Submit runs
 * validateAmount, which lets typed text override the chip. A valid submit with WeChat installed
 * posts the amount to the server, and the handler either starts the WeChat payment with the
 * returned sign data or shows the error.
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

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.bean.WxPayMoneyBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.PayUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.HashMap;
import java.util.Map;

public class RewardDialog extends Dialog implements View.OnClickListener {

    /**
     * These views are looked up in onCreate, so they are null until the dialog is first shown;
     * resetAmountViews and selectAmountView must not run before that.
     */
    TextView amount1View,amount5View,amount10View,amount15View,amount20View,amount50View;
    Button submitButton;
    EditText amountInput;
    Activity activity;
    /**
     * Starts at 1, so submitting without any tap or typed text sends 1.
     */
    double amount = 1;
    String payTypeId;
    String toUserId;
    String contentType;
    public RewardDialog(Activity activity,String payTypeId,String toUserId,String contentType) {
        super(activity, R.style.DialogFullscreen);
        this.activity = activity;
        this.payTypeId = payTypeId;
        this.toUserId = toUserId;
        this.contentType = contentType;
    }

    /**
     * Valid non-empty typed text always wins over the preset and overwrites amount. With amount 0 and no
     * text, the submit is refused. A typed value below 1, such as 0.5, is refused too.
     */
    private boolean validateAmount(){
        String inputText = amountInput.getText().toString().trim();
        if(amount == 0 && TextUtils.isEmpty(inputText)){
            Toast.makeText(activity,"打赏金额不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!TextUtils.isEmpty(inputText)){
            double typedAmount;
            try {
                typedAmount = Double.parseDouble(inputText);
            } catch (NumberFormatException e) {
                Toast.makeText(activity,"请输入正确的金额",Toast.LENGTH_SHORT).show();
                return false;
            }
            if(typedAmount < 1){
                Toast.makeText(activity,"最低金额不能少于1元",Toast.LENGTH_SHORT).show();
                return false;
            }
            amount = typedAmount;
        }
        return true;
    }

    WxPayMoneyBean.PayData payData;
    /**
     * Bound to the looper of the thread that constructs the dialog, so network callbacks are
     * handed back to that thread. Code 1 starts payment, code 2 carries a server message in obj,
     * and code 3 marks a transport failure.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // payData is written by the network callback before message 1 is sent, so it
                    // is already set when this runs.
                    PayUtils.startWxPay(payData);
                    break;
                case 2:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(activity,errorMsg,Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(activity,"网络错误，请稍后重试",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    private void requestReward(){
        Map<String, String> paramMap = new HashMap<>();

        paramMap.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Concatenating a double gives its decimal form; for example, amount 5 is sent as "5.0"
        // and a typed 12.5 as "12.5".
        paramMap.put("pay_money",  amount+"");
        paramMap.put("pay_typeid", payTypeId);

        // Content of type "video" gets one type code and every other content type gets the other.
        if(contentType.equals("video")){
            paramMap.put("type", "15");
        }else{
            paramMap.put("type", "6");
        }

        paramMap.put("to_pay_userid", toUserId);


        HttpUtils.postSigned(paramMap, "https://www.beautyapp.example/index.php?r=api/version2/wxpay/reward", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.toString());
                handler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                Result result = (Result) GsonUtils.fromJson(res, Result.class);
                // Only when error equals 1 is the body parsed again as WxPayMoneyBean to get the
                // sign data; any other value sends the server message as code 2.
                if (result.getError() == 1) {
                    WxPayMoneyBean wxPayMoneyBean = (WxPayMoneyBean) GsonUtils.fromJson(res, WxPayMoneyBean.class);
                     payData = wxPayMoneyBean.getData().getSign();
                    handler.sendEmptyMessage(1);
                }else {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = result.getErrorMsg();
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void selectAmountView(TextView textView){
        // Resetting first leaves exactly one chip looking selected and erases any typed amount.
        resetAmountViews();
        textView.setTextColor(activity.getResources().getColor(R.color.escort_color_main));
        textView.setBackgroundResource(R.drawable.bg_amount_selected);
    }

    public void resetAmountViews(){
        // Clearing the text makes a chip tap override earlier typed input, since validateAmount
        // prefers non-empty text.
        amountInput.setText("");
        amount1View.setTextColor(activity.getResources().getColor(R.color.dina_text_disable));
        amount1View.setBackgroundResource(R.drawable.bg_amount);

        amount5View.setTextColor(activity.getResources().getColor(R.color.dina_text_disable));
        amount5View.setBackgroundResource(R.drawable.bg_amount);

        amount50View.setTextColor(activity.getResources().getColor(R.color.dina_text_disable));
        amount50View.setBackgroundResource(R.drawable.bg_amount);

        amount10View.setTextColor(activity.getResources().getColor(R.color.dina_text_disable));
        amount10View.setBackgroundResource(R.drawable.bg_amount);

        amount20View.setTextColor(activity.getResources().getColor(R.color.dina_text_disable));
        amount20View.setBackgroundResource(R.drawable.bg_amount);

        amount15View.setTextColor(activity.getResources().getColor(R.color.dina_text_disable));
        amount15View.setBackgroundResource(R.drawable.bg_amount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reward_amount_1:
                selectAmountView(amount1View);
                amount = 1;
                break;
            case R.id.reward_amount_5:
                selectAmountView(amount5View);
                amount = 5;
                break;
            case R.id.reward_amount_10:
                selectAmountView(amount10View);
                amount = 10;
                break;
            case R.id.reward_amount_15:
                selectAmountView(amount15View);
                amount =15;
                break;
            case R.id.reward_amount_20:
                selectAmountView(amount20View);
                amount = 20;
                break;
            case R.id.reward_amount_50:
                selectAmountView(amount50View);
                amount = 50;
                break;
            // Tapping the empty input drops the preset. Submitting with the field still empty is then
            // refused instead of reusing the last chip.
            case R.id.body_input_amount:
               if (TextUtils.isEmpty(amountInput.getText())) {
                   resetAmountViews();
                   amount = 0;
               }
               break;
            case R.id.reward_submit_button:
                // Validation runs first and may overwrite amount with the typed value even when
                // the WeChat check then blocks the request.
                if(validateAmount()){
                    if(!MyApplication.wxApi.isWXAppInstalled()){
                        Toast.makeText(activity,"您当前未安装微信",Toast.LENGTH_SHORT).show();
                    }else{
                        requestReward();
                    }

                }
               break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        amount1View = (TextView) findViewById(R.id.reward_amount_1);
        amount5View = (TextView) findViewById(R.id.reward_amount_5);
        amount10View = (TextView) findViewById(R.id.reward_amount_10);
        amount15View = (TextView) findViewById(R.id.reward_amount_15);
        amount20View = (TextView) findViewById(R.id.reward_amount_20);
        amount50View = (TextView) findViewById(R.id.reward_amount_50);
        submitButton = (Button) findViewById(R.id.reward_submit_button);
        amountInput = (EditText) findViewById(R.id.body_input_amount);
        Window dialogWindow = this.getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参值

        // The dialog takes 80 percent of the display width; for example, a 1080 px wide display
        // gives 864 px.
        p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);
        submitButton.setOnClickListener(this);
        amount1View.setOnClickListener(this);
        amount5View.setOnClickListener(this);
        amount10View.setOnClickListener(this);
        amount15View.setOnClickListener(this);
        amount20View.setOnClickListener(this);
        amount50View.setOnClickListener(this);
        // The input shares the click listener so that tapping it can drop the preset, as handled
        // in onClick.
        amountInput.setOnClickListener(this);
        this.setCancelable(true);
    }
}
