/*
 * Shows a bottom popup of questions to answer, loading pages from a server with pull-to-refresh
 * and load-more. All state is static, so every caller shares one window, one list and one page
 * counter. initComment builds the popup, wires the close views and the refresh layout, requests
 * the first page and shows the popup anchored to a view of the calling activity. getData posts the
 * request and passes each reply to mHandler as a message that carries the requested page. The
 * handler then updates the list, the page counter and the empty state.
 */
package com.DalleRex.dallerex.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.interfaces.IHttpState;
import com.DalleRex.dallerex.ui.main.adapter.WriteAnswerAdapter;
import com.DalleRex.dallerex.ui.main.bean.QuestionListBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class AnswerWindow {


    static PopupWindow mCommentWindow;

    static Activity mActivity;
    static boolean isInit = true;
    private static Result mResult;
    private static QuestionListBean questionBean;
    private static WriteAnswerAdapter answerAdapter;
    private static RecyclerView answerRecycler;
    private static TextView tvEmptyText;
    private static ImageView emptyImg;
    /**
     * Page counter sent as the offset parameter, starting at 1; load-more raises it before
     * requesting, and failed replies step it back.
     */
    private static int offset = 1;
    private static int limit = 10;
    private static SmartRefreshLayout refreshLayout;

    private static final int RESULT_SUCCESS_CODE = 1001;
    private static final int RESULT_ERROR_CODE = 1002;
    private static final int RESULT_OTHER_CODE = 1003;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that first loads
     * this class; network replies become messages handled on that thread before any view is
     * changed.
     */
    @SuppressLint("HandlerLeak")
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, good or bad, ends both spinners, so none keeps running after a failed
            // page.
            if (null != refreshLayout) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            switch (msg.what) {
                case RESULT_ERROR_CODE:
                    // Undoes the load-more increment so the next load-more asks for the same page
                    // again: a failed page 4 puts offset back to 3, and the next attempt requests
                    // 4. Page 1 is never decreased.
                    if (offset != 1) {
                        offset--;
                    }
                    break;
                case RESULT_OTHER_CODE:
                    if (offset != 1) {
                        offset--;
                    }
                    // The empty-state views appear only when the list has no rows; a failing later
                    // page leaves the existing rows showing.
                    if (0 == answerAdapter.getItemCount()) {
                        emptyImg.setVisibility(View.VISIBLE);
                        tvEmptyText.setVisibility(View.VISIBLE);
                    }
                    break;
                case RESULT_SUCCESS_CODE:
                    // A reply for a page other than the current one is stale and is dropped.
                    if (msg.arg1 != offset) {
                        break;
                    }
                    answerRecycler.setVisibility(View.VISIBLE);
                    // Page 1 (the first load or a refresh) replaces the rows; any later page is
                    // appended.
                    if (msg.arg1 == 1) {
                        answerAdapter.setItems(((QuestionListBean) msg.obj).getData());
                    } else {
                        answerAdapter.addItems(((QuestionListBean) msg.obj).getData());
                    }
                    break;
            }

        }
    };


    public static void initComment(Activity context, int layout) {
        if (!isInit) {
            isInit = false;
            showWindow(layout);
        } else {
            // Each fresh build starts again from page 1.
            offset = 1;

            mActivity = context;
            View commentView = LayoutInflater.from(mActivity).inflate(R.layout.window_answer, null);
            // The popup spans the full width and 90% of the screen height; for example, a
            // 1920-pixel screen gives 1728.
            mCommentWindow = new PopupWindow(commentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (MyApplication.screenHeight * 0.9));
            // A background drawable together with focusable lets taps outside the popup and the
            // Back key dismiss it.
            mCommentWindow.setBackgroundDrawable(new BitmapDrawable());
            mCommentWindow.setFocusable(true);
            mCommentWindow.setAnimationStyle(R.style.newUser);

            // Undoes the dimming that showWindow applies, however the popup is closed.
            mCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

            mCommentWindow.setHeight((int) (MyApplication.screenHeight * 0.9));

            View mColseView = commentView.findViewById(R.id.close_view);
            mColseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCommentWindow.dismiss();
                }
            });

            ImageView closeImg = commentView.findViewById(R.id.iv_close_window);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCommentWindow.dismiss();
                }
            });
            emptyImg = commentView.findViewById(R.id.empty_img);
            tvEmptyText = commentView.findViewById(R.id.tv_hint_text);
            answerRecycler = commentView.findViewById(R.id.recycler_view);
            // Starts loading page 1 once the views are found; the reply reaches the list only
            // through mHandler.
            getData();
            answerRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
            answerAdapter = new WriteAnswerAdapter(mActivity);
            answerRecycler.setAdapter(answerAdapter);

            refreshLayout = commentView.findViewById(R.id.refresh_layout);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more advances the page before requesting it.
                    offset++;
                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Refresh goes back to page 1, so the handler replaces the rows instead of
                    // appending.
                    offset = 1;
                    getData();
                }
            });

            showWindow(layout);
        }

    }

    private static void getData() {
        // The page is captured when the request is made, so the reply can be checked against
        // offset, which may change before the reply arrives.
        final int requestOffset = offset;
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset + "");
        // The page size is limit (10); the order mode and the keyword are fixed.
        map.put("limit", limit + "");
        map.put("order_mode", "1");
        map.put("keyword", "");
        HttpUtils.Post(map, "https://www.app.example/index.php?r=api/version2/Question/QuestionList", new IHttpState() {
            @Override
            public void Success(String result) {
                LogUtils.e(result);
                mResult = GsonUtils.toObj(result, Result.class);
                // An error field equal to 1 is taken as success; any other value takes the
                // other-code path, which also shows the empty state when the list is empty.
                if (mResult.getError() == 1) {
                    // The parsed bean and requested page travel with the message, so the handler
                    // reads the data for this response.
                    questionBean = GsonUtils.toObj(result, QuestionListBean.class);
                    mHandler.obtainMessage(RESULT_SUCCESS_CODE, requestOffset, 0, questionBean).sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(RESULT_OTHER_CODE);
                }
            }

            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.toString());
                // A failed request only steps the page back and ends the spinners; the rows and
                // empty views stay as they are.
                mHandler.sendEmptyMessage(RESULT_ERROR_CODE);
            }
        });

    }

    public static void showWindow(int layoutId) {
        // Does nothing before the popup is built or while it is already showing, so repeated calls
        // do not stack the dimming.
        if (mCommentWindow != null && !mCommentWindow.isShowing()) {
            // layoutId must be a view inside mActivity; the popup is placed at the bottom-left of
            // that view's window with no offset.
            View rootView = mActivity.findViewById(layoutId);
            mCommentWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            setBackgroundAlpha(0.5f);
        }
    }

    private static void setBackgroundAlpha(float v) {
        // Changes the alpha of the whole activity window, so 0.5f dims everything behind the popup
        // and 1f restores it.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = v;
        mActivity.getWindow().setAttributes(lp);
    }
}
