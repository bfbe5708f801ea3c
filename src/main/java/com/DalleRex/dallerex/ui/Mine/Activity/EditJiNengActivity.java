/*
 * Lets the user pick skill tags from a two-level category list and returns the picks to the
 * calling screen. init builds the views first, then getData posts a signed request whose callback
 * parses the categories and sends the Handler 1 (loaded), 0 (server error) or -1 (network
 * failure), so the list and tag updates happen in handleMessage. The RecyclerView shows top-level
 * categories, and clicking one refills childCategories, the list that tagAdapter wraps, so the
 * tags shown follow the chosen category. selectedIds and selectedNames change together on every
 * tag click and are joined with ";" into the result Intent when the user saves.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.adapter.JiNengAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.JiNengBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EditJiNengActivity extends BaseActivity {
    @BindView(R.id.jineng_title)
    MyTitle mJinengTitle;
    @BindView(R.id.jineng_one_rv)
    RecyclerView mJinengOneRv;
    @BindView(R.id.jineng_two_tfl)
    TagFlowLayout mJinengTwoTfl;

    /**
     * Left-column adapter over the top-level categories; it must exist before handler case 1 calls
     * setData.
     */
    JiNengAdapter adapter;
    /**
     * Created empty in initView, then replaced by the parsed list in getData's callback, which is
     * why case 1 passes it to adapter.setData again.
     */
    List<JiNengBean.CateList> categories;
    /**
     * Last parsed response envelope, kept in a field so handler case 0 can read its error message.
     */
    Result result;
    /**
     * Backing list of tagAdapter; it is cleared and refilled in place rather than reassigned,
     * because the adapter keeps this same list object.
     */
    List<JiNengBean.CateList> childCategories;
    TagAdapter<JiNengBean.CateList> tagAdapter;

    /**
     * Selected skill ids across every category, not just the visible one; each tag click adds or
     * removes the id here and the name in selectedNames together.
     */
    List<String> selectedIds;
    List<String> selectedNames;
    /**
     * Index of the highlighted category row; it starts at 0 to match the first category's children
     * shown after loading.
     */
    int selectedPosition = 0;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_ji_neng;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * initView must run before getData because the request callbacks use the adapters and lists
     * that initView creates.
     */
    @Override
    public void init() {
        super.init();
        initView();
        getData();
    }


    /**
     * Every message first hides the loading dialog that getData shows, whatever the outcome.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what){
                case 0:
                    // A server error with a message shows that message; without one it re-posts -1
                    // so the generic network toast is shown instead.
                    if (result!=null && !TextUtils.isEmpty(result.getErrorMsg())){
                        Toast.makeText(EditJiNengActivity.this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                    }else {
                        sendEmptyMessage(-1);
                    }
                    break;
                case 1:
                    adapter.setData(categories);
                    // Seeds the selection from the saved skills: each child whose id is contained
                    // in MyInfoManager's getJinengId is added, and the selectedIds check stops an
                    // id from being added twice.
                    for (JiNengBean.CateList cate : categories) {
                        for (JiNengBean.CateList child : cate.getChildren()) {
                            if (MyInfoManager.getInstance().getJinengId().contains(child.getCat_id())
                                    && !selectedIds.contains(child.getCat_id())){
                                selectedIds.add(child.getCat_id());
                                selectedNames.add(child.getCat_name());
                            }
                        }
                    }
                    // Shows the first category's children, matching selectedPosition 0.
                    childCategories.clear();
                    childCategories.addAll(categories.get(0).getChildren());
                    tagAdapter.notifyDataChanged();
                    break;
                case -1:
                    Toast.makeText(EditJiNengActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Posts with null params; on success the body is parsed twice, first as Result for the error
     * flag (1 means success), then as JiNengBean for the category list.
     */
    private void getData() {
        UiUtils.showLoading(this);
        HttpUtils.postSigned(null, "https://www.api-host.example/index.php?r=api/version2/user/UserCategory", new StringResultCallback() {
            @Override
            public void Success(String response) {
                result = GsonUtils.fromJson(response,Result.class);
                if (result.getError() == 1){
                    JiNengBean bean = GsonUtils.fromJson(response,JiNengBean.class);
                    categories = bean.getData().getList();
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(0);
                }
            }
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.getMessage());
                handler.sendEmptyMessage(-1);
            }

        });
    }

    /**
     * Sets up the title bar, the category list, the tag layout and their click handlers; all lists
     * are created here before any data arrives.
     */
    private void initView() {
        mJinengTitle.setTitle("修改技能标签");
        mJinengTitle.setShowLeftImg(true);
        mJinengTitle.setLeftImage(R.mipmap.back);
        mJinengTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mJinengTitle.setRightText("保存");
        mJinengTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each id and name is followed by ";", so ids "3" and "7" give "3;7;", and an
                // empty selection gives "" for both extras.
                String ids="";
                String names="";
                for (String id : selectedIds) {
                    ids = ids+id+";";
                }
                for (String name : selectedNames) {
                    names = names+name+";";
                }
                // The caller gets the names under "value" and the ids under "ids".
                Intent intent = new Intent();
                intent.putExtra("value",names);
                intent.putExtra("ids",ids);
                setResult(RESULT_OK,intent);
                myFinish();
            }
        });

        categories = new ArrayList<>();
        // The cast holds because categories was created as an ArrayList on the line above.
        adapter = new JiNengAdapter(this,(ArrayList<JiNengBean.CateList>) categories);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mJinengOneRv.setLayoutManager(manager);
        mJinengOneRv.setAdapter(adapter);

        childCategories = new ArrayList<>();
        selectedIds = new ArrayList<>();
        selectedNames = new ArrayList<>();

        // A new view is inflated for every tag; unselected tags keep the layout's default style
        // and selected ones get the blue background with white text.
        tagAdapter = new TagAdapter<JiNengBean.CateList>(childCategories) {
            @Override
            public View getView(FlowLayout parent, int position, JiNengBean.CateList cateList) {
                View view = LayoutInflater.from(EditJiNengActivity.this).inflate(R.layout.tv_jineng_child,parent,false);
                TextView textView = view.findViewById(R.id.jinengChild_tv);
                textView.setText(cateList.getCat_name());
                // A tag counts as selected if it is in selectedIds, which is seeded with the
                // user's saved skill ids from every category when the categories load.
                if (selectedIds.contains(cateList.getCat_id())){
                    textView.setBackgroundResource(R.drawable.shape_blue_small);
                    textView.setTextColor(getResources().getColor(R.color.white));

                }
                return view;
            }
        };
        mJinengTwoTfl.setAdapter(tagAdapter);
        mJinengTwoTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles the tapped child by its position in childCategories and restyles the
                // tapped view directly instead of notifying the adapter.
                JiNengBean.CateList cateList = childCategories.get(position);
                TextView textView = view.findViewById(R.id.jinengChild_tv);
                if (selectedIds.contains(cateList.getCat_id())){
                    selectedIds.remove(cateList.getCat_id());
                    selectedNames.remove(cateList.getCat_name());
                    textView.setBackgroundResource(R.drawable.shape_edit_bg);
                    textView.setTextColor(getResources().getColor(R.color.black0e));
                }else {
                    selectedIds.add(cateList.getCat_id());
                    selectedNames.add(cateList.getCat_name());
                    textView.setBackgroundResource(R.drawable.shape_blue_small);
                    textView.setTextColor(getResources().getColor(R.color.white));
                }
                return false;
            }
        });

        // Reads the row position from the clicked view's tag and moves the highlight from the old
        // row to the new one.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (selectedPosition!=position){
                    // Holders are found by layout position and are null for rows not laid out, so
                    // only rows on screen are recolored.
                    JiNengAdapter.JinnegHolder selectedHoder = (JiNengAdapter.JinnegHolder) mJinengOneRv.findViewHolderForLayoutPosition(selectedPosition);
                    if (selectedHoder != null){
                        selectedHoder.setNameColor(getResources().getColor(R.color.black2));
                    }
                    JiNengAdapter.JinnegHolder curHoder = (JiNengAdapter.JinnegHolder) mJinengOneRv.findViewHolderForLayoutPosition(position);
                    if (curHoder != null){
                        curHoder.setNameColor(getResources().getColor(R.color.blue1c));
                    }
                    selectedPosition = position;
                }
                // Refills the tags even when the current category is clicked again.
                childCategories.clear();
                childCategories.addAll(categories.get(position).getChildren());
                tagAdapter.notifyDataChanged();
            }
        });

    }
}
