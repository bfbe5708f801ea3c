/*
 * Shows one feed post in full and lets the user comment on it, reply to comments, like it, follow
 * its author, share, report or delete it. init builds the screen through initView and then starts
 * the detail and recommended-article requests. Each network callback only stores data in a field
 * and posts a code to the UiHandler, and handleMessage turns that code into view changes. Code 1
 * binds a loaded post through four helpers, codes 2 to 4 insert a just-posted comment or reply
 * locally, and -1, 0 and 10004 report failures. Most click listeners read detail, which stays null
 * until code 1 arrives.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.AbstractMusic;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoLiveActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Find.adapter.FindDetailAdapter;
import com.DalleRex.dallerex.ui.Find.adapter.FindImgAdapter;
import com.DalleRex.dallerex.ui.Find.adapter.FindLikeAdapter;
import com.DalleRex.dallerex.ui.Find.adapter.FindQuestAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindDetailBean;
import com.DalleRex.dallerex.ui.Find.bean.FindDetailZiXunBean;
import com.DalleRex.dallerex.ui.Find.bean.LikeBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.music.activity.MusicActivity;
import com.DalleRex.dallerex.ui.music.bean.MusicControllEvent;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.InputDialog;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.ui.widget.ShareDialog;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.SoftKeyboardUtils;
import com.DalleRex.dallerex.utils.EmojiUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UiHandler.MessageCallback so that every code posted to handler by a request callback
 * arrives in handleMessage, where all view changes after a network result are made.
 */
public class FindDetailActivity extends BaseActivity implements UiHandler.MessageCallback {
    @BindView(R.id.mFindTitle)
    MyTitle mFindTitle;
    @BindView(R.id.mFindAvatar)
    ImageView mFindAvatar;
    @BindView(R.id.iv_genre)
    ImageView ivGenre;

    @BindView(R.id.mFindNick)
    TextView mFindNick;
    @BindView(R.id.mFindTime)
    TextView mFindTime;

    @BindView(R.id.tv_find_jigou)
    TextView tvFindJigou;
    @BindView(R.id.mFindSend)
    TextView mFindSend;

    @BindView(R.id.mFindDel)
    ImageView mFindDel;
    @BindView(R.id.mFindContent)
    GifTextView mFindContent;
    @BindView(R.id.findShareLayout)
    RelativeLayout findShareLayout;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.shareTitle)
    TextView shareTitle;
    @BindView(R.id.shareContent)
    TextView shareContent;
    @BindView(R.id.linearShareFind)
    LinearLayout linearShareFind;
    @BindView(R.id.linearLike)
    LinearLayout linearLike;
    @BindView(R.id.iv_like_img)
    ImageView ivLikeImg;
    @BindView(R.id.mFindLikeTv)
    TextView mFindLikeTv;

    @BindView(R.id.mFindLike)
    TextView mFindLike;
    @BindView(R.id.linearComment)
    LinearLayout linearComment;

    @BindView(R.id.mIconComment)
    ImageView mIconComment;
    @BindView(R.id.mFindCommentTv)
    TextView mFindCommentTv;
    @BindView(R.id.linearReport)
    LinearLayout linearReport;

    @BindView(R.id.mFindImg)
    RecyclerView mFindImg;
    @BindView(R.id.mFindOneImg)
    ImageView mFindOneImg;

    @BindView(R.id.mIconLike)
    ImageView mIconLike;
    @BindView(R.id.mFindLike_rv)
    RecyclerView mFindLikeRv;

    @BindView(R.id.mFindLine)
    View mFindLine;
    @BindView(R.id.mFindCommentRv)
    RecyclerView mFindCommentRv;

    @BindView(R.id.mFindComment_layout)
    RelativeLayout mFindCommentLayout;
    @BindView(R.id.mFindNoComment)
    TextView mFindNoComment;

    @BindView(R.id.mFindBottom)
    LinearLayout mFindBottom;
    @BindView(R.id.mFindBgJiao)
    ImageView mFindBgJiao;
    @BindView(R.id.mFindCommentEt)
    EditText mFindCommentEt;
    @BindView(R.id.rv_quest)
    RecyclerView rvQuest;
    @BindView(R.id.linear_news)
    LinearLayout linearNews;
    @BindView(R.id.mFindShareIv)
    ImageView mFindShareIv;

    FindDetailAdapter commentAdapter;
    GridLayoutManager imageLayoutManager;
    LinearLayoutManager commentLayoutManager;
    FindImgAdapter imgAdapter;
    InputMethodManager inputMethodManager;

    FindLikeAdapter likeAdapter;
    GridLayoutManager likeLayoutManager;

    /**
     * The same list instance is handed to likeAdapter in initView, so adding to or removing from
     * it and then calling notifyDataSetChanged redraws the grid of likers.
     */
    List<LikeBean> likeList;
    /**
     * Null until a successful detail response; loadDetail's callback assigns it before posting
     * code 1, and the binders, the send path and most listeners read it afterwards.
     */
    FindDetailBean.FindDetailData detail;
    /**
     * Starts as the empty list handed to commentAdapter in initView; bindComments replaces it with
     * the server list and passes it on through updateComments, and the code 2 handler adds to it
     * in place.
     */
    List<FindDetailBean.CommentList> commentList;

    /**
     * Obtained from UiHandler in init before any request starts; every request callback reports
     * through it, and onDestroy clears its queue.
     */
    Handler handler;
    /**
     * Last parsed response from whichever request finished most recently; handleMessage case 0
     * reads its error message, so it shows the text of that latest response.
     */
    Result result;
    /**
     * Seeded from the server count in initHead and then raised locally on each accepted send.
     */
    int commentCount;
    /**
     * Chooses the target of the next send: 0 posts on the blog itself, 1 replies to the comment at
     * commentIndex, 2 answers the reply at replyIndex inside that comment. The click listeners set
     * it and the send button resets it to 0.
     */
    int replyType = 0;
    /**
     * commentIndex is a position in commentList and replyIndex a position in that comment's reply
     * list, both read from adapter view tags when a comment or reply is tapped.
     */
    int commentIndex;
    int replyIndex;

    /**
     * Built on the first report tap and reused on later taps.
     */
    private InputDialog reportDialog;
    /**
     * Set by loadRecommendArticles just before code 1001 is posted, so the 1001 case always finds
     * it filled.
     */
    private FindDetailZiXunBean newsBean;

    /**
     * Posts a top-level comment on the loaded blog. A response whose error is 1 counts as success:
     * the first element of its data array is taken as the new comment id and sent with the text as
     * code 2, which inserts the comment locally. Any other error value posts 0, a failed request
     * posts -1, and a JSONException while reading the id is only printed, so nothing is shown.
     */
    private void postComment(final String content) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("content", content);
        params.put("blog_id", detail.getId());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    String id = null;
                    try {
                        // The cast to String requires the server to return the new id as a JSON
                        // string at data[0].
                        id = (String) new JSONObject(s).getJSONArray("data").get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("content", content);
                        Message message = new Message();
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

    /**
     * Replies to the comment at commentIndex. The comment object is captured before the request,
     * so the code 3 message carries that same object even if commentIndex changes while the
     * request is pending. parent_id is the comment's id and to_uid its author.
     */
    private void postReply(final String content) {
        final FindDetailBean.CommentList commentList = this.commentList.get(commentIndex);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("content", content);
        params.put("parent_id", commentList.getId());
        params.put("blog_id", commentList.getBlog_id());
        params.put("to_uid", commentList.getUser_id());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    String id = null;
                    try {
                        id = (String) new JSONObject(s).getJSONArray("data").get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("content", content);
                        Message message = new Message();
                        message.what = 3;
                        message.obj = commentList;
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

    /**
     * Answers a reply inside a comment. parent_id comes from the answered reply's own parent_id,
     * so the new reply is filed under the same top-level comment, while to_uid addresses the
     * reply's author. Both the comment and the reply are captured now and sent with code 4 as a
     * two-element array, comment first, for addNestedReply.
     */
    private void postNestedReply(final String content) {
        final FindDetailBean.CommentList commentItem = commentList.get(commentIndex);
        final FindDetailBean.CommentOne commentOne = commentItem.getOne().get(replyIndex);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("content", content);
        params.put("parent_id", commentOne.getParent_id());
        params.put("blog_id", commentList.get(commentIndex).getBlog_id());
        params.put("to_uid", commentOne.getUser_id());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    String id = null;
                    try {
                        id = (String) new JSONObject(s).getJSONArray("data").get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("content", content);
                        Message message = new Message();
                        message.what = 4;
                        message.obj = new Object[]{commentItem, commentOne};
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

    /**
     * Shows an informational ConfirmDialog whose click listener takes no action, so dismissing it
     * is all that happens.
     */
    private void showSubmitSuccessDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), R.style.commonDialog, "提交已成功，预计5个工作日内审核，请耐心等待！", "", new ConfirmDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
            }
        });
        confirmDialog.setTitle("提示");
        confirmDialog.show();
    }

    /**
     * Asks the server to delete the loaded blog for the current user. Success posts 5, which
     * toasts and closes the screen; a non-1 error posts 0 and a failed request posts -1.
     */
    private void deleteBlog() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("blog_id", detail.getId());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Delete", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * The comment field's window token identifies this window, so the keyboard closes whichever of
     * its views holds focus.
     */
    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(mFindCommentEt.getWindowToken(), 0);
    }

    /**
     * Fetches recommended articles for the current user. On error 1 the parsed bean is stored in
     * newsBean before 1001 is posted, so handleMessage finds it set. Other error values post 1000
     * and a failed request posts -1.
     */
    private void loadRecommendArticles() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());

        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/recommendArticle", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.getMessage());
                handler.sendEmptyMessage(-1);

            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    FindDetailZiXunBean bean = GsonUtils.fromJson(s, FindDetailZiXunBean.class);
                    newsBean = bean;
                    handler.sendEmptyMessage(1001);
                } else {
                    handler.sendEmptyMessage(1000);
                }
            }
        });
    }

    /**
     * Runs last in case 1. It shows the no-comment label from the comment count alone, overriding
     * the value updateCounterVisibility set from both counts, then hands the server comment list
     * to the adapter. The likers are appended to whatever likeList already holds rather than
     * replacing it.
     */
    private void bindComments() {
        if (detail.getComment().equals("0")) {
            mFindNoComment.setVisibility(View.VISIBLE);
        } else {
            mFindNoComment.setVisibility(View.GONE);
        }
        commentList = detail.getList();
        commentAdapter.updateComments(commentList);
        likeList.addAll(detail.getPraise_list());
        likeAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the blog by id. On error 1 the parsed data is stored in detail before code 1 is
     * posted, so every binder sees it. Any other error value posts 10004, which reports the server
     * message and closes the screen.
     */
    private void loadDetail(String blog_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("id", blog_id);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Detail", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.getMessage());
                handler.sendEmptyMessage(-1);

            }

            @Override
            public void Success(String s) {

                LogUtils.e(s);

                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {

                    FindDetailBean bean = GsonUtils.fromJson(s, FindDetailBean.class);
                    detail = bean.getData();
                    handler.sendEmptyMessage(1);
                } else {

                    handler.sendEmptyMessage(10004);
                }
            }
        });
    }

    /**
     * Types 0 and 13 show the blog's own pictures; every other type shows the share card filled
     * from share_content. With exactly one picture a single ImageView is sized here, and otherwise
     * the pictures go into a three-column grid.
     */
    private void bindShareOrImages() {
        if ("0".equals(detail.getType()) || "13".equals(detail.getType())) {
            if (detail.getImage() != null && detail.getImage().size() == 1) {
                mFindImg.setVisibility(View.GONE);
                mFindOneImg.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams imgLayoutParam = mFindOneImg.getLayoutParams();
                // The base width is two thirds of the screen less 40dp. Example: on a 1080px
                // screen where 40dp is 120px, (1080-120)/3*2 = 320*2 = 640px. The division runs
                // first, so any remainder is dropped before doubling.
                imgLayoutParam.width = (MyApplication.screenWidth - DensityUtils.dp2px(FindDetailActivity.this, 40)) / 3 * 2;

                String img_width = detail.getImage().get(0).getImg_width();
                String img_height = detail.getImage().get(0).getImg_height();

                // A missing or zero dimension falls back to a square box, which also keeps the
                // later division by w away from zero.
                if (TextUtils.isEmpty(img_width) || "0".equals(img_width) || TextUtils.isEmpty(img_height) || "0".equals(img_height)) {
                    imgLayoutParam.height = imgLayoutParam.width;
                } else {
                    // Integer.valueOf throws NumberFormatException for non-numeric text, so both
                    // size strings must hold plain integers once past the check above.
                    Integer w = Integer.valueOf(img_width);
                    Integer h = Integer.valueOf(img_height);

                    // Landscape pictures get the full width less 40dp in a fixed 16:9 box whatever
                    // their real ratio: with a 1080px screen and 120px margin that is 960x540.
                    // Portrait and square pictures keep the 640px width and follow their ratio, so
                    // 600x900 gives 640*900/600 = 960.
                    if (w > h) {
                        imgLayoutParam.width = (MyApplication.screenWidth - DensityUtils.dp2px(FindDetailActivity.this, 40));
                        imgLayoutParam.height = imgLayoutParam.width * 9 / 16;
                    } else {
                        imgLayoutParam.height = imgLayoutParam.width * h / w;
                    }

                    // Tall pictures are capped at twice the width: 600x3000 would give
                    // 640*3000/600 = 3200, which is cut to 1280.
                    if (imgLayoutParam.height > imgLayoutParam.width * 2) {
                        imgLayoutParam.height = imgLayoutParam.width * 2;
                    }
                }
                BitmapUtils.INSTANCE.showRoundImage(mFindOneImg, detail.getImage().get(0).getSource_path());
                //查看大图
                mFindOneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer gets a one-element list holding the single picture, clicked
                        // index 0 and the type tag find.
                        Bundle b = new Bundle();
                        ArrayList<String> pictureList = new ArrayList<>();
                        pictureList.add(detail.getImage().get(0).getSource_path());
                        b.putStringArrayList("images", pictureList);
                        b.putInt("clickedIndex", 0);
                        b.putString("type", "find");
                        ActivityUtils.launchActivity(FindDetailActivity.this,
                                ImageViewActivity.class, b);
                    }
                });
            } else {
                mFindImg.setVisibility(View.VISIBLE);
                mFindOneImg.setVisibility(View.GONE);
                // A new grid manager and adapter are created on each bind, and the adapter works
                // on the blog's image list directly.
                imageLayoutManager = new GridLayoutManager(this, 3);
                imgAdapter = new FindImgAdapter(detail.getImage(), this);
                mFindImg.setLayoutManager(imageLayoutManager);
                mFindImg.setAdapter(imgAdapter);
                imgAdapter.notifyDataSetChanged();
            }
        } else {
            // The share card takes its image, title and description from share_content, which this
            // branch reads without a null check.
            findShareLayout.setVisibility(View.VISIBLE);

            BitmapUtils.INSTANCE.showRoundImage(shareImg, detail.getShare_content().getImage());
            shareTitle.setText(detail.getShare_content().getTitle());
            shareContent.setText(detail.getShare_content().getDesc());
        }
    }

    /**
     * Sets the like and comment markers from the server counts, compared as strings against "0".
     * Example: praise "0" and comment "3" hide the divider and like icon, show the comment icon
     * and hide the no-comment label, since that label needs both counts at zero here. bindComments
     * later sets the label again.
     */
    private void updateCounterVisibility() {
        String praise = detail.getPraise();
        String comment = detail.getComment();
        boolean likeEmpty = praise.equals("0");
        boolean commentEmpty = comment.equals("0");
        mFindLine.setVisibility(likeEmpty ? View.GONE : View.VISIBLE);
        mFindNoComment.setVisibility(likeEmpty && commentEmpty ? View.VISIBLE : View.GONE);
        mIconLike.setVisibility(likeEmpty ? View.GONE : View.VISIBLE);
        mIconComment.setVisibility(commentEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Updates the screen before the request: the follow button is hidden and a toast shown at
     * once. The response of the follow request is not read.
     */
    private void followUser(String uid) {
        mFindLike.setVisibility(View.GONE);
        Toast.makeText(this, "关注成功！", Toast.LENGTH_SHORT).show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("touid", uid);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Follow", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {

            }
            @Override
            public void Success(String s) {

            }
        });
    }

    /**
     * Flips the like state locally first, then posts the praise request, whose response is not
     * read. Example: praise "5" with isPraise "0" shows 6, marks isPraise "1" and puts the current
     * user at the front of likeList. Tapping again shows 5, sets isPraise "0" and removes entries
     * whose user_id matches the current user.
     */
    private void togglePraise() {
        // parseInt needs praise to be a plain integer string. The new count is written back into
        // detail as a string so the next toggle starts from it.
        int praise = Integer.parseInt(detail.getPraise());
        if (detail.getIsPraise().equals("0")) {
            mFindLikeTv.setText(++praise + "");
            ivLikeImg.setImageResource(R.drawable.dianzan_img_click);
            detail.setIsPraise("1");
            detail.setPraise(praise + "");
            LikeBean likeBean = new LikeBean();
            likeBean.setUser_id(MyInfoManager.getInstance().getUserId());
            likeBean.setHead_img_url(MyInfoManager.getInstance().getAvatar());
            likeBean.setName(MyInfoManager.getInstance().getName());
            likeList.add(0, likeBean);
            likeAdapter.notifyDataSetChanged();
        } else {
            mFindLikeTv.setText(--praise + "");
            mFindLikeTv.setTextColor(getResources().getColor(R.color.font_999));
            ivLikeImg.setImageResource(R.drawable.dianzan_img);
            detail.setIsPraise("0");
            detail.setPraise(praise + "");
            for (int i = 0; i < likeList.size(); i++) {
                if (likeList.get(i).getUser_id().equals(MyInfoManager.getInstance().getUserId())) {
                    likeList.remove(i);
                }
            }
            likeAdapter.notifyDataSetChanged();
        }
        // The like icon and divider follow likeList's size rather than the count, so they hide as
        // soon as the list of likers is empty.
        mIconLike.setVisibility(likeList.size() == 0 ? View.GONE : View.VISIBLE);
        mFindLine.setVisibility(likeList.size() == 0 ? View.GONE : View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("blog_id", detail.getId());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Praise", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
            }
            @Override
            public void Success(String s) {
            }
        });
    }

    /**
     * Fills the author row, body text and counters from detail. Names longer than 10 characters
     * are cut, so a 12-character name shows its first 10 plus "...". The follow button shows only
     * on another user's post that is not yet followed, and the delete icon only on the user's own
     * post.
     */
    private void initHead() {
        BitmapUtils.INSTANCE.showCirImage(mFindAvatar, detail.getHead_img_url());
        if (detail.getName().length() > 10)
            mFindNick.setText(detail.getName().substring(0, 10) + "...");
        else
            mFindNick.setText(detail.getName());
        mFindTime.setText(detail.getCreate_time());
        tvFindJigou.setText(detail.getDesc());
        // A blank icon field hides the badge instead of loading an image into it.
        if (detail.getIcon().equals("")) {
            ivGenre.setVisibility(View.GONE);
        } else {
            ivGenre.setVisibility(View.VISIBLE);
            BitmapUtils.INSTANCE.showCirImage(ivGenre, detail.getIcon());
        }

        if (detail.getUser_id().equals(MyInfoManager.getInstance().getUserId()) || detail.getIsFollow().equals("1")) {
            mFindLike.setVisibility(View.GONE);
        } else {
            mFindLike.setVisibility(View.VISIBLE);
        }
        mFindDel.setVisibility((detail.getUser_id().equals(MyInfoManager.getInstance().getUserId())) ? View.VISIBLE : View.GONE);
        // The body is rendered through setSpanText with the topic id and a new Handler, and the
        // emoji binding is attached to the same view right after.
        mFindContent.setSpanText(new Handler(), detail.getContent(), true, detail.getTopic_id());
        EmojiUtils.getInstance().bind(this, mFindContent);
        mFindLikeTv.setText(detail.getPraise());
        if (detail.getIsPraise().equals("0")) {
            mFindLikeTv.setTextColor(getResources().getColor(R.color.font_999));
            ivLikeImg.setImageResource(R.drawable.dianzan_img);
        } else {
            ivLikeImg.setImageResource(R.drawable.dianzan_img_click);
        }
        String comment = detail.getComment();
        mFindCommentTv.setText(comment);
        // The comment count text must parse as an int, or parseInt throws here.
        commentCount = Integer.parseInt(comment);
    }

    /**
     * Creates the layout managers, adapters and the empty lists they share before any data
     * arrives, so case 1 and the message handlers can fill those same lists later. setListener is
     * called last because it registers listeners on commentAdapter, which must already exist.
     */
    private void initView() {
        mFindTitle.setLeftImage(R.drawable.arrow_left_white);
        mFindTitle.setShowLeftImg(true);
        mFindTitle.setTitle("详情");

        commentLayoutManager = new LinearLayoutManager(FindDetailActivity.this);
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFindCommentRv.setLayoutManager(commentLayoutManager);
        commentList = new ArrayList<>();
        commentAdapter = new FindDetailAdapter(this, commentList);
        mFindCommentRv.setAdapter(commentAdapter);
        // Each time scrolling comes to rest the whole comment list is rebound; the settling and
        // dragging states do nothing.
        mFindCommentRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        commentAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        likeList = new ArrayList<>();
        // Likers are laid out eight to a row.
        likeLayoutManager = new GridLayoutManager(this, 8);
        mFindLikeRv.setLayoutManager(likeLayoutManager);
        likeAdapter = new FindLikeAdapter(this, likeList);
        mFindLikeRv.setAdapter(likeAdapter);


        // The recommendation list only gets its layout manager here; its adapter is set when code
        // 1001 arrives with data.
        rvQuest.setLayoutManager(new LinearLayoutManager(this));
        setListener();
    }

    /**
     * Only the content is sent. Only a success shows the submitted dialog, on the main thread.
     */
    private void submitReport(String type, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);

        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/user/complain", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSubmitSuccessDialog();
                    }
                });
            }
        });
    }

    /**
     * Opens the profile screen with the user id under the key id; both the avatar and the nickname
     * use it.
     */
    private void openUserHome(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        ActivityUtils.launchActivity(FindDetailActivity.this, UserHomeActivity.class, bundle);
    }

    /**
     * Message 3: appends the user's reply to the end of the top-level comment that was chosen when
     * the reply was sent, which msg.obj carries.
     */
    private void addReply(Message msg) {
        Bundle bundle = msg.getData();
        String content = bundle.getString("content");
        FindDetailBean.CommentList commentItem = (FindDetailBean.CommentList) msg.obj;
        FindDetailBean.CommentOne commentOne = new FindDetailBean.CommentOne();
        commentOne.setName(MyInfoManager.getInstance().getName());
        commentOne.setParent_id(commentItem.getId());
        commentOne.setUser_id(MyInfoManager.getInstance().getUserId());
        commentOne.setBlog_id(detail.getId());
        commentOne.setUname(commentItem.getName());
        commentOne.setContent(content);
        commentItem.getOne().add(commentOne);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Message 4: inserts the reply right after the reply it answers, so it appears under it. The
     * comment and reply chosen at send time come in msg.obj.
     */
    private void addNestedReply(Message msg) {
        String content = msg.getData().getString("content");
        Object[] target = (Object[]) msg.obj;
        FindDetailBean.CommentList commentItem = (FindDetailBean.CommentList) target[0];
        List<FindDetailBean.CommentOne> commentOneList = commentItem.getOne();
        FindDetailBean.CommentOne commentSelf = (FindDetailBean.CommentOne) target[1];
        FindDetailBean.CommentOne commentOne = new FindDetailBean.CommentOne();
        commentOne.setName(MyInfoManager.getInstance().getName());
        commentOne.setUname(commentSelf.getName());
        commentOne.setContent(content);
        commentOne.setUser_id(MyInfoManager.getInstance().getUserId());
        commentOne.setBlog_id(detail.getId());
        commentOne.setParent_id(commentItem.getId());
        // The position after the answered reply may equal the list size, which add() accepts as an
        // append.
        commentOneList.add(commentOneList.indexOf(commentSelf) + 1, commentOne);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Code 2 handler: builds the user's comment from the avatar and name held by MyInfoManager
     * plus the server id, and puts it at the top of commentList. Its reply list starts as an empty
     * list so addReply can later append to it. The no-comment label is hidden and the comment icon
     * shown because at least one comment now exists.
     */
    private void addNewComment(Message msg) {
        String id, content;
        Bundle bundle = msg.getData();
        content = bundle.getString("content");
        id = bundle.getString("id");
        FindDetailBean.CommentList commentNow = new FindDetailBean.CommentList();
        commentNow.setHead_img_url(MyInfoManager.getInstance().getAvatar());
        commentNow.setName(MyInfoManager.getInstance().getName());
        commentNow.setCreated_time("刚刚");
        commentNow.setContent(content);
        commentNow.setBlog_id(detail.getId());
        commentNow.setId(id);
        commentNow.setOne(new ArrayList<>());
        commentList.add(0, commentNow);
        commentAdapter.updateComments(commentList);
        mFindNoComment.setVisibility(View.GONE);
        mIconComment.setVisibility(View.VISIBLE);
    }

    /**
     * Registers every click handler on the screen. Most read detail or the comment indexes when
     * tapped, so they rely on code 1 having bound a post; only the share card checks detail for
     * null itself.
     */
    private void setListener() {
        mFindTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                myFinish();
            }
        });

        //跳转页面
        findShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (detail == null)
                    return;
                //跳转详情
                switch (detail.getType()) {
                    case "3":
                        //笔记
                        bundle.putString("href", detail.getNote_url());
                        ActivityUtils.launchActivity(FindDetailActivity.this, HrefActivity.class, bundle);
                        break;
                    case "4":
                        //房间
                        bundle.putString("title", "");
                        bundle.putString("room_id", detail.getShare_id());
                        bundle.putString("total_users", "");
                        ActivityUtils.launchActivity(FindDetailActivity.this, VideoDetailActivity.class, bundle);
                        break;
                    case "5":
                        bundle.putString("uid", detail.getShare_id());
                        bundle.putString("title", "");
                        ActivityUtils.launchActivity(FindDetailActivity.this, WktDetailsActivity.class, bundle);
                        break;
                    case "6":
                        bundle.putString("id", detail.getShare_id());
                        ActivityUtils.launchActivity(FindDetailActivity.this, ZhiHuiSchoolActivity.class, bundle);
                        break;
                    case "7":
                    case "8":
                        //资讯
                        bundle.putString("id", detail.getShare_id());
                        bundle.putString("title", "");
                        ActivityUtils.launchActivity(FindDetailActivity.this, SpecialNewDetailActivity.class, bundle);
                        break;
                    case "9":
                        bundle.putString("title", detail.getShare_content().getTitle());
                        bundle.putString("id", detail.getShare_id());
                        bundle.putString("avatar", "");
                        ActivityUtils.launchActivity(FindDetailActivity.this, WktActivity.class, bundle);
                        break;
                    case "10":
                        //直播
                        bundle.putString("title", detail.getShare_content().getTitle());
                        bundle.putString("id", detail.getShare_id());
                        ActivityUtils.launchActivity(FindDetailActivity.this, VideoLiveActivity.class, bundle);
                        break;
                    case "11":
                        bundle.putString("id", detail.getShare_id());
                        ActivityUtils.launchActivity(FindDetailActivity.this, TeachActivity.class, bundle);
                        break;
                    case "12":
                        //声音跳转
                        //分享播放
                        //1更新当前播放器音频
                        AbstractMusic musicData = MusicPlayer.getInstance().getCurrentMusic();
                        MusicHisBean.MusicHisList his = detail.getShare_content().getInfo();
                        List<MusicHisBean.MusicHisList> listing = new ArrayList<>();
                        listing.add(his);
                        // Stays true unless this tap paused the shared track, so a pause is the
                        // only path that skips recordSoundListen.
                        boolean isNeedPastePlayRecord = true;
                        if (musicData == null) {
                            MusicPlayer.getInstance().playPlaylistAsync(0, MusicHisBean.MusicHisList.getAbstractMusic(listing));
                            //2更新界面
                            EventBus.getDefault().post(
                                    new MusicControllEvent(
                                            detail.getShare_content().getTitle(),
                                            detail.getShare_content().
                                                    getImage(),
                                            detail.getShare_content().getName()
                                    )
                            );
                        } else if (MusicPlayer.getInstance().getCurrentMusic().getDataSoure().equals(detail.getShare_content().getVoice_url())) {
                            //3当前播放暂停
                            if (MusicPlayer.getInstance().isPlaying()) {
                                MusicPlayer.getInstance().pause();
                                isNeedPastePlayRecord = false;
                            } else {
                                MusicPlayer.getInstance().play();
                            }
                        } else {
                            MusicPlayer.getInstance().playPlaylistAsync(0, MusicHisBean.MusicHisList.getAbstractMusic(listing));
                            //2更新界面
                            EventBus.getDefault().post(
                                    new MusicControllEvent(
                                            detail.getShare_content().getTitle(),
                                            detail.getShare_content().
                                                    getImage(),
                                            detail.getShare_content().getName()
                                    )
                            );
                        }
                        //3记录播放
                        if (isNeedPastePlayRecord) {
                            recordSoundListen(detail.getShare_id());
                        }

                        // The music screen opens in every branch, including after a pause.
                        Intent intent = new Intent(FindDetailActivity.this, MusicActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.scale_alpha_in, R.anim.scale_alpha_out);
                        break;
                    default:
                        break;
                }
            }
        });

        // Hides the no-comment label and shows the list before checking the text, then sends by
        // replyType. Empty or blank text, after trimming, shows a toast and returns before the
        // reset below, so the chosen reply target and hint stay for the next try.
        mFindSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mFindNoComment.getVisibility() == View.VISIBLE) {
                    mFindNoComment.setVisibility(View.GONE);
                    mFindCommentRv.setVisibility(View.VISIBLE);
                }
                hideKeyboard();
                String content = mFindCommentEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(FindDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // replyType and the indexes are read here. postReply and postNestedReply capture
                // the target item at once, and the local insert uses that captured item.
                switch (replyType) {
                    case 0: {
                        //评论此动态
                        postComment(content);
                        break;
                    }
                    case 1: {
                        //评论 commentList
                        postReply(content);
                        break;
                    }
                    case 2: {
                        //回复 commentOne
                        postNestedReply(content);
                        break;
                    }
                }
                // The field, hint and replyType reset as soon as the request is issued, without
                // waiting for its result, so the next send defaults to a comment on the blog.
                mFindCommentEt.setText("");
                mFindCommentEt.setHint("说点什么吧...");
                replyType = 0;
            }
        });

        commentAdapter.setReplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回复楼中楼
                replyType = 2;
                // Both tags must be Integers set by the adapter. The default tag holds the reply
                // position and R.id.comment_parent_position holds the comment position.
                replyIndex = (int) v.getTag();
                commentIndex = (int) v.getTag(R.id.comment_parent_position);
                //弹出输入法
                inputMethodManager.showSoftInput(mFindCommentEt, 0);
                mFindCommentEt.setHint("回复" + commentList.get(commentIndex).getOne().get(replyIndex).getName());
            }
        });

        // Tapping a top-level comment makes the next send a reply to it. The adapter stores the
        // comment's position as the view's default tag, which must be an Integer.
        commentAdapter.setCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点开主评论框
                replyType = 1;
                commentIndex = (int) v.getTag();
                //弹出输入法
                inputMethodManager.showSoftInput(mFindCommentEt, 0);
                mFindCommentEt.setHint("回复" + commentList.get(commentIndex).getName());

            }

        });

        // Sets the target back to the blog itself. requestFocus comes first because the soft
        // keyboard is shown for the focused field.
        linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回复评论此动态
                replyType = 0;
                mFindCommentEt.requestFocus();
                inputMethodManager.showSoftInput(mFindCommentEt, 0);
                mFindCommentEt.setHint("说点什么吧...");
            }
        });

        linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePraise();
            }
        });

        // Sends the delete request straight away; initHead shows this icon only on the user's own
        // post.
        mFindDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBlog();
            }
        });

        mFindAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserHome(detail.getUser_id());
            }
        });
        mFindNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserHome(detail.getUser_id());
            }
        });

        // mFindLike acts as the follow button here; initHead shows it only when the author is
        // someone else and not yet followed.
        mFindLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser(detail.getUser_id());
            }
        });

        //分享发现
        linearShareFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share image is the first picture's img_path, or an empty string when the
                // post has no pictures.
                String img = "";
                if (detail.getImage() != null && detail.getImage().size() > 0) {
                    img = detail.getImage().get(0).getImg_path();
                }
                ShareDialog shareDialog = new ShareDialog(FindDetailActivity.this, R.style.shareDialog,
                        img, detail.getId(), detail.getName(), detail.getContent(), "0");
                shareDialog.show();
            }
        });

        linearReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is created once and reused, so later taps reopen the same instance
                // with the same submit listener.
                if (reportDialog == null) {
                    reportDialog = new InputDialog(FindDetailActivity.this, R.style.commonDialog, new InputDialog.InputListener() {
                        @Override
                        public void onSubmit(Dialog dialog, String content) {
                            submitReport("0", content);
                        }
                    }, "请输入举报内容");
                }
                reportDialog.show();
            }
        });

    }

    /**
     * Records one listen of a sound by id; the response is not read. The share card calls it for
     * type 12 unless the tap paused playback.
     */
    public void recordSoundListen(String sound_id) {
        Map<String, String> params = new HashMap<>();
        params.put("sound_id", sound_id);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/sound/soundListen", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
            }

            @Override
            public void Success(String s) {
            }
        });
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_find_detail;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Order matters here: handler must exist before any request starts because every callback
     * posts to it, and initView must build the adapters and lists before code 1 fills them. The
     * blog id comes from the launching intent's id extra, and both requests run at the same time,
     * so their codes can arrive in either order.
     */
    @Override
    public void init() {
        UiHandler handlers = new UiHandler(this);
        handlers.setActivity(this);
        handler = handlers.getHandler();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        String id = getIntent().getStringExtra("id");
        initView();
        loadDetail(id);
        loadRecommendArticles();
    }


    /**
     * Runs all view updates for the codes posted by request callbacks. Codes 2 to 4 each insert
     * the new item locally and raise commentCount by one, so a count of 7 shows 8 without a
     * reload.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                // When the last response carried no message, this reposts -1 so the generic
                // network toast appears instead.
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg()))
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                else
                    handler.sendEmptyMessage(-1);
                break;
            case 1:
                // The four binders run in this order; bindComments goes last and settles the
                // no-comment label.
                updateCounterVisibility();
                initHead();
                bindShareOrImages();
                bindComments();
                break;
            case 2://新增评论。
                addNewComment(msg);
                mFindCommentTv.setText(++commentCount + "");
                break;
            case 3:
                addReply(msg);
                mFindCommentTv.setText(++commentCount + "");
                break;
            case 4:
                addNestedReply(msg);
                mFindCommentTv.setText(++commentCount + "");
                break;
            case 5:
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                myFinish();
                break;
            case 10004:
                // Reports the failure through the same path as other server errors by posting 0,
                // then closes the screen.
                handler.sendEmptyMessage(0);
                myFinish();
                break;
            case 1001:
                // Shows the recommendation block only when the list is non-empty, building a new
                // adapter for it each time.
                if (newsBean.getData().size() != 0) {
                    linearNews.setVisibility(View.VISIBLE);
                    FindQuestAdapter adapter = new FindQuestAdapter(this, newsBean.getData());
                    rvQuest.setAdapter(adapter);
                } else {
                    linearNews.setVisibility(View.GONE);
                }
                break;


        }
    }

    /**
     * Closes the keyboard and drops all queued messages and callbacks, so no posted code reaches
     * handleMessage after the activity is gone; super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        SoftKeyboardUtils.hideKeyboard(this, mFindCommentEt);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
