/*
 * Builds the purchase-history screen: a title bar plus a scrollable tab strip whose pages sit in a
 * view pager. Once the activity exists, initViews looks up the views, starts one signed
 * purchase-list request, and leaves the tabs empty until the reply arrives. The reply is passed to
 * the handler. The handler adds an extra leading page only on success, then always calls
 * setupTabs, which appends the fixed pages and attaches the adapter. The fragments and titles
 * lists are shared between these steps and must grow in step.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.bean.ActivityClassBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyHistoryFragment extends BaseFragment{

    TabLayout tabLayout;

    ViewPager viewPager;

    MyTitle title;

    /**
     * fragments and titles are parallel lists: titles.get(i) labels the page fragments.get(i), so
     * every add to one needs a matching add to the other in the same order.
     */
    ArrayList<BaseFragment> fragments;
    List<String> titles;
    /**
     * Set by a successful reply just before message 1 is posted, and read only when the handler
     * builds the leading page.
     */
    ActivityClassBean.DataBean activityData;


    @Override
    public int setContextView() {
        return R.layout.my_buy_history;
    }

    /*****************************************
     *  网络请求
     ****************************************/
    private void requestBuyList(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Type 5 asks for the list shown in the optional leading page. A reply whose error field
        // equals 1 counts as success; any other value, or a transport failure, posts message 0.
        params.put("type","5");
        HttpUtils.postSigned(params, "https://api.shop.example/index.php?r=api/version2/user/Buylist", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String s) {
                Result result = GsonUtils.fromJson(s, Result.class);
                if(result.getError()==1){
                    ActivityClassBean bean = GsonUtils.fromJson(s, ActivityClassBean.class);
                    activityData =  bean.getData();
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An answer that arrives after the fragment left its screen builds no tabs.
            if (!isAdded()) return;

            switch (msg.what){
                case 1:{
                    fragments.add(MineActivityClassFragment.newInstance(activityData));
                    titles.add("活动");
                }

            }
            setupTabs();
        }
    };

    /*****************************************
     *  初始化
     ****************************************/
    private void initViews(){

        // Views are found in the host activity's layout, which is why this runs from
        // onActivityCreated rather than earlier.
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tabls);
        viewPager = (ViewPager) getActivity().findViewById(R.id.vp_content);
        title = getActivity().findViewById(R.id.myTitle);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        title.setTitle("我的订单");
        title.setShowLeftImg(false);
        requestBuyList();

    }

    private void setupTabs(){
        fragments.add(new MineBuyVideoFragment());
        fragments.add(new MineBuySpecialFragment());
        fragments.add(new MineBuyClassFragment());
        fragments.add(new MineBuyTeachFragment());
        fragments.add(new MineRechargeFragment());

        titles.add("课程");
        titles.add("研修班");
        titles.add("会议");
        titles.add("会员");
        titles.add("充值");


        if (fragments.size()<5){
            ActivityUtils.setTabLine(tabLayout, 10, 10);
        }
        // The adapter reads the fragments list directly, so pages are the list entries in
        // insertion order.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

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

        // setupWithViewPager creates tabs from the adapter's page titles, which this adapter does
        // not override, so those tabs are removed and rebuilt from titles in order to keep tab i
        // on page i.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        for (int i=0;i<titles.size();i++){
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }
}
