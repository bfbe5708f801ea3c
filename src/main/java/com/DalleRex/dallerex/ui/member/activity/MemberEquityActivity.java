/*
 * Sets its layout and enables slide-back; init does nothing beyond the base class's own init, so
 * no data is loaded.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.os.Bundle;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;

public class MemberEquityActivity extends BaseActivity {
    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_member_equity;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();

    }
}
