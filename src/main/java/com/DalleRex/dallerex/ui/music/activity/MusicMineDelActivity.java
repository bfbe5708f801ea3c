/*
 * Lets the user pick entries from their sound list and delete them on the server. init loads the
 * list and sets up the title bar, the rows and the delete button. Network replies are not applied
 * directly: they become handler messages, and the handler updates the list and shows toasts.
 * Selection is kept in two places that must stay in step. selectedIds holds the sound ids sent on
 * delete, while the adapter's checked map, keyed by row position, drives the check boxes. A
 * successful delete clears both, notifies other listeners through EventBus and reloads the list.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.music.adapter.MusicMineDelAdapter;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.ui.music.bean.MusicUpdateList;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicMineDelActivity extends BaseActivity {

    @BindView(R.id.music_del_title)
    MyTitle mMusicDelTitle;
    @BindView(R.id.music_del_rv)
    RecyclerView mMusicDelRv;
    @BindView(R.id.music_del_bt)
    LinearLayout mMusicDelBt;

    /**
     * True means the next tap on the title's right text selects every row; false means that tap
     * clears them. The label is switched to match.
     */
    boolean allSelected = true;
    /**
     * Sound ids sent on delete; row clicks and select-all keep it in step with the adapter's
     * checked map.
     */
    List<String> selectedIds;

    /**
     * List handed to the adapter; row clicks and select-all index into it by row position.
     */
    List<MusicHisBean.MusicHisList> musicList;
    MusicMineDelAdapter adapter;

    LinearLayoutManager layoutManager;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_music_del;
    }

    @Override
    public void init() {
        super.init();
        // getData only starts the request and its reply is queued on the handler, so it is applied
        // only after this call chain returns, once initList has created the list and adapter.
        getData();
        initHead();
        initList();
        initDeleteButton();
    }

    private void initList(){
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMusicDelRv.setLayoutManager(layoutManager);
        musicList = new ArrayList<>();
        adapter = new MusicMineDelAdapter(this,musicList);
        mMusicDelRv.setAdapter(adapter);
        selectedIds = new ArrayList<>();
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must store the row position under cb_item_tag and the holder as the
                // plain tag when it binds a row.
                int id = (int) v.getTag(R.id.cb_item_tag);
                MusicMineDelAdapter.MusicMineDelHolder holder = (MusicMineDelAdapter.MusicMineDelHolder) v.getTag();
                MusicHisBean.MusicHisList musicHisList = musicList.get(id);
                holder.mMusicDelSelect.toggle();
                MusicMineDelAdapter.getCheckedMap().put(id, holder.mMusicDelSelect.isChecked());//将CheckBox的选中状况记录下来
                // A tick adds the id and an untick removes it, so tapping the same row twice
                // leaves selectedIds as it was.
                if (holder.mMusicDelSelect.isChecked()) {
                    selectedIds.add(musicHisList.getSound_id());
                } else if (selectedIds.contains(musicHisList.getSound_id())) {
                    selectedIds.remove(musicHisList.getSound_id());
                }
            }
        });
    }

    private void initDeleteButton(){
        mMusicDelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each id is followed by a comma, so ids a and b are sent as "a,b," with a
                // trailing comma.
                if (selectedIds.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String soundId : selectedIds) {
                        stringBuffer.append(soundId);
                        stringBuffer.append(",");
                    }
                    String sounds = stringBuffer.toString();
                    deleteSounds(sounds);
                } else {
                    // With nothing selected, only a toast is shown and no request is made.
                    Toast.makeText(MusicMineDelActivity.this, "请选择要删除的条目", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initHead() {
        mMusicDelTitle.setTitle("删除");
        mMusicDelTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mMusicDelTitle.setRightText("全选");
        mMusicDelTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the tap is ignored, so the label and allSelected stay
                // unchanged.
                if (musicList.size()==0){
                    return;
                }
                if (allSelected) {
                    for (int i = 0; i < musicList.size(); i++) {
                        MusicMineDelAdapter.getCheckedMap().put(i, true);
                        String soundId = musicList.get(i).getSound_id();
                        // The contains check stops ids already picked by row clicks from being
                        // added twice.
                        if (!selectedIds.contains(soundId)) {
                            selectedIds.add(soundId);
                        }
                    }
                    allSelected = false;
                    mMusicDelTitle.setRightText("取消全选");
                } else {
                    for (int i = 0; i < musicList.size(); i++) {
                        MusicMineDelAdapter.getCheckedMap().put(i, false);
                    }
                    selectedIds.clear();
                    allSelected = true;
                    mMusicDelTitle.setRightText("全选");
                }
                // A redraw is needed because only the checked map changed, not the rows
                // themselves.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the user id. A reply whose error is 1 is parsed again as MusicHisBean and sent as
     * message 2. Any other reply sends its error text as message 3, and a failed request sends
     * message 0 with no text.
     */
    private void getData(){
        Map<String,String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params,"https://www.music-app.example/index.php?r=api/version2/sound/userList", new StringResultCallback() {

            @Override
            public void Error(Throwable e) {
                // No obj is set, so case 0 falls back to the generic network-error toast.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String result) {
                Result result1 = GsonUtils.fromJson(result, Result.class);
                // In this reply, error equal to 1 marks success.
                if (result1.getError() == 1) {
                    MusicHisBean.MusicHisData musicHisData = GsonUtils.fromJson(result, MusicHisBean.class).getData();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = musicHisData;
                    handler.sendMessage(message);

                } else {
                    Message message = new Message();
                    message.obj = result1.getErrorMsg();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Sends the comma-joined ids with type "1". Success sends message 1, a failure reply sends its
     * error text as message 0, and a failed request sends a fixed network-error text as message 0.
     */
    private void deleteSounds(String ids){
        Map<String,String> params = new HashMap<String,String>();
        params.put("user_id",MyInfoManager.getInstance().getAppUserId());
        params.put("sound_id",ids);
        params.put("type","1");
        HttpUtils.postSigned(params,"https://www.music-app.example/index.php?r=api/version2/sound/userSound", new StringResultCallback() {

            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.getMessage());
                Message message = new Message();
                message.obj = "网络异常，请稍后重试";
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void Success(String result) {
                Result result1 = GsonUtils.fromJson(result, Result.class);
                if (result1.getError() == 1) {//刷新List
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = new Message();
                    message.obj = result1.getErrorMsg();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        });
    }

    // 0: show error, 1: deleted, 2: list loaded, 3: list cleared
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Network callbacks only send messages, so view and list updates all happen here on
            // the handler's thread.
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    // A failed list load sends no text, so it takes the fallback toast.
                    if (!TextUtils.isEmpty(result)) {
                        Toast.makeText(MusicMineDelActivity.this, result, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MusicMineDelActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    Toast.makeText(MusicMineDelActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MusicUpdateList());
                    // Clears the ids and every checked flag and resets the select-all label and
                    // state, so the reloaded list starts with nothing selected.
                    selectedIds.clear();
                    for (int i = 0; i < musicList.size(); i++) {
                        MusicMineDelAdapter.getCheckedMap().put(i, false);
                    }
                    adapter.notifyDataSetChanged();
                    allSelected = true;
                    mMusicDelTitle.setRightText("全选");
                    getData();
                    break;
                case 2:
                    MusicHisBean.MusicHisData musicHisData = (MusicHisBean.MusicHisData) msg.obj;
                    // A success reply with no data or no list leaves the shown rows unchanged.
                    if (musicHisData != null&&musicHisData.getList()!=null) {
                        adapter.replaceItems(musicHisData.getList());
                    }
                    break;
                case 3:
                    // An error reply on load empties the shown list.
                    musicList.clear();
                    adapter.replaceItems(musicList);
                    break;
            }
        }
    };

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so replies that arrive after the activity is gone do not toast or
        // touch the adapter.
        handler.removeCallbacksAndMessages(null);
    }
}
