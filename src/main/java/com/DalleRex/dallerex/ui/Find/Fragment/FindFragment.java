/*
 * Hosts the discovery screen's five tabbed pages and its publish button. onActivityCreated finds
 * the views, reads the stored index extra, then initTabs wires the pager, the tab styling and the
 * button actions. The tab selection listener is attached to the activity's tab bar, so
 * onDestroyView removes it, and the EventBus registration from onActivityCreated is undone there
 * as well. A sticky string event can switch the pager to the short-video page.
 */
package com.DalleRex.dallerex.ui.Find.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Find.Activity.FindPublishActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindPushArticleActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView publishButton;
    private ArrayList<BaseFragment> fragments;
    private LiveIndexExtraBean extraBean;
    private Handler handler;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * The titles are in the same order as the fragments added in initTabs; index 3 is the page
     * onTabMsg opens.
     */
    private String[] tabTitles = {"关注", "推荐", "资讯", "短视频", "我的"};

    private void initTabs() {
        fragments = new ArrayList<>();
        fragments.add(new LikeFragment());
        fragments.add(new NewFragment());
        fragments.add(new QuestFragment());
        fragments.add(new VideoFragment());
        fragments.add(new DTFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // The offscreen page limit equals the number of fragments, so none of the five pages is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //设置选择事件
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() == null) tab.setCustomView(R.layout.tab_layout);
                TextView tabView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
                // The text color comes from the tab bar's color state list, so selected and
                // unselected colors follow the view state.
                tabView.setTextColor(tabLayout.getTabTextColors());
                tabView.setTextSize(18);
                tabView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) tab.setCustomView(R.layout.tab_layout);
                TextView tabView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
                tabView.setTextSize(16);
                tabView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The tabs built by setupWithViewPager are replaced with one custom-layout tab per title.
        // The pager then opens on index 1, "推荐".
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(tabTitles[i], 0)));
        }
        viewPager.setCurrentItem(1);

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing needs a bound phone: either the stored extra has is_bind_mobile equal
                // to 1, or the saved profile, reloaded from preferences just before the check, has
                // a phone. Otherwise, and whenever no extra was stored, the name-check screen
                // opens with its slide animation.
                if (extraBean != null) {
                    MyInfoManager.getInstance().loadFromPrefs(getContext());
                    if (extraBean.getData().getIs_bind_mobile() == 1
                            || !TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                        ActivityUtils.launchActivity(getActivity(), FindPublishActivity.class);
                    } else {
                        ActivityUtils.launchActivity(getContext(), MineCheckNameActivity.class);
                        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                    }
                } else {
                    ActivityUtils.launchActivity(getContext(), MineCheckNameActivity.class);
                    getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                }
            }
        });

        publishButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ActivityUtils.launchActivity(getActivity(), FindPushArticleActivity.class);
                // Returning true consumes the long press, so releasing the press does not run
                // the click listener.
                return true;
            }
        });
    }

    private View createTabView(String str, int count) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_layout, null);
        TextView titleView = (TextView) view.findViewById(R.id.tab_title);
        titleView.setText(str);

        ImageView sub = (ImageView) view.findViewById(R.id.iv_count);
        // A count of 0 hides the badge; any other value is loaded by Glide as a resource id and
        // shown as an animated GIF.
        if (count != 0) {
            sub.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(count).asGif().into(sub);
        } else sub.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = myHandler.getHandler();
        EventBus.getDefault().register(this);
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);
        // The pager belongs to this fragment's layout, while the tab bar and the publish button
        // are looked up in the activity.
        viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
        publishButton = (ImageView) getActivity().findViewById(R.id.iv_create);

        String indexExtraString = MyInfoManager.getInstance().getIndexExtra(context);
        // With no stored extra, extraBean stays null and the publish button always routes to the
        // name check.
        if (!TextUtils.isEmpty(indexExtraString))
            extraBean = GsonUtils.fromJson(indexExtraString, LiveIndexExtraBean.class);
        initTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The tab bar belongs to the activity and outlives this view, so the listener is removed
        // here; otherwise a recreated view would add a second one.
        if (tabLayout != null && tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabSelectedListener = null;
        }
    }

    /**
     * Sticky, so a message posted before registration still arrives; it is taken off once handled,
     * so a later return to this tab does not switch again. After 50 ms the pager switches to
     * index 3, "短视频".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTabMsg(String msg) {
        if ("open_find_tab_video".equals(msg)) {
            EventBus.getDefault().removeStickyEvent(msg);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null) viewPager.setCurrentItem(3);
                }
            }, 50);
        }
    }

    @Override
    public int setContextView() {
        return R.layout.fragment_find;
    }
}
