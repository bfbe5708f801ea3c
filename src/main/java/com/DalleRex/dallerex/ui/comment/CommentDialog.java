/*
 * Shows a bottom popup listing a post's comments and lets the user post a top-level comment, reply
 * to a comment, or reply to a reply. All state lives in static fields set by showCommentDialog:
 * the adapter's click listeners choose replyMode and the target positions, the submit button sends
 * the matching signed POST, and each success callback posts a message to the shared handler. The
 * handler adds the new entry to detailData in place and refreshes the adapter. It bumps the count
 * string for top comments and replies to comments, then posts a RefreshFindEvent on EventBus.
 */
package com.DalleRex.dallerex.ui.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.FindDetailAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindDetailBean;
import com.DalleRex.dallerex.ui.Find.bean.RefreshFindEvent;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDialog {

    static Activity activity;
    private static Result result;
    static String blogId;
    static String toUserId="";
    /**
     * Trimmed text of the last submission, set by the submit button and read by the request
     * builders and by their success callbacks.
     */
    private static String content;
    /**
     * Post detail shared with the caller; its comment list and nested reply lists are changed in
     * place when a send succeeds, and its comment count is kept as a numeric string.
     */
    static FindDetailBean.FindDetailData detailData;
    private static FindDetailAdapter adapter;
    static PopupWindow popupWindow;
    static RecyclerView recyclerView;
    static LinearLayout emptyView;
    static EditText inputEdit;
    /**
     * Indexes into detailData's top-level list and into that comment's reply list, set from view
     * tags by the adapter click listeners before a reply is sent.
     */
    private static int parentPosition, childPosition;
    /**
     * 0 posts a top-level comment, 1 replies to a comment, 2 replies to a reply; as a static int
     * it starts at 0.
     */
    static int replyMode;
    @SuppressLint("HandlerLeak")
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //评论
                case 2:

                    // Guarded because inputEdit stays null until showCommentDialog has run;
                    // clearing here resets the field once a top comment is accepted.
                    if (inputEdit != null) {
                        inputEdit.setHint("评论点什么吧~");
                        inputEdit.setText("");
                    }
                    addTopComment(msg);

                    break;
                //回复评论
                case 3:
                    addReply(msg);
                    break;
                //回复回复
                case 4:
                    addChildReply(msg);
                    break;

            }
        }
    };

    private static void replyToComment() {
        // Assumes parentPosition was set by the comment click listener; the parent's own id
        // becomes parent_id and its author the to_uid.
        List<FindDetailBean.CommentList> parentComments = detailData.getList();
        FindDetailBean.CommentList parentComment = parentComments.get(parentPosition);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("content", content);
        params.put("parent_id", parentComment.getId());
        params.put("blog_id", parentComment.getBlog_id());
        params.put("to_uid", parentComment.getUser_id());
        LogUtils.e("parent_id=" + parentComment.getId() + ",blog_id=" + parentComment.getBlog_id() + ",to_uid=" + parentComment.getUser_id());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {
                CommentDialog.result = GsonUtils.fromJson(result, Result.class);
                // Success is judged by the response's error field being 1; the new comment id is
                // then read as the first element of the data array.
                if (CommentDialog.result.getError() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // If parsing throws, the exception is only printed and no message is sent,
                        // so the list is left unchanged.
                        String id = (String) jsonObject.getJSONArray("data").get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("content", content);
                        Message message = new Message();
                        message.what = 3;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private static void replyToReply() {
        // Walks to the reply chosen by the reply click listener; reusing that reply's parent_id
        // keeps the new entry under the same parent, addressed to the reply's author.
        List<FindDetailBean.CommentOne> replyComments = detailData.getList().get(parentPosition).getOne();
        FindDetailBean.CommentOne replyComment = replyComments.get(childPosition);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("content", content);
        params.put("parent_id", replyComment.getParent_id());
        params.put("blog_id", detailData.getList().get(parentPosition).getBlog_id());
        params.put("to_uid", replyComment.getUser_id());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {

                CommentDialog.result = GsonUtils.fromJson(result, Result.class);
                if (CommentDialog.result.getError() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String id = (String) jsonObject.getJSONArray("data").get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("content", content);
                        Message message = new Message();
                        // what 4 makes the handler insert the reply just after the one being
                        // answered.
                        message.what = 4;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    public static void showCommentDialog(Activity activitys, String idblog, String uid, int resViewId, String size, FindDetailBean.FindDetailData data) {
        // Closes a popup still open from an earlier call so the static fields are not swapped
        // under a visible one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        activity = activitys;
        blogId = idblog;
        toUserId = uid;
        LogUtils.e("blogId=" + blogId + ",toUserId=" + toUserId + ",listSize=" + data.getComment());
        detailData = data;

        View view = LayoutInflater.from(activity).inflate(R.layout.comment_dialog, null);
        //PopupWindow
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击弹窗外围可取消弹窗
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the EditText inside the popup can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.DialogBottomEnterExitAnimation);

        // Undoes the 0.5 dim applied in showPopupAt whenever the popup closes, whichever way it is
        // closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        TextView textt = view.findViewById(R.id.title);
        // size is shown exactly as passed, e.g. "12" gives 共12条评价.
        textt.setText("共" + size + "条评价");
        View textview = view.findViewById(R.id.close);
        ImageView imageView = view.findViewById(R.id.close_im);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets its own copy of the top-level list, while the comment objects and their
        // nested reply lists stay shared with detailData. That is why reply inserts only need
        // notifyDataSetChanged while new top comments go through updateComments.
        adapter = new FindDetailAdapter(activity, new ArrayList<>(data.getList()));
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_view);
        if (data.getList().size() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        SmartRefreshLayout refreshLayout = view.findViewById(R.id.smart_re);
        // Pull-to-refresh and load-more are both off; the list only changes through the local
        // inserts below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        inputEdit = view.findViewById(R.id.input_edit_et);
        inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter with text only clears the field and restores the default hint; sending
                // happens through the submit button. Returning true consumes the key-down event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                        Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
                    } else {

                        inputEdit.setHint("评论点什么吧~");
                        inputEdit.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        TextView submitText = view.findViewById(R.id.submit_tv);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only text is rejected with a toast; otherwise replyMode
                // picks which request to send.
                content = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    switch (replyMode) {
                        //评论
                        case 0:
                            submitComment();
                            break;
                        //回复评论
                        case 1:
                            replyToComment();
                            break;
                        //回复回复
                        case 2:
                            replyToReply();
                            break;
                    }
                }


            }
        });
        //回复回复
        adapter.setReplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both positions come from view tags set by the adapter: the default tag holds the
                // reply index and the comment_parent_position tag the comment index. The hint then
                // names the person being answered.
                replyMode = 2;
                childPosition = (Integer) v.getTag();
                parentPosition = (int) v.getTag(R.id.comment_parent_position);
                FindDetailBean.CommentOne replyComment = detailData.getList().get(parentPosition).getOne().get(childPosition);
                inputEdit.setHint("回复" + replyComment.getName());
            }
        });
        //回复评论
        adapter.setCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the comment index is read here; childPosition keeps whatever it held and
                // mode 1 does not use it.
                replyMode = 1;
                parentPosition = (Integer) v.getTag();
                List<FindDetailBean.CommentList> replyComments = detailData.getList();
                FindDetailBean.CommentList replyComment = replyComments.get(parentPosition);
                inputEdit.setHint("回复" + replyComment.getName());
            }
        });
        showPopupAt(resViewId);
    }

    private static void setWindowAlpha(float alphas) {
        // Dims or restores the whole activity window: 0.5 while the popup is up, 1.0 after it
        // closes.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alphas;
        activity.getWindow().setAttributes(attributes);
    }

    public static void showPopupAt(int resId) {
        // Does nothing before the first showCommentDialog call has created the popup.
        if (popupWindow != null) {
            // The view found by resId only anchors the popup to the activity window; it is placed
            // bottom-left with no offset, and the MATCH_PARENT width makes it span the full width.
            View targetView = activity.findViewById(resId);
            popupWindow.showAtLocation(targetView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            setWindowAlpha(0.5f);
        }
    }

    //提交评论
    private static void submitComment() {

        // A top-level comment sends only user, blog and content, with no parent_id or to_uid, to
        // the same endpoint as replies.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("blog_id", blogId);
        params.put("content", content);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String result) {
                CommentDialog.result = GsonUtils.fromJson(result, Result.class);
                if (CommentDialog.result.getError() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String id = (String) jsonObject.getJSONArray("data").get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("content", content);
                        Message message = new Message();
                        // what 2 makes the handler clear the input and put the new comment at the
                        // top.
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    //回复评论
    private static void addReply(Message message) {
        Bundle bundle = message.getData();
        String content = bundle.getString("content");
        // Builds the local reply from the current user and the parent comment, with uname set to
        // the name of the comment's author.
        List<FindDetailBean.CommentList> replyComments = detailData.getList();
        List<FindDetailBean.CommentOne> replyReply = replyComments.get(parentPosition).getOne();
        FindDetailBean.CommentOne replyReplyItem = new FindDetailBean.CommentOne();
        FindDetailBean.CommentList replyComment = replyComments.get(parentPosition);
        replyReplyItem.setName(MyInfoManager.getInstance().getName());
        replyReplyItem.setParent_id(replyComment.getId());
        replyReplyItem.setUser_id(MyInfoManager.getInstance().getUserId());
        replyReplyItem.setBlog_id(replyComment.getBlog_id());
        replyReplyItem.setUname(replyComment.getName());
        replyReplyItem.setContent(content);
        // The count string goes up by one, e.g. "5" becomes "6".
        int s = Integer.parseInt(detailData.getComment()) + 1;
        detailData.setComment(String.valueOf(s));
        // Appended to the end of the parent's reply list; that list object is shared with the
        // adapter's items, so notifyDataSetChanged is enough to show it.
        replyReply.add(replyReplyItem);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshFindEvent(true));

    }

    //回复回复
    private static void addChildReply(Message message1) {
        Bundle bundle = message1.getData();
        String content = bundle.getString("content");
        List<FindDetailBean.CommentOne> replyReply = detailData.getList().get(parentPosition).getOne();
        FindDetailBean.CommentOne oldComment = replyReply.get(childPosition);
        FindDetailBean.CommentOne newComment = new FindDetailBean.CommentOne();
        newComment.setName(MyInfoManager.getInstance().getName());
        newComment.setUname(oldComment.getName());
        newComment.setContent(content);
        newComment.setUser_id(MyInfoManager.getInstance().getUserId());
        newComment.setBlog_id(oldComment.getBlog_id());
        newComment.setParent_id(detailData.getList().get(parentPosition).getId());
        // Inserted right after the reply answered, e.g. answering index 1 puts the new entry at 2
        // and shifts later ones down; its parent_id is the top comment's id.
        replyReply.add(childPosition + 1, newComment);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshFindEvent(true));
    }

    private static void addTopComment(Message message) {
        Bundle bundle = message.getData();
        String id = bundle.getString("id");
        FindDetailBean.CommentList commentList = new FindDetailBean.CommentList();
        commentList.setContent(content);
        commentList.setHead_img_url(MyInfoManager.getInstance().getAvatar());
        commentList.setName(MyInfoManager.getInstance().getName());
        // The created time is a fixed label rather than a timestamp.
        commentList.setCreated_time("刚刚");
        commentList.setBlog_id(blogId);
        commentList.setId(id);
        // An empty reply list so a later reply to this comment can be appended by addReply without
        // hitting null.
        commentList.setOne(new ArrayList<>());
        // Prepended at index 0 so the newest comment shows first; since the adapter holds a
        // separate list, updateComments passes the changed one over.
        detailData.getList().add(0, commentList);
        adapter.updateComments(detailData.getList());
        // Hidden without a check because the list now holds at least one entry.
        emptyView.setVisibility(View.GONE);
        int s = Integer.parseInt(detailData.getComment()) + 1;
        detailData.setComment(String.valueOf(s));
        EventBus.getDefault().post(new RefreshFindEvent(true));
    }


}
