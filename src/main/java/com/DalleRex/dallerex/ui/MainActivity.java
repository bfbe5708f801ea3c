/*
 * Sets up the bottom tab bar and switches pages by hand. Tabs get empty placeholder content, and a
 * tab change calls showTab, which runs one fragment transaction over the cached page array. Pages
 * found by tag after recreation are reused rather than added again. After setup the activity
 * subscribes to EventBus for tab-switch strings and unsubscribes in onDestroy, and it may forward
 * one stored push message.
 */
package com.DalleRex.dallerex.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Find.Fragment.FindFragment;
import com.DalleRex.dallerex.ui.Message.MessageFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.FragmentMine;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.MfrMessageActivity;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndex;
import com.DalleRex.dallerex.utils.ExitUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: four bottom tabs (home, discover, messages, me). The message tab carries the
 * unread badge; "open_find_tab_video" switches to discover and "open_CLASS" to home. Back has to
 * be pressed twice to leave. A stored push message opens its screen once. Each tab's page is added
 * once and then only shown or hidden, so a page keeps what it has set up when the user comes back.
 */
public class MainActivity extends BaseActivity {
    /**
     * The three TAB_ arrays are parallel and indexed by tab position; TAB_TEXTS also serve as tab
     * ids and fragment tags, so they must stay unique.
     */
    private static final Class<?>[] TAB_FRAGMENTS = {FragmentIndex.class, FindFragment.class, MessageFragment.class, FragmentMine.class};
    private static final String[] TAB_TEXTS = {"首页", "发现", "消息", "我的"};
    private static final int[] TAB_ICONS = {R.drawable.main_tab_home, R.drawable.main_tab_find, R.drawable.main_tab_message, R.drawable.main_tab_mine};
    /**
     * Index of the only tab whose indicator keeps its unread badge view.
     */
    private static final int TAB_MESSAGE = 2;

    private FragmentTabHost tabHost;
    /**
     * Each slot is null until its page exists; it is filled either by the tag lookup in init or by
     * showTab on first display.
     */
    private final Fragment[] tabFragments = new Fragment[TAB_FRAGMENTS.length];
    private ExitUtil exitUtil;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    public void init() {
        super.init();
        exitUtil = new ExitUtil(this);
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager());
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            // After the activity is recreated, the fragment manager may already hold these pages,
            // so they are picked up by tag instead of being created a second time.
            tabFragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_TEXTS[i]);
        }
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                showTab(tabHost.getCurrentTab());
            }
        });
        // Each tab gets a blank View, because the real pages live in main_content and are swapped
        // by showTab.
        TabHost.TabContentFactory noContent = new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(MainActivity.this);
            }
        };
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            View tab = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null);
            ((ImageView) tab.findViewById(R.id.tab_icon)).setImageResource(TAB_ICONS[i]);
            ((TextView) tab.findViewById(R.id.tab_text)).setText(TAB_TEXTS[i]);
            if (i != TAB_MESSAGE) {
                // Tabs other than messages drop the badge view from its parent entirely.
                View badge = tab.findViewById(R.id.tab_unread_num);
                ((ViewGroup) badge.getParent()).removeView(badge);
            }
            tabHost.addTab(tabHost.newTabSpec(TAB_TEXTS[i]).setIndicator(tab).setContent(noContent));
        }
        // Shows the page of whichever tab is current after setup; calling it again is harmless,
        // since an existing page is only shown again.
        showTab(tabHost.getCurrentTab());
        EventBus.getDefault().register(this);
        openPushMessage();
    }

    /** Shows the page of tab index in main_content (adding it the first time) and hides the others. */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (i == index) {
                if (tabFragments[i] == null) {
                    tabFragments[i] = Fragment.instantiate(this, TAB_FRAGMENTS[i].getName());
                    transaction.add(R.id.main_content, tabFragments[i], TAB_TEXTS[i]);
                } else {
                    transaction.show(tabFragments[i]);
                }
            } else if (tabFragments[i] != null) {
                transaction.hide(tabFragments[i]);
            }
        }
        // commitAllowingStateLoss lets a switch made after the state was saved go through without
        // an IllegalStateException, though that change may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    /** The push message SplashActivity stored opens its screen, once. */
    private void openPushMessage() {
        MyInfoManager info = MyInfoManager.getInstance();
        if (info.isUmeng()) {
            // The flag is cleared and savePushInfo is called before launching, so the same message
            // is opened only once.
            info.setUmeng(false);
            info.savePushInfo(this);
            MfrMessageActivity.umToActivity(this, info.getUmType(), info.getUmHref(), info.getUmId(), info.getUmName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(String msg) {
        if ("open_find_tab_video".equals(msg)) {
            // Changing to a tab that is not already current fires the tab-change listener, which
            // calls showTab; any other string is ignored.
            tabHost.setCurrentTab(1);
        } else if ("open_CLASS".equals(msg)) {
            tabHost.setCurrentTab(0);
        }
    }

    @Override
    public void onBackPressed() {
        exitUtil.exit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
