/*
 * Shows the classroom categories as tabs over a pager, with one list page per category plus an
 * "all" page. init shows a loading indicator and reads the cached index JSON. A non-empty cache is
 * parsed into liveData and message 1 is posted; otherwise message 2 is posted. The handler hides
 * the loader on every message. It then either builds tabs and pages from liveData (message 1) or
 * shows a toast with the server's error text or a generic failure text (message 2). Success and
 * Error post the same two messages, and onDestroy drops any still pending.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ChengxianClassroomFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ChengxianClassroomActivity extends BaseActivity implements StringResultCallback {

    @BindView(R.id.special_title)
    MyTitle mSpecialTitle;
    @BindView(R.id.tab_title)
    TabLayout mTabTitle;
    @BindView(R.id.viewpager_content)
    ViewPager mViewpagerContent;

    /**
     * Parsed index data; loadCategories reads it without a null check, so message 1 must only be
     * posted after this is set.
     */
    private LiveIndexExtraBean liveData;

    List<BaseFragment> fragments;
    private List<String> titles;

    /**
     * Last parsed response, set only in Success; message 2 shows its error text when that text is
     * non-empty.
     */
    Result result;

    /**
     * Builds titles and fragments side by side, so index i in one matches index i in the other,
     * with "全部" and id 0 first. For example, one category with id 3 named A gives titles ["全部",
     * "A"] and pages for ids 0 and 3.
     */
    private void loadCategories() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        List<LiveIndexExtraBean.DataBean.Category> category = liveData.getData().getCategory();
        titles.add("全部");
        fragments.add(ChengxianClassroomFragment.newInstance(0));
        for (LiveIndexExtraBean.DataBean.Category category1 : category) {
            titles.add(category1.getCat_name());
            fragments.add(ChengxianClassroomFragment.newInstance(category1.getCat_id()));
        }

        // Both lists are already filled at this point; only the view wiring is skipped when the
        // tab view is not bound.
        if (mTabTitle == null) {
            return;
        }

        ActivityUtils.setTabLine(mTabTitle, 5, 5);
        mTabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpagerContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewpagerContent.setOffscreenPageLimit(fragments.size());

        // getPageTitle reads titles, and setupWithViewPager below uses those titles to create the
        // tab labels, so the adapter must be set before that call.
        mViewpagerContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mTabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabTitle.setupWithViewPager(mViewpagerContent);
        mViewpagerContent.setCurrentItem(0);
    }

    private void initView() {
        mSpecialTitle.setTitle("青禾讲堂");
        mSpecialTitle.setLeftImage(R.mipmap.iv_title_return);
        mSpecialTitle.setShowLeftImg(true);
        mSpecialTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        initView();
        UiUtils.showLoading(this);
        String cachedData = MyInfoManager.getInstance().getIndexExtra(this);
        if (!TextUtils.isEmpty(cachedData)) {
            liveData = GsonUtils.fromJson(cachedData, LiveIndexExtraBean.class);
            // The message is posted rather than handled inline, so the category build happens
            // later in handleMessage, where the loader is dismissed in one place.
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }

    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_chengxian_classroom;
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1:
                    loadCategories();
                    break;

                case 2:
                    // result is null when the cache was empty and no response has arrived, and
                    // that case falls through to the generic failure toast.
                    if (result != null && !result.getErrorMsg().isEmpty()) {
                        Toast.makeText(ChengxianClassroomActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChengxianClassroomActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void Success(String response) {
        result = GsonUtils.fromJson(response, Result.class);
        // An error field of 1 is treated as success here; any other value leads to the failure
        // message.
        if (result.getError() == 1) {
            LiveIndexBean bean = GsonUtils.fromJson(response, LiveIndexBean.class);
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void Error(Throwable ex) {
        LogUtils.e(ex.toString());
        handler.sendEmptyMessage(2);
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages so that handleMessage cannot touch views after the activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
