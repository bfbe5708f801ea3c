/*
 * Exchanges account balance for points. init reads the balance from the moneyBean extra and
 * derives the most points that can be exchanged; validateInput checks the typed value against that
 * limit; onClick then posts the exchange request with this activity as the callback. Success
 * parses the reply into resultBean and signals the handler, which toasts the server message and,
 * when the error value is 1, returns the exchanged points as the money extra with RESULT_OK.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.moneycenter;

import android.content.Intent;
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

public class MoneyChangeActivity extends BaseActivity implements View.OnClickListener, StringResultCallback {


    private MoneyCenterBean moneyBean;
    private MyTitle title;
    private TextView balanceText;
    private EditText pointsInput;
    private Button exchangeButton;
    private TextView hintText;
    MoneyCenterBean resultBean;
    String inputPoints;
    /**
     * The maximum points the balance allows, set in init; it stays 0 when no moneyBean extra is
     * present, so any positive input then fails the balance check.
     */
    int points;
    int exchangePoints;


    /**
     * points holds the maximum that can be exchanged. After validation passes, the
     * requested amount is kept in exchangePoints, so a later attempt is checked against the maximum.
     */
    private boolean validateInput() {
        inputPoints = pointsInput.getText().toString().trim();
        if (TextUtils.isEmpty( inputPoints )) {
            hintText.setVisibility( View.VISIBLE );
            hintText.setText( "积分不能为空" );
            return false;
        }
        int surplusPoints;
        try {
            surplusPoints = Integer.parseInt( inputPoints );
        } catch (NumberFormatException e) {
            hintText.setVisibility( View.VISIBLE );
            hintText.setText( "填写错误" );
            return false;
        }
        // Rejects 0, 1 and negatives, so the smallest accepted value is 2; for example, "1" shows
        // the points_low string.
        if (surplusPoints <= 1) {
            hintText.setVisibility( View.VISIBLE );
            hintText.setText( R.string.points_low );
            return false;
        }
        // For example, with a limit of 125, an input of 200 shows the insufficient-balance hint.
        if (surplusPoints > points) {
            hintText.setVisibility( View.VISIBLE );
            hintText.setText( "账户兑换余额不足" );
            return false;
        }
        if (surplusPoints <= 0) {
            hintText.setVisibility( View.VISIBLE );
            hintText.setText( "填写错误" );
            return false;
        }
        exchangePoints = surplusPoints;
        return true;
    }

    private void initView() {
        balanceText = findViewById( R.id.money_surplus_tx );
        pointsInput = findViewById( R.id.edit_surplus_points );
        exchangeButton = findViewById( R.id.btn_points_change );
        hintText = findViewById( R.id.tv_points_low_hint );
        exchangeButton.setOnClickListener( this );
        title = findViewById( R.id.MoneyCenterTitle );
        title.setSearchVisible( false );
        title.setLeftImageOnClick( this );
        title.setTitle( "积分兑换" );
        title.setLeftImage(R.mipmap.back_white );
        title.setShowLeftImg(true );
    }

    @Override
    public void Error(Throwable ex) {
        // A failed request is only logged; no hint or toast is shown.
        LogUtils.log( ex.toString() );
    }

    @Override
    public void Success(String result) {
        LogUtils.log( result );
        resultBean = GsonUtils.fromJson( result, MoneyCenterBean.class );
        // The parsed reply goes to the handler, which shows its message and decides whether to
        // finish.
        handler.sendEmptyMessage( 1 );
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            if (msg.what == 1) {
                Toast.makeText( MoneyChangeActivity.this, resultBean.getErrorMsg(), Toast.LENGTH_SHORT ).show();
                // The server message is toasted whatever the outcome; only an error value of 1
                // returns a result and closes the screen.
                if (resultBean.getError() == 1) {
                    Intent intent = new Intent();
                    // Passes back the points value checked by validateInput, not a figure from the
                    // server reply.
                    intent.putExtra("money",exchangePoints);
                    setResult(RESULT_OK,intent);
                    myFinish();
                }
            }
        }
    };

    @Override
    public void init() {
        super.init();
        initView();
        moneyBean = ( MoneyCenterBean ) getIntent().getSerializableExtra( "moneyBean" );
        if (moneyBean != null) {
            double sheng_balance = moneyBean.getData().getSheng_balance();
            // Each unit of balance gives 10 points, truncated: 12.5 gives 125, and 3.99 gives 39.
            points = ( int ) (sheng_balance * 10);
            balanceText.setText( "您当前账户可用余额为" + sheng_balance + "元，最多可兑换" + points + "积分" );
        } else {
            balanceText.setText( "您当前账户可用余额为0元，最多可兑换0积分" );
        }
    }


    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_money_change;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                myFinish();
                break;
            case R.id.btn_points_change:
                // A failed check leaves the hint text visible and sends no request.
                if (!validateInput()) return;
                Map<String, String> map = new HashMap<>();
                map.put( "user_id", MyInfoManager.getInstance().getAppUserId() );
                map.put( "points", exchangePoints + "" );
                HttpUtils.postSigned( map, "https://www.shop.example/index.php?r=api/version2/account/JifenChong", this );
                break;
        }
    }
}
