/*
 * Drives a search screen with an input box, a stored list of past searches, and a container that
 * shows results for the searched keyword. Pressing Enter trims the input and saves it to history
 * when the stored search setting is 1. performSearch then puts a SearchTabFragment for that text
 * in the container, and tapping a history row searches the same way. searchHistory is one list
 * shared by historyAdapter and by the save and clear paths, so each change needs an adapter
 * refresh. A handler can fill category sections from searchBean, each showing at most four rows
 * plus a more button opening SearchMoreActivity.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.SearchBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.SearchTabFragment;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.main.adapter.IndexQuestAdapter;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener {
    EditText searchInput;

    ImageView clearButton;

    TextView cancelButton;

    RecyclerView historyList;
    RelativeLayout historyContainer;
    TextView clearHistoryButton;
    LinearLayoutManager layoutManager;
    SearchAdapter historyAdapter;
    InputMethodManager inputMethodManager;
    /**
     * Backing list for historyAdapter, newest entry first. The adapter holds this same object, so
     * it is edited in place and is assigned only in initData.
     */
    ArrayList<String> searchHistory;

    ImageView historyEmptyIcon;//无历史时显示的图片

    TextView specialMoreButton;
    TextView liveMoreButton;
    TextView videoMoreButton;
    TextView zhuantiMoreButton;

    RecyclerView specialList;
    RecyclerView liveList;
    RecyclerView videoList;
    RecyclerView zhuantiList;
    RecyclerView dynamicList;

    RelativeLayout searchHintLayout;//搜索提示栏

    LinearLayout specialTitle;
    LinearLayout specialContent;
    LinearLayout liveTitle;
    LinearLayout liveContent;
    LinearLayout videoTitle;
    LinearLayout zhuantiTitle;
    LinearLayout videoContent;
    LinearLayout zhuantiContent;

    LinearLayout historyLayout;

    /**
     * Response wrapper whose error message the handler's case 0 shows when it is non-empty;
     * otherwise a generic retry toast appears.
     */
    Result result;
    /**
     * Search response read by the handler's case 1 and by every show*List method. Those methods
     * call searchBean.getData() directly, so case 1 checks searchBean for null before calling
     * them.
     */
    SearchBean searchBean;
    FrameLayout fragmentContainer;

    View specialDivider;
    LinearLayout dynamicTitle;
    LinearLayout dynamicContent;
    LinearLayout shortVideoTitle;
    LinearLayout shortVideoContent;
    RecyclerView shortVideoList;

    RecyclerView articleList;
    LinearLayout articleTitle;
    LinearLayout articleContent;

    /**
     * Last text passed to performSearch, which the more buttons forward to SearchMoreActivity;
     * empty until the first search.
     */
    String keyword = "";

    /**
     * One Bundle reused by all four more buttons. Each click overwrites both type and keyword
     * before launching, so no value from an earlier click carries into the next.
     */
    Bundle extras = new Bundle();

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }


    /**
     * initView must run before initData, because initData reads historyList and the history views
     * that initView looks up. The input manager is fetched first so that later clicks and searches
     * can hide the keyboard.
     */
    @Override
    public void init() {
        super.init();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        initData();
    }

    /**
     * Loads the stored history, shows either the list or the empty icon, and attaches
     * historyAdapter to the history RecyclerView.
     */
    private void initData() {
        String his = MyInfoManager.getInstance().getSearchHistory(this);
        // Stored history is comma-joined with a trailing comma, e.g. "a,b,". String.split drops
        // trailing empty strings, so this gives ["a","b"].
        String[] split = his.split(",");
        List<String> strings = Arrays.asList(split);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that saveSearchHistory
        // can add to and remove from.
        searchHistory = new ArrayList<>(strings);
        // An empty stored string splits into one empty element, which means there is no history:
        // the list is emptied and setHistoryVisible(true) shows the empty icon.
        if (searchHistory.size() == 1 && searchHistory.get(0).equals("")) {
            searchHistory.clear();
            setHistoryVisible(true);
        } else
            setHistoryVisible(false);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyList.setLayoutManager(layoutManager);
        historyAdapter = new SearchAdapter(this, searchHistory);
        historyList.setAdapter(historyAdapter);
        // Each row carries its text in the view tag, set in SearchHisHolder.bind. A tap copies
        // that text into the box and searches without saving it to history again.
        historyAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) v.getTag();
                searchInput.setText(text);
                performSearch(text);
            }
        });
    }

    /**
     * Looks up every view by id and registers this activity as the click listener for the clear,
     * cancel, clear-history and four more buttons. It also adds the text watcher and the key
     * listener to the input.
     */
    private void initView() {
        historyEmptyIcon = findViewById(R.id.history_empty_icon);
        clearButton = findViewById(R.id.clear_button);
        searchInput = findViewById(R.id.search_input);
        cancelButton = findViewById(R.id.cancel_button);
        historyList = findViewById(R.id.history_list);
        historyContainer = findViewById(R.id.history_container); // 历史搜索容器
        clearHistoryButton = findViewById(R.id.clear_history);

        specialMoreButton = findViewById(R.id.special_more_button);
        liveMoreButton = findViewById(R.id.live_more_button);
        videoMoreButton = findViewById(R.id.video_more_button);
        zhuantiMoreButton = findViewById(R.id.zhuanti_more_button);
        specialDivider = findViewById(R.id.special_divider);

        specialContent = findViewById(R.id.special_content);
        liveTitle = findViewById(R.id.live_title);
        videoTitle = findViewById(R.id.video_title);
        zhuantiTitle = findViewById(R.id.zhuanti_title);
        specialTitle = findViewById(R.id.special_title);
        liveContent = findViewById(R.id.live_content);
        videoContent = findViewById(R.id.video_content);
        zhuantiContent = findViewById(R.id.zhuanti_content);

        specialList = findViewById(R.id.special_list);
        liveList = findViewById(R.id.live_list);
        videoList = findViewById(R.id.video_list);
        zhuantiList = findViewById(R.id.zhuanti_list);

        searchHintLayout = findViewById(R.id.search_hint_layout); //搜索提示

        historyLayout = findViewById(R.id.history_layout);
        dynamicTitle = findViewById(R.id.dynamic_title);
        dynamicContent = findViewById(R.id.dynamic_content);
        dynamicList = findViewById(R.id.dynamic_list);
        TextView titleView = findViewById(R.id.search_more_dynamic);

        shortVideoTitle = findViewById(R.id.short_video_title);
        shortVideoContent = findViewById(R.id.short_video_content);
        shortVideoList = findViewById(R.id.short_video_list);

        articleList = findViewById(R.id.article_list);
        articleTitle = findViewById(R.id.article_title);
        articleContent = findViewById(R.id.article_content);

        fragmentContainer = findViewById(R.id.search_result_fragment_container);

        clearHistoryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        //文本监听
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnKeyListener(this);

        specialMoreButton.setOnClickListener(this);
        liveMoreButton.setOnClickListener(this);
        videoMoreButton.setOnClickListener(this);
        zhuantiMoreButton.setOnClickListener(this);
    }


    /**
     * True shows the empty-history icon and hides the history container; false does the reverse.
     * Callers pass true when the list is empty.
     */
    public void setHistoryVisible(boolean f) {
        historyEmptyIcon.setVisibility(f ? View.VISIBLE : View.GONE);
        historyContainer.setVisibility(f ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing non-empty text also fires textWatcher, which applies the same visibility
            // changes and also hides the result container.
            case R.id.clear_button:
                searchInput.getText().clear();
                historyLayout.setVisibility(View.GONE);
                searchHintLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_button:
                // Hides the soft keyboard for the input's window, then calls myFinish.
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                myFinish();
                break;
            case R.id.clear_history:
                showClearHistoryDialog();
                break;
            // The four more buttons differ only in the type string (special, live, video or
            // zhuanti), which SearchMoreActivity receives together with the current keyword. If no
            // search has run yet, keyword is empty.
            case R.id.special_more_button:
                extras.putString("type", "special");
                extras.putString("keyword", keyword);
                ActivityUtils.launchActivity(this, SearchMoreActivity.class, extras);
                break;
            case R.id.live_more_button:
                extras.putString("type", "live");
                extras.putString("keyword", keyword);
                ActivityUtils.launchActivity(this, SearchMoreActivity.class, extras);
                break;
            case R.id.video_more_button:
                extras.putString("type", "video");
                extras.putString("keyword", keyword);
                ActivityUtils.launchActivity(this, SearchMoreActivity.class, extras);
                break;
            case R.id.zhuanti_more_button:
                extras.putString("type", "zhuanti");
                extras.putString("keyword", keyword);
                ActivityUtils.launchActivity(this, SearchMoreActivity.class, extras);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores empty text and text containing a comma, which the comma-joined storage cannot hold.
     * A repeated entry moves to the front instead of being added twice.
     * Example: saving "a" into ["c","a","b"] gives ["a","c","b"].
     */
    private void saveSearchHistory(String text) {
        if (TextUtils.isEmpty(text) || text.contains(","))
            return;
        // Non-empty branch: it removes any equal entry, inserts the text at the front, caps the
        // list at ten and rewrites storage. onKey refreshes the adapter after this returns.
        if (searchHistory.size() > 0) {
            // Stops at the first match, so at most one equal entry is removed.
            for (int i = 0; i < searchHistory.size(); i++) {
                if (text.equals(searchHistory.get(i))) {
                    searchHistory.remove(i);
                    break;
                }
            }
            searchHistory.add(0, text);
            // Caps history at ten. With ten entries saved and a new text not among them, the add
            // makes eleven and the last, oldest entry is dropped. A repeated text cannot overflow
            // the list, because it was removed before being added again.
            if (searchHistory.size() > 10) {
                searchHistory.remove(searchHistory.size() - 1);
            }

            // Each entry is written followed by a comma, so ["a","c"] is stored as "a,c,", the
            // format that initData splits.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < searchHistory.size(); i++) {
                stringBuffer.append(searchHistory.get(i) + ",");
            }
            MyInfoManager.getInstance().setSearchHistory(this, stringBuffer.toString());
        } else {
            // First entry: storage gets "text," directly. The history container was hidden by
            // setHistoryVisible(true), so it is revealed here after the adapter learns of the new
            // row.
            MyInfoManager.getInstance().setSearchHistory(this, text + ",");
            searchHistory.add(0, text);
            historyAdapter.notifyDataSetChanged();
            setHistoryVisible(false);
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on Enter only for ACTION_DOWN, so the matching key-up does not run a second search.
        // Returning true consumes the event; other keys return false and get default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String text = searchInput.getText().toString().trim();
            // History is saved only when the stored search setting is 1; the search itself runs
            // either way.
            if (MyInfoManager.getInstance().getSearchNotify(this) == 1) {
                saveSearchHistory(text);
            }
            // Refreshes the history list after any reordering that saveSearchHistory did in its
            // non-empty branch, which does not notify the adapter itself.
            historyAdapter.notifyDataSetChanged();
            performSearch(text);
            return true;
        }
        return false;
    }

    /**
     * 搜索
     */
    private void performSearch(String text) {
        // Empty text, including input that was all spaces before onKey trimmed it, stops here with
        // a toast and leaves keyword and the results unchanged.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        searchHintLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        keyword = text;
        // replace removes any earlier result fragment, so the container holds only the latest
        // search's SearchTabFragment. keyword is set first so the more buttons use this text.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_result_fragment_container, SearchTabFragment.newInstance(text)).commit();
    }

    /**
     * Applies a request outcome on the main thread that created this Handler. what -1 is a network
     * failure, 0 is a failure whose message may be in result, and 1 is success with searchBean
     * filled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading indicator is dismissed for every message, before the switch, so no
            // outcome leaves it on screen.
            UiUtils.dismissLoading();
            // Puts the cursor at the end of the trimmed text; e.g. "abc  " gets position 3, before
            // the trailing spaces.
            searchInput.setSelection(searchInput.getText().toString().trim().length());
            switch (msg.what) {
                case -1:
                    Toast.makeText(SearchActivity.this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg()))
                        Toast.makeText(SearchActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(SearchActivity.this, "稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 1: {
                    // Each show method hides its title and content when its list is empty, so
                    // sections with no results disappear instead of showing bare headers.
                    if (searchBean != null) {
                        //专题
                        showSpecialList();
                        showLiveList();
                        showVideoList();
                        showZhuantiList();
                        showDynamicList();
                        showShortVideoList();
                        showArticleList();
                        searchHintLayout.setVisibility(View.GONE); //搜索提示
                    }
                }
                break;
            }
        }
    };

    /**
     * Expects getDynamic_list() to be non-null. An empty list hides the title and content;
     * otherwise the entries go to a BlogIndexAdapter in a vertical list.
     */
    private void showDynamicList() {
        List<FindIndexBean.BlogDataBean.DynamicBean> dynamic_list = searchBean.getData().getDynamic_list();
        if (dynamic_list.size() == 0) {
            dynamicTitle.setVisibility(View.GONE);
            dynamicContent.setVisibility(View.GONE);
        } else {
            dynamicTitle.setVisibility(View.VISIBLE);
            dynamicContent.setVisibility(View.VISIBLE);
            dynamicList.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
            BlogIndexAdapter blogIndexAdapter = new BlogIndexAdapter(dynamic_list, SearchActivity.this);
            dynamicList.setAdapter(blogIndexAdapter);
        }
    }

    /**
     * Null or empty hides the section. Otherwise LiveAdapter renders the first four entries, and
     * the more button appears only when there are more than four; e.g. 6 results show 4 rows plus
     * the button.
     */
    private void showLiveList() {
        List<SearchBean.LiveList> live_list = searchBean.getData().getLive_list();
        if (live_list == null || live_list.size() == 0) {
            liveTitle.setVisibility(View.GONE);
            liveContent.setVisibility(View.GONE);
        } else {
            liveTitle.setVisibility(View.VISIBLE);
            liveContent.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            liveList.setLayoutManager(linearLayoutManager);
            LiveAdapter teachAdapter = new LiveAdapter(live_list);
            liveList.setAdapter(teachAdapter);
            liveMoreButton.setVisibility(live_list.size() > 4 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Article section filled by IndexQuestAdapter from getArticle_list(). That list is read
     * without a null check, so it must be non-null when case 1 runs.
     */
    private void showArticleList() {
        if (searchBean.getData().getArticle_list().size() == 0) {
            articleTitle.setVisibility(View.GONE);
            articleContent.setVisibility(View.GONE);
        } else {
            articleTitle.setVisibility(View.VISIBLE);
            articleContent.setVisibility(View.VISIBLE);
            articleList.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
            IndexQuestAdapter indexQuestAdapter = new IndexQuestAdapter(SearchActivity.this, searchBean.getData().getArticle_list());
            articleList.setAdapter(indexQuestAdapter);
        }
    }

    private void showShortVideoList() {
        // A null short-video list returns before any visibility change, leaving the section as the
        // layout or an earlier search left it.
        if (searchBean.getData().getShort_video_list() == null)
            return;
        if (searchBean.getData().getShort_video_list().size() == 0) {
            shortVideoTitle.setVisibility(View.GONE);
            shortVideoContent.setVisibility(View.GONE);
        } else {
            shortVideoTitle.setVisibility(View.VISIBLE);
            shortVideoContent.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
            // Short videos scroll horizontally, unlike the vertical lists of the other sections.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shortVideoList.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Null or empty hides the section; otherwise TeachAdapter fills a grid.
     */
    private void showSpecialList() {
        List<SearchBean.TeachList> special_list = searchBean.getData().getSpecial_list();
        if (special_list == null || special_list.size() == 0) {
            specialTitle.setVisibility(View.GONE);
            specialContent.setVisibility(View.GONE);
        } else {
            specialTitle.setVisibility(View.VISIBLE);
            specialContent.setVisibility(View.VISIBLE);
            // Four columns match TeachAdapter's four-item cap, so the grid shows at most one row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchActivity.this, 4);
            specialList.setLayoutManager(gridLayoutManager);
            TeachAdapter teachAdapter = new TeachAdapter(special_list);
            specialList.setAdapter(teachAdapter);
            // The more button and the divider share one rule: visible only above four entries, the
            // number the grid can show.
            specialMoreButton.setVisibility(special_list.size() > 4 ? View.VISIBLE : View.GONE);
            specialDivider.setVisibility(special_list.size() > 4 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same rule as showLiveList, using VideoAdapter: null or empty hides the section, and more
     * than four entries reveal the more button.
     */
    private void showVideoList() {
        List<SearchBean.VideoList> video_list = searchBean.getData().getVideo_list();
        if (video_list == null || video_list.size() == 0) {
            videoTitle.setVisibility(View.GONE);
            videoContent.setVisibility(View.GONE);
        } else {
            videoTitle.setVisibility(View.VISIBLE);
            videoContent.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            videoList.setLayoutManager(linearLayoutManager);
            VideoAdapter teachAdapter = new VideoAdapter(video_list);
            videoList.setAdapter(teachAdapter);
            videoMoreButton.setVisibility(video_list.size() > 4 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Same pattern with ZhuantiAdapter: exactly four entries fill the list with no more button,
     * while five show four rows and the button.
     */
    private void showZhuantiList() {
        List<SearchBean.ZhuantiList> zhuanti_list = searchBean.getData().getZhuanti_list();
        if (zhuanti_list == null || zhuanti_list.size() == 0) {
            zhuantiTitle.setVisibility(View.GONE);
            zhuantiContent.setVisibility(View.GONE);
        } else {
            zhuantiTitle.setVisibility(View.VISIBLE);
            zhuantiContent.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            zhuantiList.setLayoutManager(linearLayoutManager);
            ZhuantiAdapter teachAdapter = new ZhuantiAdapter(zhuanti_list);
            zhuantiList.setAdapter(teachAdapter);
            zhuantiMoreButton.setVisibility(zhuanti_list.size() > 4 ? View.VISIBLE : View.GONE);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }


        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Only this callback acts. Emptying the box, by typing or by the clear button, hides the
        // clear button, history and results and shows the search hint. Typing text only reveals
        // the clear button and does not start a search.
        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            if (text.isEmpty()) {
                clearButton.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                searchHintLayout.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Static adapter over the shared history list. It shows every entry with no cap, and each row
     * gets the click listener stored at the time the row is bound.
     */
    public static class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHisHolder> {
        Context context;
        List<String> history;
        View.OnClickListener itemClickListener;

        public SearchAdapter(Context context, List<String> history) {
            this.context = context;
            this.history = history;
        }


        @Override
        public void onBindViewHolder(SearchHisHolder holder, int position) {
            String text = history.get(position);
            holder.bind(text);
        }

        @Override
        public SearchHisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchHisHolder(View.inflate(context, R.layout.search_history_item, null));
        }


        /**
         * Must be set before rows bind, because bind copies the current listener onto each row;
         * rows bound earlier keep the old listener until they are bound again.
         */
        public void setOnItemClickListener(View.OnClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return history.size();
        }

        /**
         * Inner, not static, so bind reads the enclosing adapter's current itemClickListener.
         */
        class SearchHisHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.search_name)
            TextView mSearchName;

            SearchHisHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(String text) {
                mSearchName.setText(text);
                // The row text is stored as the view tag, which the listener in initData reads
                // back as the search text.
                itemView.setTag(text);
                itemView.setOnClickListener(itemClickListener);
            }
        }
    }


    /**
     * Inner class, so it can launch activities from SearchActivity.this; it shows special-list
     * entries as avatar and name cells.
     */
    class TeachAdapter extends RecyclerView.Adapter<TeachAdapter.TeachHolder> {

        List<SearchBean.TeachList> items;

        public TeachAdapter(List<SearchBean.TeachList> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(TeachHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public TeachHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TeachHolder(LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_teach_item, parent, false));
        }

        @Override
        public int getItemCount() {
            // Caps the display at four rows; entries past the fourth are not shown here.
            return items.size() > 4 ? 4 : items.size();
        }

        public class TeachHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.teach_avatar)
            ImageView mTeachAvatar;

            @BindView(R.id.teach_name)
            TextView mTeachName;

            public TeachHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(SearchBean.TeachList item) {
                BitmapUtils.INSTANCE.showCirImage(mTeachAvatar, item.getHead_img_url());
                mTeachName.setText(item.getName());

                // A tap opens UserHomeActivity with getUser_id() under the key "id".
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getUser_id());
                        ActivityUtils.launchActivity(SearchActivity.this, UserHomeActivity.class, bundle);
                    }
                });
            }
        }
    }

    /**
     * Renders up to four video results in the search_video_item layout, which LiveAdapter also
     * uses.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

        List<SearchBean.VideoList> items;

        public VideoAdapter(List<SearchBean.VideoList> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_video_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size() > 4 ? 4 : items.size();
        }

        class VideoHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.search_video_cover)
            ImageView mSearchVideoCover;

            @BindView(R.id.search_video_name)
            TextView mSearchVideoName;

            @BindView(R.id.search_video_job_name)
            TextView mSearchVideoJobName;

            @BindView(R.id.search_video_time)
            TextView mSearchVideoTime;

            @BindView(R.id.search_video_num)
            TextView mSearchVideoNum;

            @BindView(R.id.search_video_price)
            TextView mSearchVideoPrice;

            VideoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(SearchBean.VideoList item) {
                BitmapUtils.INSTANCE.ShowBitmap(mSearchVideoCover, item.getImg_url());
                mSearchVideoName.setText(item.getRoom_name());
                mSearchVideoJobName.setText(item.getName());
                mSearchVideoTime.setText(item.getTime_info());
                // e.g. getMy_total_users() of "12" gives " . 12人".
                mSearchVideoNum.setText(" . " + item.getMy_total_users() + "人");
                // Only the exact strings "0" and "0.00" count as free and show 免费; any other
                // value, e.g. "9.9", is shown as "￥9.9".
                if (item.getFee_money().equals("0") || item.getFee_money().equals("0.00"))
                    mSearchVideoPrice.setText("免费");
                else
                    mSearchVideoPrice.setText("￥" + item.getFee_money());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // VideoDetailActivity receives the item id, room name and viewer count
                        // under room_id, title and total_users.
                        bundle.putString("room_id", item.getId());
                        bundle.putString("title", item.getRoom_name());
                        bundle.putString("total_users", item.getMy_total_users());
                        ActivityUtils.launchActivity(SearchActivity.this, VideoDetailActivity.class, bundle);
                    }
                });

            }
        }
    }

    /**
     * Live results in the same row layout as VideoAdapter, capped at four rows, with an optional 期
     * prefix and a different detail screen.
     */
    class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveHolder> {

        List<SearchBean.LiveList> items;

        public LiveAdapter(List<SearchBean.LiveList> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(LiveHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LiveHolder(LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_video_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size() > 4 ? 4 : items.size();
        }

        class LiveHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.search_video_cover)
            ImageView mSearchVideoCover;

            @BindView(R.id.search_video_name)
            TextView mSearchVideoName;

            @BindView(R.id.search_video_job_name)
            TextView mSearchVideoJobName;

            @BindView(R.id.search_video_time)
            TextView mSearchVideoTime;

            @BindView(R.id.search_video_num)
            TextView mSearchVideoNum;

            @BindView(R.id.search_video_price)
            TextView mSearchVideoPrice;

            LiveHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(SearchBean.LiveList item) {
                BitmapUtils.INSTANCE.ShowBitmap(mSearchVideoCover, item.getImg_url());
                // A qishu of "0" shows the plain name. Otherwise the prefix is added, e.g. qishu
                // "3" and name "X" give "【第3期】. X".
                if (item.getQishu().equals("0"))
                    mSearchVideoJobName.setText(item.getName());
                else
                    mSearchVideoJobName.setText("【第" + item.getQishu() + "期】. " + item.getName());
                if (item.getFee_money().equals("0") || item.getFee_money().equals("0.00"))
                    mSearchVideoPrice.setText("免费");
                else
                    mSearchVideoPrice.setText("￥" + item.getFee_money());
                mSearchVideoName.setText(item.getRoom_name());
                mSearchVideoTime.setText(item.getTime_info());
                // The count comes from getTotal_users() here, not from getMy_total_users() as in
                // VideoHolder.
                mSearchVideoNum.setText(" . " + item.getTotal_users() + "人");
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // WktDetailsActivity takes the live item's id under "uid", not under "id"
                        // or "room_id" as the other detail screens do.
                        bundle.putString("uid", item.getId());
                        bundle.putString("title", item.getRoom_name());
                        ActivityUtils.launchActivity(SearchActivity.this, WktDetailsActivity.class, bundle);
                    }
                });

            }
        }
    }

    /**
     * Up to four zhuanti entries in search_zhuanti_item rows; the screen a tap opens depends on
     * each entry's type.
     */
    class ZhuantiAdapter extends RecyclerView.Adapter<ZhuantiAdapter.ZhuantiHolder> {

        List<SearchBean.ZhuantiList> items;

        public ZhuantiAdapter(List<SearchBean.ZhuantiList> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ZhuantiHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public ZhuantiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ZhuantiHolder(LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_zhuanti_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size() > 4 ? 4 : items.size();
        }

        class ZhuantiHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.search_zhuanti_cover)
            ImageView mSearchZhuantiCover;

            @BindView(R.id.search_zhuanti_name)
            TextView mSearchZhuantiName;

            @BindView(R.id.search_zhuanti_job_name)
            TextView mSearchZhuantiJobName;

            @BindView(R.id.search_zhuanti_time)
            TextView mSearchZhuantiTime;

            @BindView(R.id.search_zhuanti_num)
            TextView mSearchZhuantiNum;

            @BindView(R.id.search_zhuanti_price)
            TextView mSearchZhuantiPrice;

            ZhuantiHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(SearchBean.ZhuantiList item) {
                BitmapUtils.INSTANCE.ShowBitmap(mSearchZhuantiCover, item.getImg_path());
                mSearchZhuantiJobName.setText(item.getName());
                mSearchZhuantiName.setText(item.getSpecial_name());
                // Room count text: getCount_room() of "5" gives "5节". With "0" this field is
                // hidden, and the buyer count uses plain spaces instead of " . ", so no dot
                // follows a hidden field.
                mSearchZhuantiTime.setText(item.getCount_room() + "节");
                if (item.getCount_room().equals("0")) {
                    mSearchZhuantiTime.setVisibility(View.GONE);
                    mSearchZhuantiNum.setText("  " + item.getBuycounts() + "人");
                } else {
                    mSearchZhuantiTime.setVisibility(View.VISIBLE);
                    mSearchZhuantiNum.setText(" . " + item.getBuycounts() + "人");
                }

                // Same free rule as the other rows: only "0" or "0.00" shows 免费, and anything else
                // is prefixed with ￥.
                if (item.getPrice().equals("0") || item.getPrice().equals("0.00"))
                    mSearchZhuantiPrice.setText("免费");
                else
                    mSearchZhuantiPrice.setText("￥" + item.getPrice());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getId());
                        // Type "1" opens SpecialNewDetailActivity with id and title; any other
                        // type opens TeachDetailActivity with only the id.
                        if (item.getType().equals("1")) {
                            bundle.putString("title", item.getSpecial_name());
                            ActivityUtils.launchActivity(SearchActivity.this, SpecialNewDetailActivity.class, bundle);
                        } else
                            ActivityUtils.launchActivity(SearchActivity.this, TeachDetailActivity.class, bundle);
                    }
                });
            }
        }
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Asks for confirmation, then wipes history both in memory and in MyInfoManager storage,
     * refreshes the adapter and shows the empty icon.
     */
    private void showClearHistoryDialog() {
        new AlertView("提示", "您是否确认清空历史记录", "", null, new String[]{"取消", "确认"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only position 1, the second label in the button array, clears history; any other
                // choice leaves it untouched.
                if (position == 1) {
                    searchHistory.clear();
                    MyInfoManager.getInstance().clearSearchHistory(SearchActivity.this);
                    historyAdapter.notifyDataSetChanged();
                    setHistoryVisible(true);
                    Toast.makeText(SearchActivity.this, "清空成功", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }
}
