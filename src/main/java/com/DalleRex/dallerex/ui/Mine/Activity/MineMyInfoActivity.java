/*
 * Sets up a settings screen with an info label and a switch. Tapping the label shows a one-button
 * alert explaining the free follow-up question feature. The switch starts checked every time the
 * screen opens, and its changes are only logged; nothing here stores or sends them.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bigkoo.alertview.AlertView;
import com.gyf.barlibrary.ImmersionBar;
import com.suke.widget.SwitchButton;

public class MineMyInfoActivity extends BaseActivity {
    TextView mineAboutZhuiJiaPay;
    SwitchButton sb;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_pay_and_shield;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        mineAboutZhuiJiaPay = findViewById(R.id.mine_about_info_pay);
        // The alert has one dismiss button and no listener, so closing it has no further effect.
        mineAboutZhuiJiaPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertView(null,"\n\n你回答一个问题后，提问者可以免费向你追问\n开启免费追问，进一步增加您与提问者的交流机会，使问答体验更加完整", null, new String[]{"我知道了"}, null, MineMyInfoActivity.this, AlertView.Style.Alert, null).show();
            }
        });


        sb=findViewById(R.id.sb);
        // The switch is set checked on every open, so it does not reflect any saved state.
        sb.setChecked(true);
        sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Toggling is only logged.
                LogUtils.e(isChecked);
            }
        });
    }
}
