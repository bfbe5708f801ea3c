/*
 * Lets the user search other users by keyword, and links on to the group-search and phone-contact
 * screens. Typing only shows or hides the clear button and the result list; a search is sent only
 * when Enter is pressed, posting the trimmed text. The request callback stores the parsed response
 * in the shared result and friends fields and signals the main-thread Handler. The Handler closes
 * the loading dialog and either shows an error toast or passes the new list to the adapter.
 * initView creates that adapter, so it must run before any search.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.adapter.NewFriendAdapter;
import com.DalleRex.dallerex.ui.Message.bean.NewFriendBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageNewFriendActivity extends BaseActivity {
    @BindView(R.id.new_friend_title)
    MyTitle mNewFriendTitle;
    @BindView(R.id.new_friend_et)
    EditText mNewFriendEt;
    @BindView(R.id.new_friend_clear)
    ImageView mNewFriendClear;
    @BindView(R.id.new_friend_group)
    RelativeLayout mNewFriendGroup;
    @BindView(R.id.new_friend_phone)
    RelativeLayout mNewFriendPhone;
    @BindView(R.id.new_friend_search_result)
    RecyclerView mNewFriendSearchResult;

    /**
     * Current result rows. It starts as the empty list given to the adapter, is replaced by each
     * successful search and is emptied by the clear button.
     */
    List<NewFriendBean.NewFriendList> friends;
    Result result;
    NewFriendAdapter adapter;
    LinearLayoutManager layoutManager;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_friend;
    }

    // -1: request failed, 0: server returned an error, 1: search results loaded
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the dialog that searchFriends opened, before any branch runs.
            UiUtils.dismissLoading();
            switch (msg.what){
                case -1:
                    Toast.makeText(MessageNewFriendActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    if (result == null || TextUtils.isEmpty(result.getErrorMsg())){
                        Toast.makeText(MessageNewFriendActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(MessageNewFriendActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 1:
                    // Passes the list stored by the latest successful search callback to the
                    // adapter.
                    adapter.replaceData(friends);
                    break;
            }
        }
    };

    @Override
    public void init() {
        super.init();

        initView();
    }

    /**
     * Sends one keyword search. Callers only trim the text, so an empty keyword is still sent.
     */
    private void searchFriends(String s){
        UiUtils.showLoading(this);

        Map<String,String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("keyword",s);
        // Every search sends type "2" and limit "50" along with the user id and keyword.
        map.put("type","2");
        map.put("limit","50");
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/search/TeachersList", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.getMessage());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String data) {
                result = GsonUtils.fromJson(data,Result.class);

                // Only error == 1 counts as success. In that case the same body is parsed again as
                // NewFriendBean to pull the list out of its data.
                if (result.getError() == 1) {
                    NewFriendBean bean = GsonUtils.fromJson(data,NewFriendBean.class);
                    friends = bean.getData().getList();
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    private void initView() {
        mNewFriendTitle.setTitle("用户搜索");
        mNewFriendTitle.setShowLeftImg(true);
        mNewFriendTitle.setLeftImage(R.drawable.arrow_back_black_24dp);
        mNewFriendTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        setListener();



        // setListener has already run, but its listeners touch friends and adapter only when an
        // event fires, which happens after this method finishes.
        friends = new ArrayList<>();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNewFriendSearchResult.setLayoutManager(layoutManager);
        // The adapter gets the same list object that the clear button later empties.
        adapter = new NewFriendAdapter(this,friends);
        mNewFriendSearchResult.setAdapter(adapter);
    }

    private void setListener() {
        mNewFriendEt.addTextChangedListener(textWatcher);
        mNewFriendEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press sends one request.
                // Returning true consumes the key, so Enter is not passed on to the text field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    String s = mNewFriendEt.getText().toString().trim();
                    searchFriends(s);
                    return true;
                }
                return false;
            }
        });

        mNewFriendGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(MessageNewFriendActivity.this,MessageNewGroupActivity.class);
            }
        });

        mNewFriendPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(MessageNewFriendActivity.this,MessagePhoneFriendActivity.class);
            }
        });

        mNewFriendClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the clear button and the
                // list. Emptying the list as well stops old rows from showing again on the next
                // input.
                mNewFriendEt.setText("");
                friends.clear();
                adapter.replaceData(friends);
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Visibility follows the raw, untrimmed text, so a single space keeps the clear button
            // and the list visible.
            if (s.toString().isEmpty()) {
                mNewFriendClear.setVisibility(View.GONE);
                mNewFriendSearchResult.setVisibility(View.GONE);
            }else {
                mNewFriendClear.setVisibility(View.VISIBLE);
                mNewFriendSearchResult.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns true to the base class's isSlideBack query for this screen.
     */
    @Override
    protected boolean isSlideBack() {
        return true;
    }
}
