/*
 * Lists the user's coupons on two tabbed pages, usable and expired, and also serves as the coupon
 * screen reached when applying a coupon. init calls initView, which reads an optional "live_id"
 * extra to choose the title and to pass to both pages. It then builds one MineCouponsUserFragment
 * per tab, with types 1 and 2, and binds them to the pager. Tab labels here come from the
 * adapter's getPageTitle, so setupWithViewPager alone creates the labelled tabs. The three
 * annotated view fields must be filled by the binding class before initView uses them, or they are
 * null.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Fragment.MineCouponsUserFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.MyTitle;

import java.util.ArrayList;
import java.util.List;

public class MineCouponsActivity extends BaseActivity {
    @BindView(R.id.mine_card_tab)
    TabLayout mMineCardTab;
    @BindView(R.id.mine_card_title)
    MyTitle mMineCardTitle;
    @BindView(R.id.mine_card_vp)
    ViewPager mMineCardVp;

    //使用优惠券页面会传liveId
    String liveId = "0";
    //进入该页面时的页面逻辑
    private void initView() {
        //判断前页是否是使用优惠券来的
        Intent intent = getIntent();
        // A null intent and a missing extra take the same path: the "我的优惠券" title with liveId left
        // at "0".
        if (intent != null && intent.getStringExtra("live_id") != null) {
            liveId = intent.getStringExtra("live_id");
            mMineCardTitle.setTitle("使用优惠券");
        }else{
            mMineCardTitle.setTitle("我的优惠券");
        }
        mMineCardTitle.setShowLeftImg(true);
        mMineCardTitle.setLeftImage(R.mipmap.icon_left_back);
        mMineCardTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        fragments = new ArrayList<>();
        // Type 1 backs the "可使用" tab and type 2 backs the "已失效" tab, matched by list position with
        // tabTitles below.
        fragments.add(MineCouponsUserFragment.newInstance(1,liveId));
        fragments.add(MineCouponsUserFragment.newInstance(2,liveId));

        tabTitles = new ArrayList<>();
        tabTitles.add("可使用");
        tabTitles.add("已失效");

        mMineCardTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mMineCardVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A limit equal to the page count (2) keeps the page that is not shown alive, so switching
        // tabs does not rebuild it.
        mMineCardVp.setOffscreenPageLimit(fragments.size());
        mMineCardVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            // These titles are what setupWithViewPager puts on the tabs, so every position in
            // fragments needs an entry in tabTitles too.
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        //MODE_SCROLLABLE;MODE_FIXED
        mMineCardTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        //关联ViewPager
        mMineCardTab.setupWithViewPager(mMineCardVp);
        // Opens on the first page, the usable coupons.
        mMineCardVp.setCurrentItem(0);

    }

    public MineCouponsActivity() {
    }

    /**
     * Both lists are null until initView assigns them during init.
     */
    List<BaseFragment> fragments;
    private List<String> tabTitles;

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_coupons;
    }

    @Override
    public void init() {
        super.init();
        initView();
    }


}
