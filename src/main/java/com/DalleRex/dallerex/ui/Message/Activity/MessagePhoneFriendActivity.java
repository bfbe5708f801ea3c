/*
 * Shows which of the device's phone contacts have accounts and lets the user follow them. init
 * sets up the title bar and list, then either reads contacts at once or asks for READ_CONTACTS and
 * reads them in onRequestPermissionsResult. getData sends every contact number in one request, and
 * follow sends one contact's id. Both callbacks only store result and post a code to handler, and
 * only handler changes phones and refreshes the adapter. phones is the list object the adapter was
 * built with, so it is cleared and refilled in place, never replaced.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.adapter.PhoneAdapter;
import com.DalleRex.dallerex.ui.Message.bean.PhoneBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone contacts who have an account; "添加" follows one (Live/Shouting).
 */
public class MessagePhoneFriendActivity extends BaseActivity {
    MyTitle mPhoneTitle;
    RecyclerView mPhoneRv;
    List<PhoneBean> phones;
    PhoneAdapter adapter;
    /**
     * The last parsed answer of either request. Case 0 reads its errorMsg, so it must be stored
     * before the code-0 message is posted.
     */
    Result result;

    /**
     * Created along with the activity, so handleMessage runs on the main thread. The codes are: -1
     * the request failed, 0 the server refused or the list did not parse, 1 obj holds the found
     * contacts, 2 arg1 is the row just followed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    Toast.makeText(MessagePhoneFriendActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MessagePhoneFriendActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // The list is replaced whole rather than merged, so a second load never
                    // duplicates rows.
                    phones.clear();
                    phones.addAll((List<PhoneBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Only the local row flips to followed and the list is not reloaded, so
                    // notifyItemChanged redraws just that row.
                    phones.get(msg.arg1).setIs_add("1");
                    adapter.notifyItemChanged(msg.arg1);
                    break;
            }
        }
    };

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_phone_friend;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        mPhoneTitle = findViewById(R.id.phone_title);
        mPhoneRv = findViewById(R.id.phone_rv);
        mPhoneTitle.setTitle("手机通讯录");
        mPhoneTitle.setShowLeftImg(true);
        mPhoneTitle.setLeftImage(R.drawable.arrow_back_black_24dp);
        mPhoneTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        phones = new ArrayList<>();
        mPhoneRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhoneAdapter(this, phones);
        mPhoneRv.setAdapter(adapter);
        // v.getTag() must hold the row's int position, which follow uses as the index into phones.
        // A null or non-Integer tag fails the cast.
        adapter.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow((int) v.getTag());
            }
        });
        // If the permission is already granted the list loads at once. Otherwise loading waits for
        // the dialog's answer, sent with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            getData();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, since only one permission was asked for. An empty
        // array, as when the request is interrupted, counts as a refusal and leaves the list
        // empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getData();
        } else {
            Toast.makeText(this, "请同意系统权限后继续", Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        // Numbers are joined as digits only, each followed by a comma. For example, '+1 (555)
        // 010-2345' and '555 0100' give '15550102345,5550100,'. No contacts, or a null cursor,
        // sends an empty string.
        StringBuilder numbers = new StringBuilder();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Removing every non-digit drops '+', spaces, dashes and brackets, so formatting
                // differences between entries never reach the server.
                numbers.append(cursor.getString(0).replaceAll("[^0-9]", "")).append(",");
            }
            cursor.close();
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("phones", numbers.toString());
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/message/PhoneFriends", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String data) {
                result = GsonUtils.fromJson(data, Result.class);
                // Here error 1 is the success code. Any other value goes to case 0, which shows
                // the server's errorMsg.
                if (result.getError() == 1) {
                    try {
                        // The list is read from data.list of the raw JSON rather than from result.
                        // A missing key or a malformed entry throws and is also reported as code
                        // 0.
                        String list = new JSONObject(data).getJSONObject("data").getJSONArray("list").toString();
                        List<PhoneBean> found = new com.google.gson.Gson().fromJson(list, new TypeToken<List<PhoneBean>>() {
                        }.getType());
                        handler.sendMessage(handler.obtainMessage(1, found));
                    } catch (Exception e) {
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void follow(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("fid", phones.get(position).getUser_id());
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String data) {
                result = GsonUtils.fromJson(data, Result.class);
                if (result.getError() == 1) {
                    // position travels in arg1 so the handler can mark that same row as followed.
                    handler.sendMessage(handler.obtainMessage(2, position, 0));
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}
