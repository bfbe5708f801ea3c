/*
 * Shows the user's orders in a tabbed ViewPager. init sets up the title and calls getData, which
 * asks the server for activity orders with type 5. The handler receives the outcome: on success it
 * first adds an activity tab and fragment, and in every case initViewPager then appends five fixed
 * tabs. So the activity tab, when present, comes first, and the pager is only built once the
 * request has ended.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineActivityClassFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineBuyClassFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineBuySpecialFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineBuyTeachFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineBuyVideoFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineRechargeFragment;
import com.DalleRex.dallerex.ui.Mine.bean.ActivityClassBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBuyHistoryActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    MyTitle title;

    /**
     * Kept in step with titles: the fragment at each index belongs to the tab title at the same
     * index.
     */
    List<BaseFragment> fragments;
    List<String> titles;

    /**
     * Activity order data from a successful reply; it is set before message 1 is posted and handed
     * to the activity fragment.
     */
    ActivityClassBean.DataBean activityData;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only message 1 adds the activity tab; message 0, from an error or a non-1 reply,
            // leaves just the five fixed tabs.
            if (msg.what == 1) {
                fragments.add(MineActivityClassFragment.newInstance(activityData));
                titles.add("活动");
            }
            // The pager is built for both outcomes, so a failed request still shows the other
            // order tabs.
            initViewPager();
        }
    };

    @Override
    protected int setMyLayoutId(Bundle bundle) {
        return R.layout.activity_mine_buy_history;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        title = (MyTitle) findViewById(R.id.title);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        title.setTitle("我的订单");
        title.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        title.setShowLeftImg(true);
        title.setLeftImage(R.mipmap.submit_arrow);

        getData();
    }

    private void initViewPager() {
        // Titles and fragments are appended in the same order, which keeps their indexes matched.
        titles.add("课程");
        titles.add("研修班");
        titles.add("会议");
        titles.add("会员");
        titles.add("充值");

        fragments.add(new MineBuyVideoFragment());
        fragments.add(new MineBuySpecialFragment());
        fragments.add(new MineBuyClassFragment());
        fragments.add(new MineBuyTeachFragment());
        fragments.add(new MineRechargeFragment());

        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(2);

        if (fragments.size() < 5) {
            ActivityUtils.setTabLine(tabLayout, 10, 10);
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Item ids come from each fragment's hashCode instead of its position.
                return fragments.get(position).hashCode();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title = titles.get(position);
                return title;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat every item as changed when the adapter data
                // set changes, so it fetches the fragments again.
                return POSITION_NONE;
            }
        });

        // Scrollable mode lets five or six tabs fit even when they are wider than the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tabs are rebuilt from the titles list, so each tab's label matches the fragment at
        // the same index.
        tabLayout.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        viewPager.setCurrentItem(0);
    }

    /**
     * 获取活动订单
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Type 5 asks for the orders that are parsed as ActivityClassBean below.
        params.put("type", "5");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/user/Buylist", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                Result result = GsonUtils.fromJson(response, Result.class);
                // An error value of 1 marks success; any other value follows the same path as a
                // network error.
                if (result.getError() == 1) {
                    ActivityClassBean bean = GsonUtils.fromJson(response, ActivityClassBean.class);
                    activityData = bean.getData();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages that are still queued, so they are not handled after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
