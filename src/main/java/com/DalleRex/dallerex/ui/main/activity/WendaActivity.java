/*
 * Shows questions on two swipeable pages, one ordered by time and one by popularity, under a
 * custom tab bar with a search box and a release button. Both pages are FragmentQuestion
 * instances, created with "1" and "0". The tab listener keeps currentTabPosition in step with the
 * pager, so each search edit is posted over EventBus with the key for the visible tab. The release
 * button offers a choice between a question-list popup and opening QuestionsPublishActivity.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.base.KeyValuePair;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentQuestion;
import com.DalleRex.dallerex.ui.widget.ChoiceDialog;
import com.DalleRex.dallerex.ui.widget.QuestionListPopup;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WendaActivity extends BaseActivity {

    @BindView(R.id.actionbar_back)
    ImageView mBackActionBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.release)
    TextView mRelease;

    private ArrayList<BaseFragment> fragments;
    /**
     * Tab labels by index. Index 0 goes with the "time" search key and index 1 with the "hot" key.
     */
    private String[] tabTitles = {"按时间", "按热度"};
    /**
     * Updated by onTabSelected. It starts at 0, which is the tab the first addTab selects.
     */
    private int currentTabPosition = 0;


    /**
     * Inflates one tab and sets its title; the tab's image is hidden.
     */
    private View createTabView(String tabTitle, int itemWidth) {
        final View tabView = LayoutInflater.from(this).inflate(R.layout.layout_custom_tab, null);
        TextView tvTabTitle = tabView.findViewById(R.id.tab_text);
        tvTabTitle.setText(tabTitle);
        ImageView tabImage = tabView.findViewById(R.id.tab_image);
        tabImage.setVisibility(View.GONE);
        return tabView;
    }

    private void initView() {
        fragments = new ArrayList<>();
        // Page 0 is built with "1" and page 1 with "0"; the page order must match tabTitles.
        fragments.add(FragmentQuestion.newInstance("1"));
        fragments.add(FragmentQuestion.newInstance("0"));
        mBackActionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // A limit equal to the page count (2) keeps both fragments alive while swiping, so neither
        // is destroyed and re-created.
        viewPager.setOffscreenPageLimit(fragments.size());

        // setupWithViewPager ties pager and tabs together, but the tabs it creates are removed
        // below and replaced with custom-view tabs in tabTitles order.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the position for the search watcher and moves the pager. A tab without a
                // custom view is given the custom tab layout first, so the lookups below find
                // tab_text and indicate.
                currentTabPosition = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.layout_custom_tab);
                }
                final TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                final View indicate = tab.getCustomView().findViewById(R.id.indicate);
                indicate.setVisibility(View.VISIBLE);
                // The selected style shows the indicator and colours the text from the tab bar's
                // text colour list. Unselecting only hides the indicator and resets size and
                // typeface.
                textView.setTextColor(tabLayout.getTabTextColors());
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.layout_custom_tab);
                }
                final TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                final View indicate = tab.getCustomView().findViewById(R.id.indicate);
                indicate.setVisibility(View.INVISIBLE);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Adding a tab to an empty TabLayout selects it. So the first tab is selected,
        // onTabSelected runs for it and its indicator shows.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(tabTitles[i], 0)));
        }
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts the trimmed text to the default EventBus with 0 and the current
                // tab's key, "time" or "hot". An empty box posts an empty string.
                String inputKey = s.toString().trim();
                if (currentTabPosition == 0) {
                    EventBus.getDefault().post(new KeyValuePair("time", inputKey, 0));
                } else {
                    EventBus.getDefault().post(new KeyValuePair("hot", inputKey, 0));
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        initView();
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wenda;
    }

    @OnClick(R.id.release)
    public void onViewClicked(View view) {
        // The first choice shows the question-list popup anchored on the pager view; the second
        // opens the question editor.
        switch (view.getId()) {
            case R.id.release:
                new ChoiceDialog(WendaActivity.this, new ChoiceDialog.OnChoiceListener() {
                    @Override
                    public void onFirstAction() {
                        QuestionListPopup.show(WendaActivity.this, R.id.view_pager);
                    }

                    @Override
                    public void onSecondAction() {
                        ActivityUtils.launchActivity(WendaActivity.this, QuestionsPublishActivity.class);
                    }
                }).showDialog();
                break;
        }
    }
}
