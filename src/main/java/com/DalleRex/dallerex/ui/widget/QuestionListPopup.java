/*
 * Shows a paged, pull-to-refresh list of questions in a bottom popup that is 90% of the screen
 * height and dims the activity behind it. All state is static and shared. show builds the window
 * and views, and loadQuestions posts a signed request for the current page. The network callbacks
 * only send a message code to the handler, which fills the list, rolls back the page counter or
 * shows the empty view. Refresh resets the page to 1 and load-more advances it, so page tracks the
 * last page requested until a failure rolls it back.
 */
package com.DalleRex.dallerex.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.main.adapter.WriteAnswerAdapter;
import com.DalleRex.dallerex.ui.main.bean.QuestionListBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class QuestionListPopup {
    /**
     * Holds the most recent successful parse; the handler reads it when code 1001 arrives.
     */
    private static QuestionListBean questionList;
    private static int page = 1;
    private static int pageSize = 10;
    static Activity activity;
    static PopupWindow popupWindow;
    /**
     * Within this class only the first branch of show assigns this flag, and that branch runs only
     * when the flag is already false. While it is true, each call takes the build path.
     */
    static boolean initialized = true;
    @SuppressLint("HandlerLeak")
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both finish calls run for every code, which stops whichever indicator the request
            // started.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            switch (msg.what) {
                // 1001 means data arrived. On page 1 (first load or refresh) the adapter's items
                // are replaced; later pages are appended.
                case 1001:
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                    if (page == 1) {
                        adapter.setItems(questionList.getData());
                    } else {
                        adapter.addItems(questionList.getData());
                    }
                    break;
                // 1002 means the request failed. A failed load-more takes the page back, so the
                // next load-more asks for the same page again. For example, if page 3 fails, page
                // returns to 2 and the next swipe asks for 3.
                case 1002:
                    if (page != 1) {
                        page -= 1;
                    }
                    break;
                // 1003 means the server answered with an error value other than 1. The same
                // rollback applies, and the empty view appears only when the list holds nothing
                // yet, so a failed later page leaves the loaded items visible.
                case 1003:
                    if (page != 1) {
                        page -= 1;
                    }
                    if (adapter.getItemCount() == 0) {
                        emptyImage.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    private static Result result;
    private static SmartRefreshLayout refreshLayout;
    private static RecyclerView recyclerView;
    private static WriteAnswerAdapter adapter;
    private static ImageView emptyImage;
    private static TextView emptyText;

    private static void loadQuestions() {
        Map<String, String> params = new HashMap<>();
        // offset carries the page number itself, not an item count, and limit carries the page
        // size of 10.
        params.put("offset", page + "");
        params.put("limit", pageSize + "");
        params.put("order_mode", "1");
        params.put("keyword", "");
        HttpUtils.postSigned(params, "https://www.clinic.example/index.php?r=api/version2/Question/QuestionList", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.toString());
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                result = GsonUtils.fromJson(res, Result.class);
                // An error value of 1 is the success path, and the body is then parsed a second
                // time as the list type. Any other value goes to code 1003.
                if (result.getError() == 1) {
                    questionList = GsonUtils.fromJson(res, QuestionListBean.class);
                    handler.sendEmptyMessage(1001);
                } else {
                    handler.sendEmptyMessage(1003);
                }
            }
        });
    }

    /**
     * The id names a view in the given activity; showAt looks it up to supply the window the popup
     * attaches to.
     */
    public static void show(Activity activity, int id) {
        if (!initialized) {
            initialized = false;
            showAt(id);
        } else {
            // Each build starts from page 1 and replaces every static view reference, so handler
            // messages from any request update the newest views.
            page = 1;
            QuestionListPopup.activity = activity;
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_question_list, null);
            // 90% of the recorded screen height; for example, 2000 gives 1800 pixels. setHeight
            // below applies the same value again.
            popupWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, (int) (MyApplication.screenHeight * 0.9));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.popup_window_bottom_anim);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity, undoing the 0.5 dim from showAt, whichever control
                    // closes the window.
                    setWindowAlpha(1.0f);
                }
            });
            popupWindow.setHeight((int) (MyApplication.screenHeight * 0.9));
            view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The submit control only closes the window, just as back does.
            view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            emptyImage=view.findViewById(R.id.empty_image);
            emptyText=view.findViewById(R.id.tv_empty);
            recyclerView = view.findViewById(R.id.questions);
            loadQuestions();
            recyclerView.setLayoutManager(new LinearLayoutManager(QuestionListPopup.activity));
            adapter = new WriteAnswerAdapter(QuestionListPopup.activity);
            recyclerView.setAdapter(adapter);
            refreshLayout = view.findViewById(R.id.refresh_layout);
            refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page is advanced before the request, and handler codes 1002 and 1003
                    // undo this if the request fails.
                    page++;
                    loadQuestions();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    page = 1;
                    loadQuestions();
                }
            });
            showAt(id);
        }
    }

    /**
     * Changes the alpha of the activity's whole window, always using the activity stored by the
     * latest show.
     */
    private static void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void showAt(int id) {
        // Does nothing before the first build or while the window is showing, so repeated calls
        // neither stack windows nor dim twice.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        View parent = activity.findViewById(id);
        // The looked-up view only supplies the window token; the gravity places the full-width
        // popup at the bottom-left with no offset.
        popupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }
}
