/*
 * Lets the user view a group's name or announcement and, when the intent marks them as a manager,
 * edit it, send it to the server and return the saved text to the caller. init reads the intent
 * extras "type", "id", "value" and "isManager", then initView sets the title, hint, length limit
 * and editability, and setListener wires the back and save actions. Save checks the trimmed text
 * and calls editGroup, whose network callback stores the parsed Result and posts a code to the
 * handler. The handler dismisses the loading dialog, shows a toast and, on success, finishes with
 * RESULT_OK. The fields type, value and result are shared by the listeners, the callback and the
 * handler.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class GroupInfoUpdateActivity extends BaseActivity {

    @BindView(R.id.update_title)
    MyTitle mUpdateTitle;
    @BindView(R.id.update_hint)
    TextView mUpdateHint;
    @BindView(R.id.update_et)
    EditText mUpdateEt;
    /**
     * "name" selects group-name mode; any other value, including a different string, selects
     * announcement mode in both initView and editGroup.
     */
    String type;
    String groupId;
    /**
     * Holds the text shown on open, used to detect "unchanged" input, and is replaced by the new
     * text only after the server accepts it.
     */
    String value;
    /**
     * Last parsed response, written by the network callback and read by handler case 2 for its
     * error message.
     */
    Result result;
    /**
     * Defaults to false when the extra is absent, which leaves the field read-only.
     */
    boolean isManager;

    private InputMethodManager inputMethodManager;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_info_update;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        Intent i = getIntent();
        type = i.getStringExtra("type");
        groupId = i.getStringExtra("id");
        value = i.getStringExtra("value");
        isManager = i.getBooleanExtra("isManager",false);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        initView();
        setListener();
    }

    private void initView() {
        if (type.equals("name")) {
            mUpdateTitle.setTitle(isManager?"修改群名称":"群名称");
            mUpdateHint.setText("群名称(不超过15个字)");
            // The filter is installed before setText, so the initial value is also cut to 15
            // characters when shown.
            mUpdateEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else {
            mUpdateTitle.setTitle(isManager?"修改群公告":"群公告");
            mUpdateHint.setText("群公告(不超过150个字)");
            mUpdateEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        }

        // An empty or missing value shows the placeholder "暂无" as a hint in the blank field.
        mUpdateEt.setText(value);
        mUpdateEt.setHint("暂无");
        // Non-managers get a field that cannot be clicked, focused or edited, so they only read
        // the current text.
        mUpdateEt.setClickable(isManager);
        // Puts the cursor after the loaded text so editing continues at the end.
        mUpdateEt.setSelection(mUpdateEt.getText().toString().length());
        mUpdateEt.setEnabled(isManager);
        mUpdateEt.setFocusable(isManager);

        mUpdateTitle.setShowLeftImg(true);
        mUpdateTitle.setLeftImage(R.mipmap.back_image);
        mUpdateTitle.setRightText("保存");
    }

    private void setListener() {
        mUpdateTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(mUpdateEt.getWindowToken(), 0); //强制隐藏键盘
                myFinish();
            }
        });

        mUpdateTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(mUpdateEt.getWindowToken(), 0); //强制隐藏键盘

                // Trimming makes whitespace-only input count as empty; with value "Team", typing "
                // Team " trims to "Team" and shows the unchanged toast, so no request is sent.
                String newValue = mUpdateEt.getText().toString().trim();

                if (TextUtils.isEmpty(newValue)) {
                    Toast.makeText(GroupInfoUpdateActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
                } else if (newValue.equals(value)) {
                    Toast.makeText(GroupInfoUpdateActivity.this, "当前内容未修改", Toast.LENGTH_SHORT).show();
                } else {
                    editGroup(newValue);
                }
            }
        });
    }

    /**
     * Codes: 1 saved, 2 rejected by the server, -1 request failure. Case 2 falls back to posting
     * -1 when the response has no error message, so the user still sees the generic network toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1:
                    Toast.makeText(GroupInfoUpdateActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // value was already set to the new text in the success callback before code 1
                    // was posted, so the caller receives the saved text.
                    intent.putExtra("value", value);
                    setResult(RESULT_OK, intent);
                    myFinish();
                    break;
                case 2:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(GroupInfoUpdateActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                    break;
                case -1:
                    Toast.makeText(GroupInfoUpdateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Only called after the save button's checks pass; the loading dialog shown here is dismissed
     * by whichever handler code the callback posts.
     */
    private void editGroup(final String newValue) {
        UiUtils.showLoading(this);

        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("groupchatid", groupId);
        map.put("value", newValue);
        // Maps the screen mode to the server field name: "group_name" for the name, "notice" for
        // anything else.
        if (type.equals("name")) {
            map.put("field", "group_name");
        } else {
            map.put("field", "notice");
        }
        String url = "https://www.app.example/index.php?r=api/version2/chat/EditGroup";

        HttpUtils.postSigned(map, url, new StringResultCallback() {
            @Override
            public void Error(Throwable call) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                // This API reports success as error == 1; any other value is treated as a
                // rejection and handled as code 2.
                if (result.getError() == 1) {
                    // Stored only once saved so the success branch can return it as the result.
                    value = newValue;
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }
}
