/*
 * Shows a paginated list of audio items for one category, with a category picker and a mini player
 * bar. init builds the lists and listeners, then getData posts the paging parameters; the result
 * flows through handler to initData, or to the failure branch. The fields start, limit,
 * currentType and musicHisData are shared by refresh, load-more, category picks and event or
 * activity-result reloads. The player bar fragment is added or shown from player broadcasts,
 * hidden by an event bus message, and slid in or out by onScrollChanged. A second header copy, the
 * one with the "1" suffix, fades in and pins once the page scrolls past the first.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.ui.Classroom.Fragment.MusicControllFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.music.adapter.MusicCategoryAdapter;
import com.DalleRex.dallerex.ui.music.adapter.MusicHisAdapter;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.ui.music.bean.MusicUpdateList;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.ui.widget.ShareDialog2;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ObservableScrollView.ScrollViewListener {

    @BindView(R.id.music_head1)
    RelativeLayout mMusicHead1;
    @BindView(R.id.music_his_count1)
    TextView mMusicHisCount1;
    @BindView(R.id.music_his_desc_name1)
    TextView mMusicHisDescName1;
    @BindView(R.id.music_his_mylist1)
    TextView mMusicHisMyList1;
    @BindView(R.id.music_his_cate_name1)
    TextView mMusicHisCateName1;
    @BindView(R.id.music_category1)
    TextView mMusicCategory1;
    @BindView(R.id.music_his_cate_rv1)
    RecyclerView mMusicHisCateRv1;
    @BindView(R.id.music_his_cate1)
    RelativeLayout mMusicHisCate1;
    @BindView(R.id.music_his_desc_name)
    TextView mMusicHisDescName;
    @BindView(R.id.music_his_desc)
    TextView mMusicHisDesc;
    @BindView(R.id.music_his_count)
    TextView mMusicHisCount;
    @BindView(R.id.music_his_cate_name)
    TextView mMusicHisCateName;
    @BindView(R.id.music_category)
    TextView mMusicCategory;
    @BindView(R.id.music_his_cover)
    ImageView mMusicHisCover;
    @BindView(R.id.music_his_title)
    TextView mMusicHisTitle;
    @BindView(R.id.music_his_mylist)
    TextView mMusicHisMyList;
    @BindView(R.id.music_his_cate)
    RelativeLayout mMusicHisCate;
    @BindView(R.id.music_his_list)
    RecyclerView mMusicHisList;
    @BindView(R.id.music_refresh)
    SmartRefreshLayout mMusicRefresh;
    @BindView(R.id.music_his_Cate_name_layout1)
    LinearLayout mMusicHisCateNameLayout1;
    @BindView(R.id.scroll_music)
    ObservableScrollView mScrollMusic;
    @BindView(R.id.music_his_cate_rv)
    RecyclerView mMusicHisCateRv;
    @BindView(R.id.music_controller_container)
    FrameLayout mMusicControllerContainer;

    /**
     * Last parsed response, set by the network callback and read by handler to pick the error
     * toast; it is null after a transport error.
     */
    Result result;
    /**
     * Stays null until the first successful load, so search and share clicks do nothing before
     * then.
     */
    MusicHisBean.MusicHisData musicHisData;

    LinearLayoutManager layoutManager;

    MusicCategoryAdapter categoryAdapter;
    MusicCategoryAdapter subCategoryAdapter;
    /**
     * Both category adapters end up showing the same server list, so a click position from either
     * indexes musicHisData.getCategory().
     */
    List<MusicHisBean.CurrCategory> categories;
    List<MusicHisBean.CurrCategory> subCategories;

    List<MusicHisBean.MusicHisList> musicList;
    MusicHisAdapter musicAdapter;
    /**
     * Created lazily on the first show and then only shown or hidden, never re-added.
     */
    MusicControllFragment controllFragment;

    /**
     * Server type of the category being listed. It is sent with every request and compared in
     * selectCategory to skip re-selecting the same category.
     */
    private String currentType="0";
    /**
     * Height of the pinned header, measured after the first layout. It is the scroll distance over
     * which that header fades from 0 to 1.
     */
    private int headHeight;

    /**
     * Paging offset sent as "start". Load-more adds limit (0, 20, 40...), refreshes reset it to 0,
     * and a failed non-first page subtracts limit again.
     */
    private int start=0;
    private int limit=20;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_music_his_layout;
    }

    @Override
    public void init() {
        // The order matters: initView creates the adapters that bindListeners dereferences, and
        // the event bus is registered before the first request.
        super.init();
        ImmersionBar.with(MusicHistoryActivity.this).statusBarView(R.id.bar).statusBarColor(R.color.mainRed).statusBarDarkFont(true,0.2f).init();

        EventBus.getDefault().register(this);

        initView();

        bindListeners();

        getData();
    }

    /**
     * Reacts only when the tapped category differs from currentType. It blanks every header copy
     * with the new name and description, a count of 0 and the default cover, then reloads page
     * one. initData overwrites these values when the response arrives.
     */
    private void selectCategory(int position){
        MusicHisBean.CurrCategory bean=musicHisData.getCategory().get(position);
        if(!currentType.equals(bean.getType())){
            currentType=bean.getType();
            categoryAdapter.setSelectedType(currentType);
            subCategoryAdapter.setSelectedType(currentType);
            mMusicCategory.setText(bean.getName());
            mMusicCategory1.setText(bean.getName());
            mMusicHisTitle.setText(bean.getName());
            mMusicHisDesc.setText(bean.getDesc());
            mMusicHisCateName.setText(bean.getName());
            mMusicHisCateName1.setText(bean.getName());
            mMusicHisDescName.setText(bean.getName());
            mMusicHisDescName1.setText(bean.getName());
            mMusicHisCount.setText("已更新" + 0 + "讲");
            mMusicHisCount1.setText("已更新" + 0 + "讲");
            mMusicHisCover.setImageResource(R.drawable.haopic);

            // Resetting to 0 makes initData replace the list rather than append the new category's
            // items to the old one.
            start=0;
            getData();
        }
    }


    private void bindListeners(){
        mMusicRefresh.setOnRefreshListener(this);
        mMusicRefresh.setEnableRefresh(true);
        mMusicRefresh.setOnLoadMoreListener(this);
        mMusicRefresh.setEnableLoadMore(true);

        categoryAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the row position in the view tag, which is cast back to an
                // index here.
                int position= (int) v.getTag();

                selectCategory(position);

                // Closes the dropdown and restores the down arrow and the my-list entry, the same
                // state as the collapse branch in onViewClicked.
                mMusicHisCateRv.setVisibility(View.GONE);
                mMusicCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_course_down, 0);
                mMusicHisMyList.setVisibility(View.VISIBLE);

            }
        });

        subCategoryAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position= (int) v.getTag();

                selectCategory(position);

                mMusicCategory1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_course_down, 0);
                mMusicHisMyList1.setVisibility(View.VISIBLE);
                mMusicHisCateRv1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses a decelerating slide back to its resting place to show. To hide, it moves down by its
     * height plus bottom margin so it clears the screen edge. For example, a 60px bar with a 10px
     * margin moves 70px.
     */
    private void animateController(boolean show){
        if(show){
            mMusicControllerContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3));
        }else{
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMusicControllerContainer.getLayoutParams();
            mMusicControllerContainer.animate().translationY(mMusicControllerContainer.getHeight()+lp.bottomMargin).setInterpolator(new AccelerateInterpolator(3));
        }
    }

    boolean controllerShown=false;

    /**
     * The add or show path always marks the bar as shown. Hiding clears the flag only if the
     * fragment exists. Commits allow state loss, so calls from broadcasts or events after
     * onSaveInstanceState don't throw.
     */
    private void showControllerFragment(boolean show){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction transaction=fm.beginTransaction();
        if(show){
            if(controllFragment==null){
                controllFragment=MusicControllFragment.newInstance();
                transaction.add(R.id.music_controller_container,controllFragment).commitAllowingStateLoss();
            }else{
                transaction.show(controllFragment).commitAllowingStateLoss();
            }
            // onScrollChanged reads this flag to decide whether scrolling should slide the bar.
            controllerShown=true;
        }else{
            if(controllFragment!=null){
                transaction.hide(controllFragment).commitAllowingStateLoss();
                controllerShown=false;
            }
        }
    }

    private BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Play-bar updates show the bar only while a track is loaded, but play-status updates
            // show it unconditionally. Both refresh the list so item rows can redraw against the
            // player state.
            switch (intent.getAction()) {
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                    if (MusicPlayer.getInstance().getCurrentMusic() != null) {
                        showControllerFragment(true);
                        musicAdapter.notifyDataSetChanged();
                    }
                    break;
                case "com.meltaro.intent.PLAY_STATUS_UPDATE":
                    showControllerFragment(true);
                    musicAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Fires an async signed POST for one page of the current type. The callback stores result and
     * musicHisData, then posts what 1 for success or what 0 for failure to handler. An error flag
     * of 1 in the response is the success case here.
     */
    private void getData(){
        Map<String,String> params=new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start",start+"");
        params.put("limit",limit+"");
        params.put("type",currentType);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/sound/soundList", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                // Clearing result makes the failure branch show the generic network message
                // instead of a stale server message.
                result=null;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String json) {
                result= GsonUtils.fromJson(json,Result.class);
                if(result.getError()==1){
                    MusicHisBean bean=GsonUtils.fromJson(json,MusicHisBean.class);
                    musicHisData=bean.getData();
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }


    // what 0: request failed, what 1: data loaded
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        // The Handler is created with the activity on the main thread, so this runs on the UI
        // thread whatever thread the HTTP callback used. Both spinners stop first, so refresh and
        // load-more end on success and failure alike.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mMusicRefresh!=null){
                mMusicRefresh.finishRefresh();
                mMusicRefresh.finishLoadMore();
            }

            switch (msg.what){
                case 0:
                    // A failed later page rolls the offset back, so the next load-more asks for
                    // the same page: start 40 fails and becomes 20, and the next pull asks for 40
                    // again. A failed first page empties the list instead.
                    if(start>0){
                        start=start-limit;
                    }else{
                        musicList.clear();
                        musicAdapter.notifyDataSetChanged();
                    }

                    // Prefers the server's message. It falls back to the fixed network-error text
                    // when there is no response or the message is empty.
                    if(result!=null &&  !TextUtils.isEmpty(result.getErrorMsg())){
                        Toast.makeText(MusicHistoryActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(MusicHistoryActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    initData();
                    break;
            }
        }
    };

    /**
     * Fills both header copies from the category the server reports as current. The cover is
     * replaced only when an image path is present, so an empty path leaves the previous or default
     * cover. Both category adapters get the full category list.
     */
    private void initData(){
        MusicHisBean.CurrCategory current=musicHisData.getCurr_category();
        if(!TextUtils.isEmpty(current.getImg_path())){
            BitmapUtils.INSTANCE.showRoundImage(mMusicHisCover,current.getImg_path());
        }
        mMusicHisTitle.setText(current.getName());
        mMusicHisDesc.setText(current.getDesc());
        mMusicCategory.setText(current.getName());
        mMusicCategory1.setText(current.getName());
        mMusicHisCount.setText("已更新"+ current.getCount() +"讲");
        mMusicHisCount1.setText("已更新"+ current.getCount() +"讲");
        mMusicHisCateName.setText(current.getName());
        mMusicHisCateName1.setText(current.getName());
        mMusicHisDescName.setText(current.getName());
        mMusicHisDescName1.setText(current.getName());
        categoryAdapter.updateCategories(musicHisData.getCategory());
        subCategoryAdapter.updateCategories(musicHisData.getCategory());
        // Page one replaces the adapter items and later pages append, matching the start offset
        // sent in getData.
        if(start==0){
            musicAdapter.setItems(musicHisData.getList());
        }else{
            musicAdapter.addItems(musicHisData.getList());
        }

    }

    /**
     * Registered once from initView and unregistered in onDestroy. The receiver's switch handles
     * only two of the three actions added here.
     */
    private void initRecievers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        filter.addAction("com.meltaro.intent.DURATION_UPDATE");
        filter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        registerReceiver(playerReceiver, filter);

    }

    /**
     * The layoutManager field is reassigned three times because each RecyclerView needs its own
     * manager; in the end it holds the music list's manager.
     */
    private void initView(){
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categories=new ArrayList<>();
        categoryAdapter=new MusicCategoryAdapter(MusicHistoryActivity.this,categories);
        mMusicHisCateRv.setLayoutManager(layoutManager);
        mMusicHisCateRv.setAdapter(categoryAdapter);


        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        subCategories=new ArrayList<>();
        subCategoryAdapter=new MusicCategoryAdapter(MusicHistoryActivity.this,subCategories);
        mMusicHisCateRv1.setLayoutManager(layoutManager);
        mMusicHisCateRv1.setAdapter(subCategoryAdapter);


        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        musicList=new ArrayList<>();
        mMusicHisList.setLayoutManager(layoutManager);
        musicAdapter=new MusicHisAdapter(this,musicList,0);
        mMusicHisList.setAdapter(musicAdapter);

        // If a track is already loaded when the screen opens, the bar appears at once without
        // waiting for a broadcast.
        if (MusicPlayer.getInstance().getCurrentMusic() != null) {
            showControllerFragment(true);
        }

        initRecievers();

        // Height is 0 before layout, so measuring waits for the first global layout. The scroll
        // listener is attached only afterwards, so onScrollChanged never fades against an
        // unmeasured height.
        mMusicHead1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself makes this a one-shot measurement; later layouts don't
                // re-measure or re-attach the listener.
                mMusicHead1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headHeight=mMusicHead1.getHeight();

                mScrollMusic.setScrollViewListener(MusicHistoryActivity.this);

            }
        });

        // block scrolling while the category list is open
        mScrollMusic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the page can't scroll under the open
                // dropdown. Only the first header's dropdown is checked here.
                if(mMusicHisCateRv!=null && mMusicHisCateRv.getVisibility()==View.VISIBLE){
                    return true;
                }

                return false;
            }
        });

        // Sets the cover to 110dp wide with a 110:147 aspect ratio. At 3x density that is 330px
        // wide and 330*147/110 = 441px tall, using integer division.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mMusicHisCover.getLayoutParams();
        lp.width=ActivityUtils.dip2px(this,110);
        lp.height=lp.width*147/110;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code reaches super first, so the base activity still sees results it may
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
        // 666 must match the request code used when MusicMineActivity is launched. A successful
        // return reloads the list from the first page of the current type.
        if(resultCode==RESULT_OK && requestCode==666){
            start=0;
            getData();
        }
    }

    @OnClick({R.id.music_his_back, R.id.music_his_back1, R.id.music_his_search, R.id.music_his_mylist,
            R.id.music_category,R.id.music_his_share,R.id.music_his_share1,
            R.id.music_his_search1,R.id.music_category1,R.id.music_his_mylist1})
    public void onViewClicked(View view) {
        // Each action exists in both header copies, so paired ids share one case.
        switch (view.getId()) {
            case R.id.music_his_back:
            case R.id.music_his_back1:
                myFinish();
                break;
            case R.id.music_his_search:
            case R.id.music_his_search1:
                // Search needs the current type from the loaded data, so it is ignored until the
                // first successful response.
                if(musicHisData==null){
                    break;
                }
                Bundle bundle=new Bundle();
                bundle.putString("type",musicHisData.getCurr_category().getType());
                ActivityUtils.launchActivity(this,MusicSearchActivity.class,bundle);
                break;
            case R.id.music_his_share:
            case R.id.music_his_share1:
                if(musicHisData==null){
                    break;
                }
                MusicHisBean.CurrCategory current=musicHisData.getCurr_category();
                // Passes the current category's share fields and its type, tagged as "voice"
                // content, to the dialog.
                ShareDialog2 share2=new ShareDialog2(this,R.style.PushDialogStyle,current.getShare_icon(),current.getShare_title(),current.getShare_desc(),current.getShare_url(),current.getType(),"voice");
                share2.show();
                break;
            case R.id.music_his_mylist:
            case R.id.music_his_mylist1:
                ActivityUtils.launchActivityForResult(this,MusicMineActivity.class,null,666);
                break;
            case R.id.music_category:
                // Toggles the first header between its my-list entry and the open dropdown,
                // flipping the arrow icon to match. The same icon change happens when a category
                // is picked.
                if(mMusicHisCateRv.getVisibility()==View.GONE){
                    mMusicHisMyList.setVisibility(View.GONE);
                    mMusicHisCateRv.setVisibility(View.VISIBLE);
                    mMusicCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_course_up, 0);
                }else{
                    mMusicHisMyList.setVisibility(View.VISIBLE);
                    mMusicHisCateRv.setVisibility(View.GONE);
                    mMusicCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_course_down, 0);
                }
                break;
            case R.id.music_category1:
                // Same toggle for the pinned header's dropdown, which is independent of the first
                // header's.
                if(mMusicHisCateRv1.getVisibility()==View.GONE){
                    mMusicHisCateRv1.setVisibility(View.VISIBLE);
                    mMusicHisMyList1.setVisibility(View.GONE);
                    mMusicCategory1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_course_up, 0);
                }else{
                    mMusicCategory1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_course_down, 0);
                    mMusicHisMyList1.setVisibility(View.VISIBLE);
                    mMusicHisCateRv1.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // fade in the pinned header as the page scrolls
        if(y<=0){
            mMusicHead1.setAlpha(0);
        }else if(y>0 && y<=headHeight){
            // Linear fade across the header's height; with headHeight 200 and y 50, alpha is 0.25.
            // When headHeight is 0 this branch can't run, since y>0 and y<=0 can't both hold.
            float scale =(float) y/headHeight;
            mMusicHead1.setAlpha(scale);
        }else{
            mMusicHead1.setAlpha(1);
        }

        // Only a shown bar slides. A jump of more than 20px per scroll event hides it going down
        // and reveals it going up, and smaller moves leave it alone.
        if(controllerShown){
            if(y-oldy>20){
                animateController(false);
            }else if(y-oldy<-20){
                animateController(true);
            }
        }


        // The pinned category bar appears once the scroll reaches the in-page bar's top minus its
        // height. For example, with top 600 and height 100, it shows from y = 500.
        int hisCateTop=mMusicHisCate.getTop()-mMusicHisCate.getHeight();
        if(y<=0){
            mMusicHisCate1.setVisibility(View.GONE);
            mMusicHisCateNameLayout1.setVisibility(View.GONE);
        }else if(y>0&&y<hisCateTop){
            mMusicHisCate1.setVisibility(View.GONE);
            mMusicHisCateNameLayout1.setVisibility(View.GONE);
        }else{
            mMusicHisCate1.setVisibility(View.VISIBLE);
            mMusicHisCateNameLayout1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always reloads page one, which makes initData replace the list.
        start=0;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Advances by one page before requesting; if that page fails, handler subtracts limit
        // again.
        start=start+limit;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(MusicControllCancel cancel){
        showControllerFragment(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(MusicUpdateList list){
        // An update event reloads from the first page of the current type.
        start=0;
        getData();
    }

    @Override
    protected void onDestroy() {
        // Releases both registrations made in init and initView, so neither the receiver nor the
        // event bus keeps this activity after it is destroyed.
        super.onDestroy();
        unregisterReceiver(playerReceiver);
        EventBus.getDefault().unregister(this);
    }
}
