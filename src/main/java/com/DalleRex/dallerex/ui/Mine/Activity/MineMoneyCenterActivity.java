/*
 * Shows the user's account balance and points, and links to cash, recharge and detail screens.
 * init builds the views, shows a loading indicator and posts a signed request whose response comes
 * back through Success or Error. Those callbacks only store results in moneyCenterBean and Error
 * and send a message code (1 success, 2 failure) to mhandler, which dismisses the loading
 * indicator and updates the views or shows a toast. A child screen that returns RESULT_OK triggers
 * the same request again, so the amounts refresh after a change.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyAddActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyChangeActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyListActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyPointDetailActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneySubActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneySubListActivity;
import com.DalleRex.dallerex.ui.Mine.bean.MoneyCenterBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.HashMap;

public class MineMoneyCenterActivity extends BaseActivity implements StringResultCallback, View.OnClickListener {
    private MyTitle mTitle;
    private TextView tvPayPrice, tvPayPoints;
    private MoneyCenterBean moneyCenterBean;
    MineListItemLinearLayout itemCash, itemRecharge, itemCashDetail, itemRecharDetail, itemRechargeInvite, itemScoreDetail;
    /**
     * Last parsed server status, shared between Success and the handler; the handler's failure
     * branch uses its message text when present.
     */
    Result Error;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_money_center;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so view
     * updates run there whichever thread calls Success or Error.
     */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch, so the loading indicator closes for every message code,
            // including unknown ones.
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1:
                    // The null check keeps the handler from touching the views when no account
                    // data has been parsed yet.
                    if (moneyCenterBean != null) {
                        tvPayPrice.setText("￥" + moneyCenterBean.getData().getSheng_balance());
                        tvPayPoints.setText("" + moneyCenterBean.getData().getAccount_points());
                    }
                    break;
                case 2:
                    // Uses the server's own error text when it exists; a network failure or a
                    // parse exception leaves Error null, so the fixed network message is shown
                    // instead.
                    if (Error != null && !TextUtils.isEmpty(Error.getErrorMsg())) {
                        Toast.makeText(MineMoneyCenterActivity.this, Error.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(MineMoneyCenterActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

                    break;
                default:
                    break;
            }

        }

    };

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        mTitle = (MyTitle) findViewById(R.id.mine_money_center_title);
        initView();
        // The loading indicator shown here is closed only by mhandler, so every path of the
        // request must end in a message.
        UiUtils.showLoading(this);
        initData();
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        // The request identifies the account only by the user id held in MyInfoManager.
        params.put("user_id", MyInfoManager.getInstance().getUserId());
        HttpUtils.postSigned(params, "https://www.app-server.example/index.php?r=api/version2/account/AccountCenter",
                this);
    }


    private void initView() {
        ActivityUtils.addActivity(this);
        mTitle.setLeftImage(R.drawable.back_white);
        mTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        mTitle.setShowLeftImg(true);
        mTitle.setTitle("账户中心");

        tvPayPrice = (TextView) findViewById(R.id.tv_pay_price);
        tvPayPoints = (TextView) findViewById(R.id.tv_pay_points);
        itemCash = (MineListItemLinearLayout) findViewById(R.id.item_cash);
        itemCash.setOnClickListener(this);
        itemRecharge = (MineListItemLinearLayout) findViewById(R.id.item_recharge);
        itemRecharge.setOnClickListener(this);
        itemCashDetail = (MineListItemLinearLayout) findViewById(R.id.item_cash_detail);
        itemCashDetail.setOnClickListener(this);
        itemRecharDetail = (MineListItemLinearLayout) findViewById(R.id.item_recharge_detail);
        itemRecharDetail.setOnClickListener(this);
        itemRechargeInvite = (MineListItemLinearLayout) findViewById(R.id.item_recharge_invite);
        itemRechargeInvite.setOnClickListener(this);
        itemScoreDetail = (MineListItemLinearLayout) findViewById(R.id.item_score_detail);
        itemScoreDetail.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a RESULT_OK from any of the three screens opened for
        // result (10101, 10102, 10103) reloads the balance.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result messages so the handler does not update views or show toasts after
        // the activity is gone.
        mhandler.removeCallbacksAndMessages(null);
    }



    @Override
    public void Error(Throwable ex) {
        LogUtils.e(ex.toString());
        // Network failures go through code 2 with whatever Error holds from an earlier response;
        // on the first load it is still null, so the generic toast shows.
        mhandler.sendEmptyMessage(2);
    }

    @Override
    public void Success(String result) {

        LogUtils.e(result);
        try {
            // The response is parsed twice: first as the generic Result to read its status, then
            // as MoneyCenterBean only when that status says success.
            Error = GsonUtils.fromJson(result, Result.class);
            // A status value of 1 means success here; any other value, or an unparsable body, is
            // sent to the failure branch.
            if (Error != null && Error.getError() == 1) {
                moneyCenterBean = GsonUtils.fromJson(result, MoneyCenterBean.class);
                mhandler.sendEmptyMessage(1);
            } else {
                mhandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            // Clearing Error makes the handler fall back to the fixed network message rather than
            // show text from an earlier response.
            Error = null;
            mhandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onClick(View v) {
        // moneyCenterBean is still null if no account response has succeeded yet, and the child
        // screens then receive a null bean.
        Bundle b = new Bundle();
        b.putSerializable("moneyBean", moneyCenterBean);
        switch (v.getId()) {

            // Cash, cash detail and recharge open for result so they can trigger a refresh; the
            // two list screens open normally and never do.
            case R.id.item_cash:
                ActivityUtils.launchActivityForResult(MineMoneyCenterActivity.this, MoneyAddActivity.class,b, 10102);
                break;
            case R.id.item_cash_detail:
                ActivityUtils.launchActivityForResult(MineMoneyCenterActivity.this, MoneyChangeActivity.class,b, 10101);
                break;
            case R.id.item_recharge_detail:
                ActivityUtils.launchActivity(MineMoneyCenterActivity.this, MoneyListActivity.class);
                break;
            case R.id.item_score_detail:
                ActivityUtils.launchActivity(MineMoneyCenterActivity.this, MoneyPointDetailActivity.class);
                break;
            case R.id.item_recharge:
                ActivityUtils.launchActivityForResult(MineMoneyCenterActivity.this, MoneySubActivity.class, b, 10103);
                break;
            case R.id.item_recharge_invite:
                ActivityUtils.launchActivity(MineMoneyCenterActivity.this, MoneySubListActivity.class);
                break;
        }

    }
}
