/*
 * Shows three on/off switches whose states are kept in MyInfoManager as 0/1 values; one of them
 * also turns push messages on or off through the push agent. init reads each stored value into its
 * switch, and every toggle comes back through onCheckedChanged, which writes the new value and,
 * for the message switch, enables or disables the agent. The switches share this single listener,
 * so it tells them apart by view id.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.suke.widget.SwitchButton;
import com.umeng.message.PushAgent;

public class PrivacySetActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.myTitle)
    MyTitle myTitle;
    @BindView(R.id.msg_switch)
    SwitchButton mMsgSwitch;
    @BindView(R.id.search_switch)
    SwitchButton mSearchSwitch;
    @BindView(R.id.t_notify_switch)
    SwitchButton tNotifySwitch;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_privacy_set;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        myTitle.setTitle("隐私设置");
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // Listeners are attached before the stored values are applied, so any change callback that
        // these setChecked calls trigger writes back the same value that was just read.
        mMsgSwitch.setOnCheckedChangeListener(this);
        mSearchSwitch.setOnCheckedChangeListener(this);
        tNotifySwitch.setOnCheckedChangeListener(this);
        // Only 0 counts as off; any other stored number, such as 1 or 2, checks the switch.
        if (MyInfoManager.getInstance().getUmNotify(this) == 0) {
            mMsgSwitch.setChecked(false);
        } else {
            mMsgSwitch.setChecked(true);
        }
        if (MyInfoManager.getInstance().getTuiNotify(this) == 0) {
            tNotifySwitch.setChecked(false);
        } else {
            tNotifySwitch.setChecked(true);
        }
        if (MyInfoManager.getInstance().getSearchNotify(this) == 0) {
            mSearchSwitch.setChecked(false);
        } else {
            mSearchSwitch.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each branch stores 1 when checked and 0 when unchecked, matching the only-0-is-off
        // reading done in init. Ids not listed here fall through without effect.
        switch (view.getId()) {
            case R.id.msg_switch:
                if (isChecked) {
                    MyInfoManager.getInstance().setUmNotify(1, PrivacySetActivity.this);
                    // Besides storing the flag, the message switch changes the push agent's state
                    // right away; null is passed, so no result callback is supplied.
                    PushAgent.getInstance(this).enable(null);
                } else {
                    MyInfoManager.getInstance().setUmNotify(0, PrivacySetActivity.this);
                    PushAgent.getInstance(this).disable(null);

                }
                break;
            case R.id.search_switch:
                if (isChecked) {
                    MyInfoManager.getInstance().setSearchNotify(1, PrivacySetActivity.this);
                } else {
                    MyInfoManager.getInstance().setSearchNotify(0, PrivacySetActivity.this);
                }
                break;
            case R.id.t_notify_switch:
                if (isChecked) {
                    MyInfoManager.getInstance().setTuiNotify(1, PrivacySetActivity.this);
                } else {
                    MyInfoManager.getInstance().setTuiNotify(0, PrivacySetActivity.this);
                }
                break;
        }
    }
}
