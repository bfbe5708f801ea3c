/*
 * Screen that task code 4 opens from the check-in page; it uses the activity_find layout with
 * slide-back enabled and adds nothing to the base setup.
 */
package com.DalleRex.dallerex.ui.checkin;

import android.os.Bundle;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;

/**
 * 发现页
 */
public class FindActivity extends BaseActivity {

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_find;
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
