/*
 * Generic one-field editor: the launching intent gives a field label in "type" and the current
 * text in "content". The title reads "修改" plus that label, the text box is filled from content or
 * shows a hint, and "保存" in the title bar returns the trimmed text. The result comes back as the
 * "value" extra with RESULT_OK. Only the "姓名" label rejects an empty value, and the "个人介绍" label
 * gets a taller box.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.edit_info_title)
    MyTitle mEditInfoTitle;
    @BindView(R.id.edit_info_et)
    EditText mEditInfoEt;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_info;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    private void initView() {
        Intent intent = getIntent();
        // Final because the save listener captures it. The label decides the title, the hint, the
        // box height and whether empty input is allowed.
        final String type = intent.getStringExtra("type");
        String content = intent.getStringExtra("content");

        mEditInfoTitle.setTitle("修改" + type);
        mEditInfoTitle.setLeftImage(R.mipmap.icon_back_white);
        mEditInfoTitle.setShowLeftImg(true);
        mEditInfoTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        mEditInfoTitle.setRightText("保存");
        mEditInfoTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitValue(type);
            }
        });

        // Existing text is shown for editing; with none, the hint asks for the field by its label.
        if (!TextUtils.isEmpty(content)){
            mEditInfoEt.setText(content);
        }else {
            mEditInfoEt.setHint("请输入" + type);
        }

        if (type.equals("个人介绍")){
            // Turns 200dp into pixels so the introduction box keeps the same physical height on
            // any screen density.
            mEditInfoEt.setHeight(ActivityUtils.dip2px(this, 200));
        }

        // Places the cursor at the end of the prefilled text.
        mEditInfoEt.setSelection(content.length());
    }

    private void submitValue(String type) {
        String value = mEditInfoEt.getText().toString().trim();

        // Only the name field refuses empty input; every other label may return an empty string.
        if (type.equals("姓名")){
            if (TextUtils.isEmpty(value)){
                Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        
        // The caller reads the edited text from the "value" extra of this result.
        Intent intent = new Intent();
        intent.putExtra("value", value);
        setResult(RESULT_OK, intent);
        myFinish();
    }

    @Override
    public void init() {
        super.init();
        initView();
    }
}
