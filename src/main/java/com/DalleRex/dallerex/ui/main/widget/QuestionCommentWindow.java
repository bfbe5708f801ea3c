/*
 * Shows a bottom popup that lists the comments on one answer, pages through them from a server,
 * and posts new comments or replies. All state is static. initComment builds the popup and wires
 * listeners that share the comment list, the page number, the reply mode and the selected
 * positions, then requests page one and shows the window. The shown network callbacks never touch
 * views; they post messages to mHandler, which updates the list, adapter, empty state and toasts.
 * A successful send inserts the text locally instead of reloading, and dismissing resets paging
 * and drops queued messages.
 */
package com.DalleRex.dallerex.ui.main.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.interfaces.IHttpState;
import com.DalleRex.dallerex.ui.main.adapter.AnswerCommentAdapter;
import com.DalleRex.dallerex.ui.main.bean.QuestionAllCommentBean;
import com.DalleRex.dallerex.ui.main.bean.QuestionComment;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionCommentWindow {
    private static InputMethodManager mInputMethodManager;
    /**
     * One-based page number sent as "offset". It rises on load-more, goes back to 1 on refresh and
     * dismiss, and steps back after a failed page load.
     */
    private static int offset = 1;
    /**
     * Page size sent with every list request.
     */
    private static int limit = 10;
    private static SmartRefreshLayout refreshLayout;
    /**
     * Never reassigned, only cleared and filled, so the adapter built on it and every listener
     * index the same items.
     */
    private static List<QuestionComment> allCommentBeans = new ArrayList<>();
    private static Activity mActivity;
    private static final int GET_COMMENT_ERROR = 2000;
    private static final int GET_COMMENT_SUCCESS = 2001;
    private static final int GET_COMMENT_OTHER = 2002;
    private static final int RESULT_CREATE_COMMENT = 2010;
    private static final int RESULT_CREATE_COMMENT_ERROR = 2011;
    /**
     * Index of the top-level comment being replied to, and the index of the child inside it for a
     * second-level reply. Both are set by the click listeners and read by send and updateListZero.
     */
    private static int lPosition = 0;
    private static int position = 0;

    /**
     * Trimmed text of the last send, kept so a successful create can insert the same text into the
     * list.
     */
    private static String inputText;

    private static QuestionAllCommentBean mResult;

    private static RecyclerView mRecyclerView;
    private static AnswerCommentAdapter adapter;
    private static PopupWindow mCommentWindow;
    private static EditText mDbdInputEt;
    private static LinearLayout mDbdNoComment;
    /**
     * Reply mode. ZeroType is a new top-level comment, OneType a reply to a top-level comment, and
     * SecondType a reply to a child comment.
     */
    static int mType = 0;
    public static final int ZeroType = 0;
    public static final int OneType = 1;
    public static final int SecondType = 2;
    private static Result resultComment;

    @SuppressLint("HandlerLeak")
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both spinners are stopped for every message, including the create results, so
            // neither pull gesture stays stuck after any response.
            if (null != refreshLayout) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            switch (msg.what) {
                case GET_COMMENT_ERROR:
                    // A failed load-more rolls the page back so the next pull retries it. For
                    // example, a failure at offset 3 leaves 2, and the next load-more asks for 3
                    // again; page 1 is never stepped below 1.
                    if (offset > 1) {
                        offset--;
                    }
                    Toast.makeText(mActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case GET_COMMENT_SUCCESS:
                    // Page 1 replaces the shared list and later pages are appended to it. The empty
                    // state is shown only when the first page comes back with no items.
                    QuestionAllCommentBean pageResult = (QuestionAllCommentBean) msg.obj;
                    if (msg.arg1 == 1) {
                        allCommentBeans.clear();
                    }
                    allCommentBeans.addAll(pageResult.getData());
                    if (offset == 1 && pageResult.getData().size() == 0) {
                        mDbdNoComment.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        if (offset == 1) {
                            mDbdNoComment.setVisibility(View.GONE);
                        }
                        adapter.updateComments(allCommentBeans);
                    }
                    break;
                // Any list response whose error code is not 1 is reported as having no more items.
                case GET_COMMENT_OTHER:
                    Toast.makeText(mActivity, "没有更多了~", Toast.LENGTH_SHORT).show();
                    break;
                case RESULT_CREATE_COMMENT:
                    if (null != mDbdInputEt) {
                        mDbdInputEt.setHint("评论点什么吧~");
                        mDbdInputEt.setText("");
                    }
                    Toast.makeText(mActivity, "评论成功~", Toast.LENGTH_SHORT).show();
                    // updateListZero branches on mType, so it has to run before mType is reset
                    // here.
                    updateListZero();
                    mType = ZeroType;
                    break;
                case RESULT_CREATE_COMMENT_ERROR:
                    Toast.makeText(mActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * layout is the id of a view in activity that anchors the popup. Any open window is dismissed
     * first, and mType is reset so an earlier reply target is not reused.
     */
    public static void initComment(Activity activity, String aid, int layout) {
        if (null != mCommentWindow && mCommentWindow.isShowing()) {
            mCommentWindow.dismiss();
        }
        mActivity = activity;
        mType = ZeroType;
        if (null != allCommentBeans) {
            allCommentBeans.clear();
        }
        mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.window_video_comment, null);
        mCommentWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mCommentWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the input field inside the popup can take the keyboard.
        mCommentWindow.setFocusable(true);
        /*window的动画*/
        mCommentWindow.setAnimationStyle(R.style.newUser);/*当popwindow消失的时候，恢复activity不透明*/
        // Undoes the dimming from showWindow, resets paging and the list, and removes queued
        // messages and pending focus runnables for the closed window.
        mCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                offset = 1;
                allCommentBeans.clear();
                if (null != mHandler) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        mDbdNoComment = (LinearLayout) contentView.findViewById(R.id.dbd_no_comment);
        ((TextView) contentView.findViewById(R.id.dbd_comment_title)).setText("全部评价");
        View closeView = contentView.findViewById(R.id.close_view);
        ImageView close = (ImageView) contentView.findViewById(R.id.dbd_window_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommentWindow.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommentWindow.dismiss();
            }
        });
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.dbd_comment_rv);
        LinearLayoutManager llmCommentList = new LinearLayoutManager(mActivity);
        llmCommentList.setOrientation(LinearLayoutManager.VERTICAL);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.smart_layout);
        // Load-more bumps offset before the request so getAllComment captures the new page;
        // refresh resets to 1 so the response replaces the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset++;
                getAllComment(aid);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 1;
                getAllComment(aid);
            }
        });
        mRecyclerView.setLayoutManager(llmCommentList);

        adapter = new AnswerCommentAdapter(mActivity, allCommentBeans, false);
        mRecyclerView.setAdapter(adapter);
        // Tapping a top-level comment switches to replying to it. After a 100 ms delay the
        // keyboard is toggled and the input field is focused.
        adapter.setOnItemClickListener(new AnswerCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int _position) {
                mType = OneType;
                lPosition = _position;
                mDbdInputEt.setText("");
                mDbdInputEt.setHint("回复" + allCommentBeans.get(lPosition).getNickname());
                mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                /*设置输入框焦点*/
                                mDbdInputEt.setFocusable(true);
                                mDbdInputEt.setFocusableInTouchMode(true);
                                mDbdInputEt.requestFocus();
                            }
                        }, 100);
            }
        });
        // Tapping a child comment switches to replying to that child. Both indexes are stored
        // before the hint reads them below.
        adapter.setOnChildClickListener(new AnswerCommentAdapter.ChildClickListener() {
            @Override
            public void onChildClick(View view, int _lPosition, int _position) {
                mType = SecondType;
                lPosition = _lPosition;
                position = _position;
                mDbdInputEt.setText("");
                mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                /*设置输入框焦点*/
                                mDbdInputEt.setFocusable(true);
                                mDbdInputEt.setFocusableInTouchMode(true);
                                mDbdInputEt.requestFocus();
                            }
                        }, 100);
                mDbdInputEt.setHint("回复" + allCommentBeans.get(lPosition).getChildren().get(position).getNickname());
            }
        });
        // The listeners above read this static field only when they fire, so assigning it here,
        // after they are registered, is early enough.
        mDbdInputEt = (EditText) contentView.findViewById(R.id.dbd_input_et);
        TextView commentSend = (TextView) contentView.findViewById(R.id.dbd_send);
        commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored so updateListZero can show the same text once the server accepts it.
                inputText = mDbdInputEt.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    Toast.makeText(mActivity, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    mInputMethodManager.hideSoftInputFromWindow(mDbdInputEt.getWindowToken(), 0);
                    // mType is set by the two item listeners, and it is static. It goes back to
                    // ZeroType after a successful send and when a window is opened.
                    switch (mType) {
                        case ZeroType:
                            // A new top-level comment sends "0" for both the target and the
                            // thread.
                            toCommentService("0", "0", aid);
                            break;
                        case OneType:
                            // A reply to a top-level comment sends its id as both target and
                            // thread. For example, replying to comment "42" sends pid=42 and
                            // floor_id=42.
                            toCommentService(allCommentBeans.get(lPosition).getId(), allCommentBeans.get(lPosition).getId(), aid);
                            break;
                        case SecondType:
                            //二级评论：id为二级评论id，floor_id为该二级评论所属的一级评论id
                            toCommentService(allCommentBeans.get(lPosition).getChildren().get(position).getId(), allCommentBeans.get(lPosition).getId(), aid);
                            break;
                    }
                }
            }
        });
        // The first page is requested before the window appears; its result comes back through
        // mHandler.
        getAllComment(aid);
        showWindow(layout);
    }

    /**
     * The first argument goes out as pid, the comment being answered, and the second as floor_id,
     * the top-level thread. The text is read again from the field and checked for emptiness before
     * posting.
     */
    private static void toCommentService(String id, String pid, String aid) {
        if (TextUtils.isEmpty(mDbdInputEt.getText().toString().trim())) {
            Toast.makeText(mActivity, "评论不能为空~", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("content", mDbdInputEt.getText().toString().trim());
            params.put("pid", id);//此条评论的父级评论id
            params.put("floor_id", pid);
            params.put("answer_id", aid);
            LogUtils.e("===" + params.toString());
            HttpUtils.Post(params, "https://www.app.example/index.php?r=api/version2/questionComment/create", new IHttpState() {
                @Override
                public void Success(String result) {
                    LogUtils.e(result);
                    // Kept in a static field; only its error code is used here.
                    resultComment = GsonUtils.toObj(result, Result.class);
                    // error == 1 is the success code here. Any other value is reported as a
                    // failure.
                    if (resultComment.getError() == 1) {
                        mHandler.sendEmptyMessage(RESULT_CREATE_COMMENT);
                    } else {
                        mHandler.sendEmptyMessage(RESULT_CREATE_COMMENT_ERROR);
                    }
                }

                @Override
                public void Error(Throwable ex) {
                    mHandler.sendEmptyMessage(RESULT_CREATE_COMMENT_ERROR);
                }
            });
        }
    }

    private static void getAllComment(String aid) {
        // The page number is captured before the request because offset can change while it is in
        // flight. If a load-more sets 2 and a refresh then sets 1, the page-2 response still
        // arrives with arg1 = 2 and is appended rather than replacing the list.
        final int page = offset;
        Map<String, String> tag = new HashMap<>();
        tag.put("offset", offset + "");
        tag.put("limit", limit + "");
        tag.put("answer_id", aid);
        HttpUtils.Post(tag, "https://www.app.example/index.php?r=api/version2/QuestionComment/List", new IHttpState() {
            @Override
            public void Success(String result) {
                LogUtils.e(result);
                Result result1 = GsonUtils.toObj(result, Result.class);
                // The parsed page and its page number travel with the message, so a later
                // response cannot replace them before an earlier message is handled.
                if (result1.getError() == 1) {
                    // The same JSON is parsed a second time into the page bean, whose getData()
                    // supplies the items.
                    mResult = GsonUtils.toObj(result, QuestionAllCommentBean.class);
                    mHandler.obtainMessage(GET_COMMENT_SUCCESS, page, 0, mResult).sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(GET_COMMENT_OTHER);
                }
            }

            @Override
            public void Error(Throwable ex) {
                mHandler.sendEmptyMessage(GET_COMMENT_ERROR);
            }
        });
    }

    /**
     * Reflects a successful create without reloading from the server. ZeroType prepends a new
     * top-level item; the reply modes append a child under the comment at lPosition.
     */
    private static void updateListZero() {
        if (mType == 0) {
            QuestionComment allCommentBean = new QuestionComment();
            allCommentBean.setNickname(MyInfoManager.getInstance().getName());
            allCommentBean.setContent(inputText);
            // Placeholder display time and a zero like count, since the server's version of the
            // new comment is not fetched.
            allCommentBean.setCreate_time("刚刚");
            allCommentBean.setZan("0");
            allCommentBean.setHead_img_url(MyInfoManager.getInstance().getAvatar());
            allCommentBean.setChildren(new ArrayList<QuestionComment>());
            // Prepended so the new comment shows at the top. The list is made visible and the
            // empty state hidden because the list may have been empty before.
            allCommentBeans.add(0, allCommentBean);
            adapter.updateComments(allCommentBeans);
            mDbdNoComment.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (mType == OneType || mType == SecondType) {
            QuestionComment dc = allCommentBeans.get(lPosition);
            List<QuestionComment> dcc = dc.getChildren();
            QuestionComment ddcc = new QuestionComment();
            ddcc.setContent(inputText);
            ddcc.setNickname(MyInfoManager.getInstance().getName());
            ddcc.setHead_img_url(MyInfoManager.getInstance().getAvatar());
            // The reply name is the author of the comment being replied to.
            ddcc.setReply_username(mType == SecondType ? dcc.get(position).getNickname() : dc.getNickname());
            dcc.add(ddcc);
            // The child list was changed in place, so the adapter is told that everything may have
            // changed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the activity window's alpha: 0.5 dims it while the popup shows, and 1 restores it on
     * dismiss.
     */
    private static void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Shows the popup anchored to the view with the given id in mActivity, flush with the bottom
     * left. Does nothing until initComment has built the window.
     */
    public static void showWindow(int layout) {
        if (mCommentWindow != null) {
            View rootview = mActivity.findViewById(layout);
            mCommentWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            setBackgroundAlpha(0.5f);
        }
    }

}
