/*
 * A bottom popup that lists the comments on one answer and lets the user post a comment, reply to
 * a comment or reply to a reply. show() builds a fresh window, wires paging, item taps and the
 * submit button, then loads the first page. All state is static, so one popup is active at a time
 * and each show() resets it. Network callbacks store their results in static fields and post a
 * code to handler, which updates the list and shows toasts. replyMode, selectedIndex and
 * selectedChildIndex are set by taps, and they decide which ids a submit sends and where
 * addLocalComment puts the new entry.
 */
package com.DalleRex.dallerex.ui.main.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.main.adapter.AnswerCommentAdapter;
import com.DalleRex.dallerex.ui.main.bean.QuestionAllCommentBean;
import com.DalleRex.dallerex.ui.main.bean.QuestionComment;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论弹出框
 */

public class CommentPopup {
    private static PopupWindow popupWindow;
    private static Activity activity;
    private static RecyclerView commentRecycler;
    private static LinearLayout emptyView;
    private static SmartRefreshLayout refreshLayout;
    /**
     * A 1-based page number sent as offset. Load-more raises it before the request and a failed
     * request lowers it again; refresh and dismiss reset it to 1.
     */
    private static int pageIndex = 1;
    private static int pageSize = 10;
    /**
     * The list handed to the adapter. A first page replaces its contents, later pages are
     * appended, and a new top-level comment posted locally is inserted at the front.
     */
    private static List<QuestionComment> comments = new ArrayList<>();
    private static AnswerCommentAdapter commentAdapter;
    /**
     * Carries the last successful page from the network callback to the handler's 2001 case.
     */
    private static QuestionAllCommentBean commentData;
    private static int selectedIndex = 0;//选中是第几条评论
    private static int selectedChildIndex = 0;//选中是第几条评论的回复
    private static EditText inputEdit;
    /**
     * The trimmed text captured when submit was pressed, reused by addLocalComment once the server
     * confirms.
     */
    private static String inputText;
    private static InputMethodManager inputMethodManager;
    private static Result submitResult;
    static int replyMode = 0; //回评论模式 0:评论回答 1:回复评论 2:回复回复
    /**
     * Counts show() calls, so results of loads started for an earlier popup are ignored.
     */
    private static int loadGeneration = 0;


    /**
     * Requests one page for answerId using the current pageIndex and pageSize. It reports through
     * handler codes: 2000 when the request fails, 2001 when the reply's error field is 1 (after
     * commentData has been set), and 2002 for any other error value. The generation captured here
     * is checked in both callbacks, so a reply that arrives after a later show() is dropped.
     */
    private static void loadComments(String answerId) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("offset", pageIndex + "");
        postMap.put("limit", pageSize + "");
        postMap.put("answer_id", answerId);
        final int generation = loadGeneration;
        HttpUtils.postSigned(postMap, "https://www.clinic-app.example/index.php?r=api/version2/QuestionComment/List", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                if (generation != loadGeneration) {
                    return;
                }
                handler.sendEmptyMessage(2000);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                if (generation != loadGeneration) {
                    return;
                }
                // The reply is parsed twice: first as Result to read error, then as the full bean
                // only when error is 1.
                if (GsonUtils.fromJson(response, Result.class).getError() == 1) {
                    commentData = GsonUtils.fromJson(response, QuestionAllCommentBean.class);
                    handler.sendEmptyMessage(2001);
                } else {
                    handler.sendEmptyMessage(2002);
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both spinners stop for every message code, including submit results, so a pending
            // refresh or load-more always ends.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            switch (msg.what) {
                case 2000:
                    // Undoes the increment from onLoadMore, so the next attempt asks for the same
                    // page again; page 1 is never lowered. Example: load-more moves 2 to 3, the
                    // request fails, and pageIndex returns to 2.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    // Page 1 means a first load or a pull to refresh, so it replaces the list;
                    // later pages are appended.
                    if (pageIndex == 1) {
                        comments.clear();
                    }
                    comments.addAll(commentData.getData());
                    // An empty first page shows the empty view instead of the list and returns
                    // before the adapter is updated.
                    if (pageIndex == 1 && commentData.getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        commentRecycler.setVisibility(View.GONE);
                        return;
                    }
                    if (pageIndex == 1) {
                        emptyView.setVisibility(View.GONE);
                    }
                    commentAdapter.updateComments(comments);
                    break;
                case 2002:
                    Toast.makeText(activity, "没有更多了~", Toast.LENGTH_SHORT).show();
                    break;
                case 2010:
                    if (inputEdit != null) {
                        inputEdit.setHint("评论点什么吧~");
                        inputEdit.setText("");
                    }
                    Toast.makeText(activity, "评论成功~", Toast.LENGTH_SHORT).show();
                    // addLocalComment runs before replyMode is reset because it needs the mode
                    // used for this submit; the hint and text were already reset for a new
                    // top-level comment.
                    addLocalComment();
                    replyMode = 0;
                    break;
                case 2011:
                    Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };


    /**
     * Dismisses any visible popup, points the static state at the new activity and answer, and
     * builds a fresh window. The loadGeneration increment makes replies to loads started for the
     * earlier popup be ignored. id names the view in the activity that anchors the window.
     */
    public static void show(final Activity activity, final String answerId, final int id) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        CommentPopup.activity = activity;
        replyMode = 0;
        loadGeneration++;
        if (comments != null) {
            comments.clear();
        }
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_comment, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setFocusable(true) lets the popup take keyboard
        // focus for the input field and be closed by outside touches or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.bottom_pop_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window brightness, resets paging and clears the list. It also
                // removes every pending message and posted runnable on handler, such as the
                // delayed keyboard toggles from item taps.
                setWindowAlpha(1f);
                pageIndex = 1;
                comments.clear();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        emptyView = (LinearLayout) contentView.findViewById(R.id.llRootTips);
        TextView titleText = (TextView) contentView.findViewById(R.id.tv_total_comment);
        titleText.setText("全部评价");
        View closeBtn = contentView.findViewById(R.id.iv_close);
        ImageView closeIv = (ImageView) contentView.findViewById(R.id.close_iv);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        commentRecycler = (RecyclerView) contentView.findViewById(R.id.rv_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves forward before loading; the 2000 handler case steps it
                // back if the request fails.
                pageIndex++;
                loadComments(answerId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadComments(answerId);
            }
        });
        commentRecycler.setLayoutManager(layoutManager);
        commentAdapter = new AnswerCommentAdapter(activity, comments, false);
        commentRecycler.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new AnswerCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Mode 1 targets comments[position]. Because the keyboard toggle is posted on
                // handler 100 ms later, dismissing the popup within that time removes it.
                replyMode = 1;
                selectedIndex = position;
                inputEdit.setText("");
                inputEdit.setHint("回复" + comments.get(selectedIndex).getNickname());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        inputEdit.setFocusable(true);
                        inputEdit.setFocusableInTouchMode(true);
                        inputEdit.requestFocus();
                    }
                }, 100);

            }
        });
        commentAdapter.setOnChildClickListener(new AnswerCommentAdapter.ChildClickListener() {
            @Override
            public void onChildClick(View view, int parentPosition, int childPosition) {
                // Mode 2 records both the top-level comment and the child reply, and the hint
                // names the child being answered.
                replyMode = 2;
                selectedIndex = parentPosition;
                selectedChildIndex = childPosition;
                inputEdit.setText("");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        inputEdit.setFocusable(true);
                        inputEdit.setFocusableInTouchMode(true);
                        inputEdit.requestFocus();
                    }
                }, 100);
                inputEdit.setHint("回复" + comments.get(selectedIndex).getChildren().get(selectedChildIndex).getNickname());
            }
        });
        // Assigned after the listeners that use it. This works because none of them can fire
        // before showAtAnchor puts the popup on screen.
        inputEdit = (EditText) contentView.findViewById(R.id.et_input);
        TextView submitTv = (TextView) contentView.findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only entry only shows a toast and sends nothing.
                inputText = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                    // pid is the item being answered and floor_id is the top-level comment it
                    // belongs to. Mode 0 sends 0 for both, mode 1 sends the comment's id for both,
                    // and mode 2 sends the child's id as pid and the parent's id as floor_id.
                    switch (replyMode) {
                        case 0:
                            submitComment("0", "0", answerId);
                            break;
                        case 1:
                            submitComment(comments.get(selectedIndex).getId(), comments.get(selectedIndex).getId(), answerId);
                            break;
                        case 2:
                            submitComment(comments.get(selectedIndex).getChildren().get(selectedChildIndex).getId(),
                                    comments.get(selectedIndex).getId(), answerId);
                            break;
                    }
                }
            }
        });
        // The first page is requested before the window appears; its result arrives later through
        // handler.
        loadComments(answerId);
        showAtAnchor(id);
    }

    /**
     * Dims the whole activity window behind the popup (0.5) or restores it (1) by changing its
     * alpha.
     */
    private static void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Does nothing until show() has created a window. anchorId must name a view in the current
     * activity; the popup is placed at the bottom-left of that view's window.
     */
    public static void showAtAnchor(int anchorId) {
        if (popupWindow != null) {
            View anchor = activity.findViewById(anchorId);
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            setWindowAlpha(0.5f);
        }
    }

    /**
     * 提交评论
     *
     * @param pid       回复的评论id
     * @param floor_id  楼层id
     * @param answer_id 回答id
     */
    private static void submitComment(String pid, String floor_id, String answer_id) {
        // Reads the field again; the content sent is its trimmed text, the same value the submit
        // tap stored in inputText.
        if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            Toast.makeText(activity, "评论不能为空~", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> postMap = new HashMap<>();
        postMap.put("content", inputEdit.getText().toString().trim());
        postMap.put("pid", pid);
        postMap.put("floor_id", floor_id);
        postMap.put("answer_id", answer_id);
        LogUtils.e("===" + postMap.toString());
        HttpUtils.postSigned(postMap, "https://www.clinic-app.example/index.php?r=api/version2/questionComment/create", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                // A failed request only shows a toast. The text stays in the field and replyMode
                // is unchanged, so pressing submit again retries the same target.
                handler.sendEmptyMessage(2011);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                submitResult = GsonUtils.fromJson(response, Result.class);
                // Only error == 1 posts 2010. Any other reply posts 2011, so the user sees a
                // failure notice.
                if (submitResult.getError() == 1) {
                    handler.sendEmptyMessage(2010);
                } else {
                    handler.sendEmptyMessage(2011);
                }
            }
        });
    }

    /**
     * Mirrors a confirmed submit without reloading. Mode 0 puts a new top-level comment first.
     * Modes 1 and 2 both append a child to comments[selectedIndex], with reply_username set to
     * the nickname of the comment or reply being answered.
     */
    private static void addLocalComment() {
        switch (replyMode) {
            case 0:
                QuestionComment newComment = new QuestionComment();
                newComment.setNickname(MyInfoManager.getInstance().getName());
                newComment.setContent(inputText);
                // The time and like count are filled in locally, because only the reply's error
                // field is read.
                newComment.setCreate_time("刚刚");
                newComment.setZan("0");
                newComment.setHead_img_url(MyInfoManager.getInstance().getAvatar());
                newComment.setChildren(new ArrayList<QuestionComment>());
                comments.add(0, newComment);
                commentAdapter.updateComments(comments);
                // Hides the empty view and shows the list in case the list had been empty before this comment.
                emptyView.setVisibility(View.GONE);
                commentRecycler.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                // Both reply modes attach under the top-level comment, so a reply to a reply
                // appears at the same level as the reply it answers.
                QuestionComment selectedComment = comments.get(selectedIndex);
                List<QuestionComment> childComments = selectedComment.getChildren();
                QuestionComment selectedChildComment = new QuestionComment();
                selectedChildComment.setContent(inputText);
                selectedChildComment.setNickname(MyInfoManager.getInstance().getName());
                selectedChildComment.setHead_img_url(MyInfoManager.getInstance().getAvatar());
                selectedChildComment.setReply_username(replyMode == 2
                        ? childComments.get(selectedChildIndex).getNickname() : selectedComment.getNickname());
                childComments.add(selectedChildComment);
                commentAdapter.notifyDataSetChanged();
                break;
        }
    }
}
