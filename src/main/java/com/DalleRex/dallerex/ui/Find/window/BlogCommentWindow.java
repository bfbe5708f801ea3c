/*
 * Shows a bottom popup that lists a blog post's comments and posts new ones at three levels: on
 * the post, as a reply to a top-level comment, or as a reply to a reply. All state is static, so
 * one window is live at a time, and initComment must run first because it sets the activity, the
 * blog id, the comment data and the adapter that the later steps read. The send button picks a
 * request method from mType, which the adapter's click listeners set along with the list indices.
 * Each request posts to the same endpoint and reads the new id from the response. The result goes
 * through mHandler to an update method that edits the shared comment data in place, refreshes the
 * adapter and posts a RefreshFindEvent.
 */
package com.DalleRex.dallerex.ui.Find.window;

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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.interfaces.IHttpState;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogCommentWindow {

    private static Result mResult;//访问服务器时的bean
    /**
     * Values for mType, which chooses the request sent by the send button; they are separate from
     * the message codes below, even though SecondType and COMMENT_ZERO share the value 2.
     */
    public static final int ZeroType = 0;//一级评论
    public static final int OneType = 1;//二级评论
    public static final int SecondType = 2;//三级评论
    private static int position;//二级评论的位置
    /**
     * Message codes for mHandler; GET_DATA_ERROR and GET_ERROR both show the same failure toast.
     */
    public static final int GET_DATA_ERROR = 0;//失败
    public static final int GET_DATA_SUCCESS = 1;//成功
    public static final int COMMENT_ZERO = 2;//更新评论列表
    public static final int COMMENT_ONE = 3;//评论第二条（评论别人的评论）
    public static final int COMMENT_TWO = 4;//评论第三条(评论二级评论)
    public static final int GET_ERROR = -1;
    public static final int DELETE_SUCCESS = 5;
    /**
     * Index of the target comment in allCommons.getList(), set by both adapter click listeners;
     * position is the index inside that comment's getOne() list and is only used for SecondType.
     */
    private static int lPosition;
    /**
     * The data passed to initComment; the update methods change it in place by inserting comments,
     * appending replies and bumping its comment count string.
     */
    static FindDetailBean.FindDetailData allCommons;
    static PopupWindow mCommentWindow;
    static RecyclerView mRecyclerView;
    /**
     * Set by the adapter click listeners; initComment resets it to ZeroType for each new window.
     */
    static int mType = 0;//评论的类型
    static boolean isInit = true;
    private static FindDetailAdapter commonAdapter;
    static Activity mActivity;
    static EditText mDbdInputEt;
    static String mParentId = "";
    static String mToUid = "";
    private static String inputText;
    private static String mCommonNum = "";
    static String mId;
    static LinearLayout mDbdNoComment;

    /**
     * 打开评论列表的窗口并设置数据
     *  @param activity 上下文
     * @param blogId   博客id
     * @param toUserId 被评论的id
     * @param layout   窗口依附的根布局id
     * @param commentNum 评论数量
     * @param comments 评论数据
     */
    public static void initComment(Activity activity, String blogId, String toUserId, int layout, String commentNum, FindDetailBean.FindDetailData comments) {
        // Because all fields are static, an earlier window is dismissed before its references are
        // overwritten; its dismiss listener restores the window alpha.
        if (mCommentWindow != null) {
            if (mCommentWindow.isShowing()) {
                mCommentWindow.dismiss();
            }
        }
        mActivity = activity;
        mId = blogId;
        mToUid = toUserId;
        mCommonNum = commentNum;
        // Each new window starts in top-level mode until a comment or reply row is tapped.
        mType = ZeroType;
        LogUtils.e("blogId=" + blogId + ",toUserId=" + toUserId + ",listSize=" + comments.getComment());
        allCommons = comments;
        View commentView = LayoutInflater.from(mActivity).inflate(R.layout.window_video_comment, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mCommentWindow = new PopupWindow(commentView, -1, -2);
        // With a non-null background and focus, outside touches and the back key can dismiss the
        // popup, and the EditText inside can receive keyboard input.
        mCommentWindow.setBackgroundDrawable(new BitmapDrawable());
        mCommentWindow.setFocusable(true);
        mCommentWindow.setAnimationStyle(R.style.newUser);
        mCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景透明度
                setBackgroundAlpha(1);
            }
        });

        //评论多少条
        TextView title = (TextView) commentView.findViewById(R.id.dbd_comment_title);
        title.setText("共" + commentNum + "条评价");
        //关闭评论列表窗口
        View closeView = commentView.findViewById(R.id.close_view);
        ImageView close = (ImageView) commentView.findViewById(R.id.dbd_window_close);
        closeView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCommentWindow.dismiss();

                    }
                }
        );
        close.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCommentWindow.dismiss();

                    }
                }
        );
        //评论列表数据的适配器加载
        mRecyclerView = (RecyclerView) commentView.findViewById(R.id.dbd_comment_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets a shallow copy of the list: adding a top-level comment later needs
        // updateComments, but the CommentList objects and their getOne() lists are shared, so
        // appended replies only need notifyDataSetChanged.
        commonAdapter = new FindDetailAdapter(mActivity, new ArrayList<>(comments.getList()));
        mRecyclerView.setAdapter(commonAdapter);
        //没有评论时显示
        mDbdNoComment = (LinearLayout) commentView.findViewById(R.id.dbd_no_comment);
        // getList() must be non-null here; an empty list shows the no-comment placeholder instead.
        if (comments.getList().size() != 0) {
            mDbdNoComment.setVisibility(View.GONE);
        } else {
            mDbdNoComment.setVisibility(View.VISIBLE);
        }

        //禁止上拉和下拉
        SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) commentView.findViewById(R.id.dbd_rf_comment);
        // Pull-to-refresh and load-more are off because the list only shows the data passed to
        // initComment.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        //编辑框
        mDbdInputEt = (EditText) commentView.findViewById(R.id.dbd_input_et);
        //点击回车清空输入内容
        mDbdInputEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag=false;
                // Enter only clears the field and never sends; for example, typing "hi" and
                // pressing Enter empties the box with no request. Only the key-down event is
                // consumed, and the key-up event passes through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String trim = mDbdInputEt.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        Toast.makeText(mActivity, "请输入内容", Toast.LENGTH_SHORT).show();
                    } else {
                        mDbdInputEt.setHint("评论点什么吧~");
                        mDbdInputEt.setText("");
                    }
                    flag=true;
                }
                return flag;
            }
        });
        //发送框点击发送评论内容
        TextView commentSend = (TextView) commentView.findViewById(R.id.dbd_send);
        commentSend.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Kept in a static field for the request methods, which each capture it
                        // for the local list item.
                        inputText = mDbdInputEt.getText().toString().trim();
                        if (TextUtils.isEmpty(inputText)) {
                            Toast.makeText(mActivity, "请输入内容", Toast.LENGTH_SHORT).show();
                        } else {
                            // No default case: a value outside the three types sends nothing.
                            switch (mType) {
                                case ZeroType:
                                    toCommentService();
                                    break;
                                case OneType:
                                    commentToUser1();
                                    break;
                                case SecondType:
                                    commentToUser2();
                                    break;
                            }
                        }
                    }
                }
        );
        //点击二级评论添加第三条评论
        commonAdapter.setReplyClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mType = SecondType;
                        // The plain tag holds the reply index inside getOne() and R.id.comment_parent_position
                        // holds the top-level index; both must be Integer tags or the cast throws.
                        position = (int) view.getTag();
                        lPosition = (int) view.getTag(R.id.comment_parent_position);
                        // Both tags must exist as Integers on the clicked view, or the unboxing
                        // cast throws.
                        mDbdInputEt.setHint("回复" + allCommons.getList().get(lPosition).getOne().get(position).getName());
                    }
                }
        );
        //点击一级评论添加第二条评论
        commonAdapter.setCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = OneType;
                // A top-level row carries only its list index as the plain tag.
                lPosition = (int) view.getTag();
                mDbdInputEt.setHint("回复" + allCommons.getList().get(lPosition).getName());
            }
        });
        //打开窗口
        showWindow(layout);
    }

    /**
     * 请求一级列表评论服务
     */
    private static void toCommentService() {
        // The text is copied into a final local so the callback adds the text from this send, even
        // if inputText is overwritten by a later send.
        final String content = inputText;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("blog_id", mId);
        params.put("content", inputText);
        // The callbacks never touch views directly; they hand results to mHandler, which applies
        // the UI changes on the thread its looper runs.
        HttpUtils.Post(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new IHttpState() {
            @Override
            public void Success(String result) {
                mResult = GsonUtils.toObj(result, Result.class);
                // An error field of 1 counts as success here. The id of the new comment is read as
                // the first string of the "data" array; if the JSON has no such array, the
                // exception is only printed and the user sees no toast.
                if (mResult.getError() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        String s = (String) jsonArray.get(0);
                        //要传递的id，和评论内容
                        Bundle bundle = new Bundle();
                        bundle.putString("id", s);
                        bundle.putString("content", content);
                        //消息对象
                        Message msg = new Message();
                        msg.what = COMMENT_ZERO;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    // A rejected top-level post and a network failure both send GET_DATA_ERROR,
                    // and both lead to the same toast.
                    mHandler.sendEmptyMessage(GET_DATA_ERROR);
                }
            }

            @Override
            public void Error(Throwable ex) {
                mHandler.sendEmptyMessage(GET_DATA_ERROR);
            }
        });

    }

    /**
     * 请求添加二级评论列表服务
     */
    private static void commentToUser1() {
        // The target object is resolved now and passed in msg.obj, so the handler appends the
        // reply to this exact object rather than looking it up again by index.
        final FindDetailBean.CommentList listBean = allCommons.getList().get(lPosition);
        final String content = inputText;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("content", inputText);
        // A second-level reply names the top-level comment as its parent and that comment's author
        // as its recipient.
        params.put("parent_id", listBean.getId());//给哪个评论回复
        params.put("blog_id", listBean.getBlog_id());
        params.put("to_uid", listBean.getUser_id());//给哪个人回复
        LogUtils.e("parent_id=" + listBean.getId() + ",blog_id=" + listBean.getBlog_id() + ",to_uid=" + listBean.getUser_id());
        HttpUtils.Post(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new IHttpState() {
            @Override
            public void Success(String result) {
                mResult = GsonUtils.toObj(result, Result.class);
                if (mResult.getError() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        String s = (String) jsonArray.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", s);
                        bundle.putString("content", content);
                        Message msg = new Message();
                        msg.what = COMMENT_ONE;
                        msg.obj = listBean;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    mHandler.sendEmptyMessage(GET_DATA_ERROR);
                }
            }

            @Override
            public void Error(Throwable ex) {
                mHandler.sendEmptyMessage(GET_ERROR);
            }
        });

    }

    /**
     * 请求添加三级评论列表服务
     */
    private static void commentToUser2() {
        // Both lPosition and position must still match the rows tapped; an out-of-range index
        // throws before any request is made.
        final FindDetailBean.CommentList listBean = allCommons.getList().get(lPosition);
        //得到二级评论列表
        List<FindDetailBean.CommentOne> one = listBean.getOne();
        //得到某个二级评论
        final FindDetailBean.CommentOne commentOne = one.get(position);
        final String content = inputText;
        //要传的参数
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("content", inputText);
        // The parent is the reply's own parent_id, which is the top-level comment, so a
        // third-level reply is stored under the same top-level comment and only to_uid points at
        // the reply's author.
        params.put("parent_id", commentOne.getParent_id());//给哪个评论回复
        params.put("blog_id", listBean.getBlog_id());
        params.put("to_uid", commentOne.getUser_id());//给哪个人回复
        HttpUtils.Post(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new IHttpState() {
            @Override
            public void Success(String result) {
                mResult = GsonUtils.toObj(result, Result.class);
                if (mResult.getError() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        String s = (String) jsonArray.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", s);
                        bundle.putString("content", content);
                        Message msg = new Message();
                        msg.what = COMMENT_TWO;
                        // The pair is unpacked in updateListTwo in this order: top-level comment
                        // first, then the reply being answered.
                        msg.obj = new Object[]{listBean, commentOne};
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    mHandler.sendEmptyMessage(GET_DATA_ERROR);
                }
            }

            @Override
            public void Error(Throwable ex) {
                mHandler.sendEmptyMessage(GET_ERROR);
            }
        });

    }

    /**
     * 打开窗口
     */
    public static void showWindow(int layout) {
        // Calling this before any initComment does nothing. The layout id must resolve to a view
        // in mActivity, because it serves as the anchor for the popup.
        if (mCommentWindow != null) {
            View rootView = mActivity.findViewById(layout);
            mCommentWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            //设置背景阴影
            setBackgroundAlpha(0.5f);
        }

    }

    /**
     * 设置背景半透明
     *
     * @param bgAlpha 窗口背景透明度
     */
    private static void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the popup is open and 1 again
        // when it is dismissed.
        WindowManager.LayoutParams l = mActivity.getWindow().getAttributes();
        l.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(l);
    }

    @SuppressLint("HandlerLeak")
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DATA_ERROR:
                case GET_ERROR:
                    Toast.makeText(mActivity, "评论失败", Toast.LENGTH_SHORT).show();
                    break;
                case COMMENT_ZERO://评论
                    // Only a top-level post clears the input and resets the hint; after a reply,
                    // the text and the "回复…" hint remain.
                    if (mDbdInputEt != null) {
                        mDbdInputEt.setHint("评论点什么吧~");
                        mDbdInputEt.setText("");
                    }
                    updateListZero(msg);
                    break;
                case COMMENT_ONE://评论别人的评论
                    updateListOne(msg);
                    break;
                case COMMENT_TWO://评论二级评论（第三条评论）
                    updateListTwo(msg);
                    break;
            }
        }
    };


    /**
     * 更新列表帖子的评论
     */
    private static void updateListZero(Message msg) {
        // The server id from the response becomes the local entry's id. The entry gets "刚刚" as its
        // time and an empty reply list, so replies to it can be appended before any reload.
        String id = msg.getData().getString("id");
        FindDetailBean.CommentList commentList = new FindDetailBean.CommentList();
        commentList.setContent(msg.getData().getString("content"));
        commentList.setHead_img_url(MyInfoManager.getInstance().getAvatar());
        commentList.setName(MyInfoManager.getInstance().getName());
        commentList.setCreated_time("刚刚");
        commentList.setBlog_id(mId);
        commentList.setId(id);
        commentList.setOne(new ArrayList<FindDetailBean.CommentOne>());
        // Inserted at index 0 so the newest comment shows first. The adapter gets the whole list
        // again because it only holds its own copy.
        allCommons.getList().add(0,commentList);
        commonAdapter.updateComments(allCommons.getList());
        mDbdNoComment.setVisibility(View.GONE);
        // The count is kept as a string; for example "12" becomes "13". A non-numeric value throws
        // NumberFormatException. The title text set in initComment does not change.
        int comments = Integer.parseInt(allCommons.getComment()) + 1;
        allCommons.setComment(String.valueOf(comments));
        EventBus.getDefault().post(new RefreshFindEvent(true));
    }

    /**
     * 更新评论别人的评论，第二条评论
     */
    private static void updateListOne(Message msg) {

        // The local variable holds the comment content, not the server id; replies built here get
        // no id.
        String id = msg.getData().getString("content");
        FindDetailBean.CommentList listBean = (FindDetailBean.CommentList) msg.obj;
        FindDetailBean.CommentOne commentOne = new FindDetailBean.CommentOne();
        commentOne.setName(MyInfoManager.getInstance().getName());
        commentOne.setParent_id(listBean.getId());
        commentOne.setUser_id(MyInfoManager.getInstance().getUserId());
        commentOne.setBlog_id(listBean.getBlog_id());
        // Uname records whose comment was answered, here the top-level author.
        commentOne.setUname(listBean.getName());
        commentOne.setContent(id);
        int comments = Integer.parseInt(allCommons.getComment()) + 1;
        allCommons.setComment(String.valueOf(comments));
        List<FindDetailBean.CommentOne> one = listBean.getOne();
        one.add(commentOne);
        // The target's reply list is shared with the adapter's copy, so appending to it and
        // notifying is enough to show the reply.
        commonAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshFindEvent(true));
    }

    /**
     * 更新对第二条评论人的回复列表，第三条评论
     */
    private static void updateListTwo(Message msg) {

        String content = msg.getData().getString("content");
        Object[] target = (Object[]) msg.obj;
        FindDetailBean.CommentList listBean = (FindDetailBean.CommentList) target[0];
        List<FindDetailBean.CommentOne> one = listBean.getOne();
        FindDetailBean.CommentOne commentOne = (FindDetailBean.CommentOne) target[1];
        FindDetailBean.CommentOne commentOne1 = new FindDetailBean.CommentOne();
        commentOne1.setName(MyInfoManager.getInstance().getName());
        // Uname is the name of the reply being answered, while the parent stays the top-level
        // comment, which matches the request in commentToUser2.
        commentOne1.setUname(commentOne.getName());
        commentOne1.setContent(content);
        commentOne1.setUser_id(MyInfoManager.getInstance().getUserId());
        commentOne1.setBlog_id(commentOne.getBlog_id());
        commentOne1.setParent_id(listBean.getId());
        // The new reply goes right after the one it answers: replies [A, B, C] answered at B
        // become [A, B, new, C]. If indexOf finds no match it returns -1, and the reply is
        // inserted at index 0.
        one.add(one.indexOf(commentOne) + 1, commentOne1);
        commonAdapter.notifyDataSetChanged();
        // Unlike the other two paths, this one does not increase the comment count.
        EventBus.getDefault().post(new RefreshFindEvent(true));

    }


}
