/*
 * Withdrawal form: shows the available balance passed in by the caller, checks the typed amount,
 * and submits it to a signed POST endpoint. init reads the "moneyBean" extra and fills the balance
 * line. Clicking submit runs validateInput, which stores the trimmed text in amount and writes any
 * problem into errorText, and only then sends the request. Success parses the reply and posts
 * message 1. The handler toasts the server message and, when the code is 1, returns RESULT_OK and
 * closes the screen.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.moneycenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.bean.MoneyCenterBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面
 */
public class MoneySubActivity extends BaseActivity implements View.OnClickListener, StringResultCallback {

    /**
     * Snapshot of the account data from the starting activity; may be null when the extra is
     * absent, in which case a zero balance is shown and the balance check is skipped.
     */
    private MoneyCenterBean moneyBean;

    private MyTitle title;
    private TextView balanceText;
    private TextView errorText;
    private EditText amountEdit;
    private Button submitButton;


    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_money_sub;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        initView();
        moneyBean = (MoneyCenterBean) getIntent().getSerializableExtra("moneyBean");
        if (moneyBean != null) {
            balanceText.setText("您当前账户可提现金额为" + moneyBean.getData().getAccount_balance());
        } else {
            balanceText.setText("您当前账户可提现金额为0");
        }
    }

    private void initView() {
        balanceText = (TextView) findViewById(R.id.account_balance);
        amountEdit = (EditText) findViewById(R.id.amount);
        submitButton = (Button) findViewById(R.id.submit);
        errorText = (TextView) findViewById(R.id.tip);
        submitButton.setOnClickListener(this);
        title = (MyTitle) findViewById(R.id.money_sub_title);
        title.setSearchVisible(false);
        title.setLeftImageOnClick(this);
        title.setTitle("账户提现");
        title.setLeftImage(R.mipmap.tv_head_back);
        title.setShowLeftImg(true);
    }

    /*
       检验填写数据的合法性
       */
    String amount;

    /**
     * Checks in order: empty text, unparsable number, more than getSheng_balance(), not above 0,
     * below 1.04. The first failing check sets its message and returns false. For example, "0.5"
     * with a balance of 10 passes the first four checks and fails the minimum with
     * amount_least_tip.
     */
    private boolean validateInput() {
        // Stored in a field because onClick builds the request from it right after this method
        // returns true.
        amount = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("金额不能为空");
            return false;
        }
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("填写错误");
            return false;
        }
        if (moneyBean != null && !moneyBean.equals("")) {
            if (Double.parseDouble(amount) > moneyBean.getData().getSheng_balance()) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("账户余额不足");
                return false;
            }
        }
        if(Double.parseDouble(amount)<=0){
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("填写错误");
            return false;
        }
        if (Double.parseDouble(amount) < 1.04) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.amount_least_tip);
            return false;
        }
        return true;

    }

    MoneyCenterBean withdrawResult;

    /**
     * A failed request is only logged; no message is posted, so the form stays open with no
     * feedback.
     */
    @Override
    public void Error(Throwable ex) {
        LogUtils.e(ex.toString());
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        withdrawResult = GsonUtils.fromJson(result, MoneyCenterBean.class);
        handler.sendEmptyMessage(1);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The server's message is shown whether the withdrawal succeeded or not; only code
                // 1 ends the screen.
                Toast.makeText(MoneySubActivity.this, withdrawResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                if (withdrawResult.getError() == 1) {
                    // Lets the starting activity know a withdrawal went through.
                    setResult(RESULT_OK);
                    myFinish();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                myFinish();
                break;
            case R.id.submit:
                if (validateInput()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", MyInfoManager.getInstance().getAppUserId());
                    // Sends the trimmed text exactly as typed, not the parsed number.
                    params.put("money", amount);
                    HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/account/WxTiXian", this);
                }

                break;
        }
    }
}
