/*
 * Shows one question with its answers, one answer at a time, and lets the user like, collect,
 * comment on, follow and share the answer on screen. init wires the views and then calls getData.
 * getData's signed request stores the parsed response in detailBean and posts a message code to
 * handler. Every network callback in the class reports back through such codes, and handler
 * applies the result to the views. answerList gathers answers across pages, currentIndex picks the
 * one showAnswer renders after a 500 ms delay, and like, collect and follow change the cached
 * answer fields only once the server reports success.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.main.adapter.AnswerCommentAdapter;
import com.DalleRex.dallerex.ui.main.adapter.ImgListAdapter;
import com.DalleRex.dallerex.ui.main.bean.QuestionAnswerDetailBean;
import com.DalleRex.dallerex.ui.main.widget.CommentPopup;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.DalleRex.dallerex.ui.widget.MyVideoPlayerController;
import com.DalleRex.dallerex.ui.widget.NiceVideoPlayer;
import com.DalleRex.dallerex.ui.widget.ReboundScrollView;
import com.DalleRex.dallerex.ui.widget.AudioPlayer;
import com.DalleRex.dallerex.ui.widget.ShareDialog2;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.MediaPlayerUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.SoftKeyboardUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 问答详情
 */
public class AnswerDetailActivity extends BaseActivity implements AudioPlayer.PlaybackListener, ReboundScrollView.ScrollListener {

    @BindView(R.id.myTitle)
    MyTitle1 myTitle;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_job)
    TextView userJob;
    @BindView(R.id.focus_user)
    TextView focusUser;
    @BindView(R.id.answer_more)
    TextView mAnswerMore;
    @BindView(R.id.last_position)
    ImageView lastPosition;
    @BindView(R.id.next_position)
    ImageView nextPosition;
    @BindView(R.id.scrollView)
    ReboundScrollView scrollView;
    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.rela_body)
    RelativeLayout relaBody;
    @BindView(R.id.question_desc)
    TextView questionDesc;
    @BindView(R.id.upload_iv_recycler)
    RecyclerView imgList;
    @BindView(R.id.tv_like_num)
    TextView likeNum;
    @BindView(R.id.dianzan_layout)
    LinearLayout dianzanLayout;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.collect_layout)
    LinearLayout collectLayout;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.comment_empty)
    LinearLayout commentEmpty;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.voicePlay)
    ImageView voicePlay;
    @BindView(R.id.voiceSB)
    ProgressBar voiceSB;
    @BindView(R.id.voiceLayout)
    LinearLayout voiceLayout;
    @BindView(R.id.tv_answer_data)
    TextView answerData;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.commentView)
    LinearLayout commentView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.linearComment)
    LinearLayout linearComment;
    @BindView(R.id.answer_send)
    TextView answerSend;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.answer_content)
    TextView answerContent;
    @BindView(R.id.iv_zan)
    ImageView answerZan;
    @BindView(R.id.tv_writeAnswer)
    TextView tvWriteAnswer;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.videoPlayer)
    NiceVideoPlayer videoPlayer;
    /**
     * Question id read from the launching intent's "id" extra in init, and sent as question_id on
     * every detail request.
     */
    private String answerId;
    /**
     * Index into answerList of the answer on screen. showAnswer and the like, collect, follow,
     * comment and share actions all read answerList at this index, so it must stay below
     * answerList.size() whenever the list is non-empty.
     */
    private int currentIndex = 0;
    /**
     * Paging counter sent as "offset". It starts at 0 and goes up by one each time the user
     * reaches the second-to-last loaded answer.
     */
    private int offset = 0;
    /**
     * Sent as "limit" on each detail request.
     */
    private int pageSize = 10;
    /**
     * Last parsed detail response. Each getData call replaces it, so the 1001 handler reads only
     * the newest page's answers from it.
     */
    private QuestionAnswerDetailBean detailBean;
    /**
     * Answers from every page fetched so far, in arrival order. An empty list is how the 1001
     * handler tells the first load from a later page.
     */
    private List<QuestionAnswerDetailBean.DataBean.AnswerData> answerList = new ArrayList<>();
    /**
     * Image sources pulled from the question's HTML description. The list is filled only on the
     * first load.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private AnswerCommentAdapter commentAdapter;
    /**
     * Created in init. The 1123 message adds a loaded bitmap to it as level 1.
     */
    private LevelListDrawable levelDrawable;
    /**
     * Response of the latest follow, like or collect request. The three share this field, so a
     * message reads whichever of them parsed last.
     */
    private Result result;
    private AudioPlayer voicePlayer;
    /**
     * Kept apart from result so comment outcomes do not mix with like, collect and follow
     * responses.
     */
    private Result commentResult;
    private InputMethodManager inputMethodManager;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_answer_detail;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Receives the codes posted by the request callbacks and by navigation. It is bound to the
     * looper of the thread that constructs the activity, so view updates run there. Every message
     * first dismisses the loading dialog shown by getData.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response that arrives after the screen closed has no views left to show it on.
            if (isDestroyed()) return;
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1123:
                    if (msg.what == 1123) {
                        // The bitmap is placed at level 1 with bounds equal to its pixel size. The
                        // text view's content is then set to itself and invalidated, so the view
                        // lays out and draws again with the drawable's new level and bounds.
                        Bitmap bitmap = (Bitmap) msg.obj;
                        BitmapDrawable drawable = new BitmapDrawable(null, bitmap);
                        levelDrawable.addLevel(1, 1, drawable);
                        levelDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        levelDrawable.setLevel(1);
                        CharSequence t = answerContent.getText();
                        answerContent.setText(t);
                        answerContent.invalidate();
                    }
                    break;

                case 1001://详情

                    QuestionAnswerDetailBean.DataBean tempData = detailBean.getData();
                    // detailBean holds only the newest page, so its answers are always appended. A
                    // non-empty list means a later page, and then the header setup and the jump to
                    // the first answer are skipped.
                    if (answerList.size() != 0) {
                        answerList.addAll(tempData.getAnswer());
                    } else {
                        answerList.addAll(tempData.getAnswer());
                        questionTitle.setText(tempData.getTitle());
                        if (!TextUtils.isEmpty(tempData.getContent())) {
                            questionDesc.setVisibility(View.VISIBLE);
                            // Content without '<' is shown as plain text. Otherwise Jsoup parses
                            // it as HTML, the src of each img tag is collected for the 4-column
                            // grid set up in init, and the view shows the body's text with tags
                            // stripped.
                            if (!tempData.getContent().contains("<")) {
                                questionDesc.setText(tempData.getContent());
                            } else {
                                Document doc = Jsoup.parse(tempData.getContent());
                                Element body = doc.body();
                                for (Element temp : doc.select("img")) {
                                    Element childElement = temp.selectFirst("img");
                                    String src = childElement.attr("src");

                                    imageUrls.add(src);
                                }
                                questionDesc.setText(body.text());
                                if (imageUrls.size() != 0) {

                                    ImgListAdapter adapter = new ImgListAdapter(imageUrls, AnswerDetailActivity.this);
                                    imgList.setAdapter(adapter);
                                }
                            }
                        } else {
                            questionDesc.setVisibility(View.GONE);
                        }
                        // Line count is known only after layout, so the check runs in a pre-draw
                        // callback that removes itself on its first call. Descriptions over two
                        // lines are cut to two, with a 全文 toggle handled in onViewClicked.
                        // Returning true lets that frame draw.
                        questionDesc.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        questionDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                                        if (questionDesc.getLineCount() > 2) {
                                            mAnswerMore.setVisibility(View.VISIBLE);
                                            mAnswerMore.setText("全文");
                                            questionDesc.setMaxLines(2);
                                        } else {
                                            mAnswerMore.setVisibility(View.GONE);
                                            questionDesc.setMaxLines(100);
                                        }
                                        return true;
                                    }
                                });

                        // The first load starts at the first answer. With no answers, the body,
                        // both navigation arrows and the comment input are hidden, and the empty
                        // view is shown instead.
                        currentIndex = 0;
                        if (detailBean.getData().getAnswer().size() > 0) {
                            relaBody.setVisibility(View.VISIBLE);
                            showAnswer();
                        } else {
                            relaBody.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            linearComment.setVisibility(View.GONE);
                            lastPosition.setVisibility(View.GONE);
                            nextPosition.setVisibility(View.GONE);
                            commentView.setVisibility(View.GONE);
                        }


                    }
                    break;
                case 2001://上一条回复
                    // Going back from index 0 only shows a toast. The return skips showAnswer, so
                    // nothing is redrawn.
                    if (currentIndex == 0) {
                        Toast.makeText(AnswerDetailActivity.this, "当前已经是第一条回复了~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    currentIndex--;
                    showAnswer();
                    break;
                case 2002://下一条回复
                    // The index is advanced first and undone when it passes the end. Example: with
                    // 10 answers loaded, moving to index 8 (size - 2) raises offset from 0 to 1
                    // and fetches the next page, which the 1001 handler appends while index 8 is
                    // shown. After the list grows to 20, index 18 triggers the next fetch.
                    currentIndex++;
                    LogUtils.e("=====" + currentIndex);
                    if (currentIndex >= answerList.size()) {
                        currentIndex--;
                        Toast.makeText(AnswerDetailActivity.this, "暂无更多数据~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (currentIndex == answerList.size() - 2) {
                        offset++;
                        getData();
                    }
                    showAnswer();
                    break;
                case 1002:
                    // Posted by getData's Error callback. detailBean here can still hold an
                    // earlier response, and its message is shown when it exists.
                    if (detailBean != null) {
                        Toast.makeText(AnswerDetailActivity.this, detailBean.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AnswerDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1003:
                    // Posted when a detail response parsed but its error field is not 1. The
                    // server's message is shown when it is non-empty, otherwise a network notice.
                    if (detailBean == null) {
                        Toast.makeText(AnswerDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(detailBean.getErrorMsg())) {
                        Toast.makeText(AnswerDetailActivity.this, detailBean.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AnswerDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    // Posted by followUser's Error callback. result still holds whatever an
                    // earlier follow, like or collect request parsed, and no toast appears if none
                    // has.
                    if (result != null) {
                        Toast.makeText(AnswerDetailActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:

                    // Posted only after a successful follow request, with the response's message
                    // shown as the toast. The cached is_focus flag flips between "0" and "1", so
                    // the label stays right when the user moves away and back to this answer.
                    Toast.makeText(AnswerDetailActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();

                    if ("0".equals(answerList.get(currentIndex).getIs_focus())) {
                        answerList.get(currentIndex).setIs_focus("1");
                        focusUser.setText("已关注");
                    } else {
                        focusUser.setText("关注");
                        answerList.get(currentIndex).setIs_focus("0");
                    }

                    break;
                // Posted only after a successful like request. arg1 carries the direction chosen
                // in onViewClicked: 0 adds, anything else removes. A cached like of "12" becomes
                // "13" with is_like "1", or "11" with is_like "0". Integer.parseInt throws
                // NumberFormatException if the cached count is not a decimal integer.
                case 2020:
                    //点赞
                    int likeNumInt = Integer.parseInt(answerList.get(currentIndex).getLike());
                    if (msg.arg1 == 0) {
                        likeNumInt = likeNumInt + 1;
                        likeNum.setText("" + likeNumInt);
                        answerList.get(currentIndex).setLike("" + likeNumInt);
                        answerList.get(currentIndex).setIs_like("1");
                        answerZan.setImageResource(R.mipmap.dianzan_img);
                    } else {
                        likeNumInt = likeNumInt - 1;
                        likeNum.setText("" + likeNumInt);
                        answerList.get(currentIndex).setLike("" + likeNumInt);
                        answerList.get(currentIndex).setIs_like("0");
                        answerZan.setImageResource(R.mipmap.dianzan_empty_img);
                    }
                    Toast.makeText(AnswerDetailActivity.this, "操作成功~", Toast.LENGTH_SHORT).show();
                    break;
                case 2022:
                    // Posted when a like response parsed with an error other than 1. It falls back
                    // to a generic failure toast when the message is empty.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(AnswerDetailActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AnswerDetailActivity.this, "操作失败~", Toast.LENGTH_SHORT).show();
                    }

                    break;
                // Shared by the Error callbacks of both toggleLike and toggleCollect.
                case 2021:
                    //点赞
                    Toast.makeText(AnswerDetailActivity.this, "操作失败~", Toast.LENGTH_SHORT).show();
                    break;
                case 2030:
                    //收藏
                    int collectNumInt = Integer.parseInt(answerList.get(currentIndex).getCollect());
                    if (msg.arg1 == 0) {
                        //添加收藏
                        collectNumInt = collectNumInt + 1;
                        tvCollectNum.setText("" + collectNumInt);
                        answerList.get(currentIndex).setCollect("" + collectNumInt);
                        answerList.get(currentIndex).setIs_collect("1");
                        ivCollect.setImageResource(R.mipmap.icon_collect);
                    } else {
                        //取消收藏
                        collectNumInt = collectNumInt - 1;
                        tvCollectNum.setText("" + collectNumInt);
                        answerList.get(currentIndex).setCollect("" + collectNumInt);
                        answerList.get(currentIndex).setIs_collect("0");
                        ivCollect.setImageResource(R.mipmap.icon_collect_default);
                    }


                    Toast.makeText(AnswerDetailActivity.this, "操作成功~", Toast.LENGTH_SHORT).show();
                    break;
                case 2033:
                    // Shows success and resets the collect icon without touching the cached count
                    // or flag.
                    Toast.makeText(AnswerDetailActivity.this, "操作成功~", Toast.LENGTH_SHORT).show();
                    ivCollect.setImageResource(R.mipmap.icon_collect_default);
                    break;
                case 2010:
                    // Posted only after a successful comment. It hides the keyboard and clears the
                    // input.
                    inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    etComment.setText("");
                    Toast.makeText(AnswerDetailActivity.this, "评论成功~", Toast.LENGTH_SHORT).show();
                    break;
                case 2011:
                    // Posted by submitComment's Error callback. commentResult can still hold a
                    // previous comment response, and its message is then shown.
                    if (commentResult == null) {
                        Toast.makeText(AnswerDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(commentResult.getErrorMsg())) {
                        Toast.makeText(AnswerDetailActivity.this, commentResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AnswerDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * 收藏/取消收藏回答
     */
    private void toggleCollect(final int type) {

        // type only travels back through arg1, so the handler knows whether to add or remove one.
        // The request itself sends the answer id with a fixed type value. A response whose error
        // field is not 1 posts nothing, and the view stays as it was.
        Map<String, String> param = new HashMap<>();
        param.put("target_id", answerList.get(currentIndex).getId());
        param.put("type", "1");

        HttpUtils.postSigned(param, "https://www.app.example/index.php?r=api/version2/QuestionCollect/collect", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                handler.sendEmptyMessage(2021);
            }

            @Override
            public void Success(String response) {

                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    Message message = new Message();
                    message.what = 2030;
                    message.arg1 = type;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 关注
     */
    private void followUser() {

        // The request pairs the signed-in user's id with the id of the current answer's author.
        // Both follow and unfollow go through this call, and the 5 handler flips the local state
        // according to the cached flag. A parsed response with an error other than 1 posts
        // nothing.
        String userId = answerList.get(currentIndex).getUser_id();//回答者的id
        String myId = MyInfoManager.getInstance().getAppUserId();
        Map<String, String> param = new HashMap<>();
        param.put("user_id", myId);
        param.put("fid", userId);

        HttpUtils.postSigned(param, "https://www.app.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String response) {

                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    handler.sendEmptyMessage(5);
                }
            }
        });


    }

    /**
     * 点赞/取消赞
     */
    private void toggleLike(final int type) {
        // Same request shape as toggleCollect, with type echoed only through arg1. Unlike collect,
        // a parsed response with an error other than 1 posts 2022, so the user sees the server's
        // message.
        Map<String, String> param = new HashMap<>();
        param.put("target_id", answerList.get(currentIndex).getId());
        param.put("type", "1");
        HttpUtils.postSigned(param, "https://www.app.example/index.php?r=api/version2/questionLike/like", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                handler.sendEmptyMessage(2021);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    Message message = new Message();
                    message.what = 2020;
                    message.arg1 = type;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(2022);
                }

            }
        });


    }


    /***
     * 发送评论
     */
    private void submitComment() {

        // Both guards run before any request. With no answers there is no answer_id to attach, and
        // input that is blank after trimming is refused.
        if (answerList.size() == 0) {
            Toast.makeText(this, "暂不能评论~", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
            Toast.makeText(this, "评论不能为空~", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The trimmed text is sent with the current answer's id. Only error 1 posts 2010; a parsed
        // response with another error code shows nothing.
        params.put("content", etComment.getText().toString().trim());
        params.put("pid", "");
        params.put("answer_id", answerList.get(currentIndex).getId());
        LogUtils.e("===" + params.toString());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/questionComment/create", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                handler.sendEmptyMessage(2011);
            }

            @Override
            public void Success(String response) {

                LogUtils.e(response);
                commentResult = GsonUtils.fromJson(response, Result.class);
                if (commentResult.getError() == 1) {
                    handler.sendEmptyMessage(2010);
                }


            }
        });
    }

    private void showAnswer() {
        // The delayed runnable reads currentIndex when it runs, not when it is posted. Several
        // quick navigation steps therefore all end up showing the answer at the latest index.
        // onDestroy drops any runnable still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.INSTANCE.showCirImage(userAvatar, answerList.get(currentIndex).getHead_img_url());
                userName.setText(answerList.get(currentIndex).getName());
                // The job line shows the jigou value and the job joined by a space, and is hidden
                // only when both are empty.
                if (TextUtils.isEmpty(answerList.get(currentIndex).getJigou()) && TextUtils.isEmpty(answerList.get(currentIndex).getJob())) {
                    userJob.setVisibility(View.GONE);
                } else {
                    userJob.setVisibility(View.VISIBLE);
                    userJob.setText(answerList.get(currentIndex).getJigou() + " " + answerList.get(currentIndex).getJob());
                }
                //是否关注
                if ("0".equals(answerList.get(currentIndex).getIs_focus())) {
                    focusUser.setText("关注");
                } else {
                    focusUser.setText("已关注");
                }
                //点赞
                if (!"0".equals(answerList.get(currentIndex).getLike())) {
                    // Counts arrive as strings. A count of exactly "0" shows the action's name
                    // instead of a number, which is why the like, collect and comment labels each
                    // check for "0".
                    likeNum.setText(answerList.get(currentIndex).getLike());
                } else {
                    likeNum.setText("点赞");
                }
                //收藏
                if (!"0".equals(answerList.get(currentIndex).getCollect())) {
                    tvCollectNum.setText(answerList.get(currentIndex).getCollect());
                } else {
                    tvCollectNum.setText("收藏");
                }
                //评论
                if (!"0".equals(answerList.get(currentIndex).getComment_num())) {
                    tvCommentNum.setText(answerList.get(currentIndex).getComment_num());
                } else {
                    tvCommentNum.setText("评论");
                }
                //点赞图标
                if ("0".equals(answerList.get(currentIndex).getIs_like())) {
                    answerZan.setImageResource(R.mipmap.dianzan_empty_img);
                } else {
                    answerZan.setImageResource(R.mipmap.dianzan_img);
                }
                //收藏图标
                if ("0".equals(answerList.get(currentIndex).getIs_collect())) {
                    ivCollect.setImageResource(R.mipmap.icon_collect_default);
                } else {
                    ivCollect.setImageResource(R.mipmap.icon_collect);
                }
                answerData.setText("发布于 " + answerList.get(currentIndex).getCreate_time());
                // All four content views are hidden first so nothing from the previous answer
                // stays visible. The type field then reveals one of them: "0" and "1" are text or
                // HTML, "2" is voice, "3" is video.
                voiceLayout.setVisibility(View.GONE);

                videoPlayer.setVisibility(View.GONE);
                answerContent.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                if ("0".equals(answerList.get(currentIndex).getType()) || "1".equals(answerList.get(currentIndex).getType())) {

                    // Content containing '<' is rendered as HTML in the WebView after
                    // UiUtils.wrapHtml. The touch listener returns true, consuming every touch, so
                    // the WebView never handles gestures itself.
                    if (answerList.get(currentIndex).getContent().contains("<")) {
                        webView.setVisibility(View.VISIBLE);
                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setSupportZoom(false);
                        settings.setBuiltInZoomControls(false);
                        settings.setDisplayZoomControls(false);
                        settings.setDomStorageEnabled(true);
                        webView.loadDataWithBaseURL(null, UiUtils.wrapHtml(answerList.get(currentIndex).getContent()), "text/html", "charset=UTF-8", "base64");

                        //拦截webView的触摸事件
                        webView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    } else {
                        answerContent.setVisibility(View.VISIBLE);
                        answerContent.setText(answerList.get(currentIndex).getContent());
                    }

                } else if ("2".equals(answerList.get(currentIndex).getType())) {//语音回复
                    voiceLayout.setVisibility(View.VISIBLE);
                    // Duration is read only for content that contains .mp3, .wav or .pcm. Example:
                    // 75000 ms gives sec 75, ss 15 and mm 1, so the label reads 1'15''; 42000 ms
                    // gives 42''. When ss is 0 or 1, as for 60000 ms, the label keeps its previous
                    // text.
                    if (answerList.get(currentIndex).getContent().contains(".mp3") || answerList.get(currentIndex).getContent().contains(".wav") || answerList.get(currentIndex).getContent().contains(".pcm")) {
                        int durationMs = MediaPlayerUtils.getDuration(answerList.get(currentIndex).getContent());
                        LogUtils.e("时长====" + durationMs);
                        int sec = durationMs / 1000;
                        int ss = sec % 60;//秒钟
                        if (ss > 1) {
                            int mm = sec / 60;
                            String s;
                            if (mm != 0) {
                                s = mm + "'" + ss + "''";
                            } else {
                                s = ss + "''";
                            }
                            tvVoice.setText(s);
                        }
                    }

                } else if ("3".equals(answerList.get(currentIndex).getType())) {//视频回复

                    // For video the content is the stream address. The first entry of getImg
                    // supplies the cover, so a video answer with an empty image list throws
                    // IndexOutOfBoundsException here.
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);

                    videoPlayer.setUp(answerList.get(currentIndex).getContent(), null);
                    MyVideoPlayerController controller = new MyVideoPlayerController(AnswerDetailActivity.this);

                    controller.setCoverBitmap(answerList.get(currentIndex).getImg().get(0));
                    controller.setTitle("");

                    videoPlayer.setController(controller);
                }

                // A fresh adapter is built for each shown answer, even one without comments. A tap
                // on any comment opens the popup for the whole answer and ignores the tapped
                // position.
                if (answerList.get(currentIndex).getComment().size() > 0) {
                    commentEmpty.setVisibility(View.GONE);
                    commentRecycler.setVisibility(View.VISIBLE);
                    commentAdapter = new AnswerCommentAdapter(AnswerDetailActivity.this, answerList.get(currentIndex).getComment(), true);
                    commentRecycler.setAdapter(commentAdapter);
                    //item点击事件
                    commentAdapter.setOnItemClickListener(new AnswerCommentAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            CommentPopup.show(AnswerDetailActivity.this, answerList.get(currentIndex).getId(), R.id.view_root);
                        }
                    });
                    LogUtils.e("===有评论");
                } else {
                    commentAdapter = new AnswerCommentAdapter(AnswerDetailActivity.this, answerList.get(currentIndex).getComment(), true);
                    commentRecycler.setAdapter(commentAdapter);
                    commentRecycler.setVisibility(View.GONE);
                    commentEmpty.setVisibility(View.VISIBLE);
                    LogUtils.e("===无评论");
                }
            }
        }, 500);
    }


    @Override
    public void init() {
        super.init();
        StatusBarUtils2.setStatusBarLightMode(this, true);
        myTitle.setTitle("问答详情");
        myTitle.setShowRightImg(true);
        // Sharing uses the current answer's share_info. It is refused with a toast when there are
        // no answers or that field is null.
        myTitle.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerList.size() == 0 || answerList.get(currentIndex).getShare_info() == null) {
                    Toast.makeText(getApplicationContext(), "当前没有可分享内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                QuestionAnswerDetailBean.DataBean.AnswerData.ShareInfo shareInfo = answerList.get(currentIndex).getShare_info();
                new ShareDialog2(AnswerDetailActivity.this, R.style.my_dialog, shareInfo.getImg(), shareInfo.getTitle(),
                        shareInfo.getDescription(), shareInfo.getUrl(), MyInfoManager.getInstance().getAppUserId(), "answer").show();
            }
        });
        myTitle.setRightText2("写回答");
        // This title-bar button and tvWriteAnswer launch AnswerPublishActivity with the same
        // title, content and qid bundle. Both do nothing until a detail response with data has
        // arrived.
        myTitle.setRightTv2OnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null || detailBean.getData() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", detailBean.getData().getTitle());
                bundle.putString("content", detailBean.getData().getContent());
                bundle.putString("qid", detailBean.getData().getId());
                ActivityUtils.launchActivity(AnswerDetailActivity.this, AnswerPublishActivity.class, bundle);
            }
        });
        // Must be read before getData at the end of init, because that request sends it.
        answerId = getIntent().getStringExtra("id");
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The voice progress bar only displays progress; touch input on it is disabled.
        voiceSB.setEnabled(false);
        levelDrawable = new LevelListDrawable();
        voicePlayer = new AudioPlayer(this,this,"");
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // Kept for the 2010 handler, which hides the keyboard after a comment is sent.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        imgList.setLayoutManager(layoutManager);

        tvWriteAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null || detailBean.getData() == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", detailBean.getData().getTitle());
                bundle.putString("content", detailBean.getData().getContent());
                bundle.putString("qid", detailBean.getData().getId());
                ActivityUtils.launchActivity(AnswerDetailActivity.this, AnswerPublishActivity.class, bundle);
            }
        });

        //软键盘状态
        SoftKeyboardUtils.attach(this, new SoftKeyboardUtils.KeyboardListener() {
            // While the keyboard is up, the bottom bar swaps the write, like, collect and comment
            // buttons for the send button. It swaps back when the keyboard hides.
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                tvWriteAnswer.setVisibility(View.VISIBLE);
                dianzanLayout.setVisibility(View.VISIBLE);
                collectLayout.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.VISIBLE);
                answerSend.setVisibility(View.GONE);

            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                tvWriteAnswer.setVisibility(View.GONE);
                dianzanLayout.setVisibility(View.GONE);
                collectLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
                answerSend.setVisibility(View.VISIBLE);
            }
        });

        // Reaching either end of the scroll view moves to the previous or next answer, through
        // onScrollToLast and onScrollToNext.
        scrollView.setScrollViewListener(this);
        // The first request runs last, after every view it will touch has been configured.
        getData();
    }


    private void getData() {
        // The loading dialog shown here is dismissed by whatever message the handler receives
        // next. The callbacks only parse and post codes: error field 1 posts 1001, any other
        // parsed response posts 1003, and a transport error posts 1002.
        UiUtils.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("question_id", answerId);
        params.put("limit", pageSize + "");
        params.put("offset", offset + "");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/Question/QuestionInfo", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                detailBean = GsonUtils.fromJson(response, QuestionAnswerDetailBean.class);
                if (detailBean.getError() == 1) {
                    handler.sendEmptyMessage(1001);
                } else {
                    handler.sendEmptyMessage(1003);
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all callbacks drops queued messages and any pending showAnswer runnable, so
            // none of them runs after the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (videoPlayer != null) {
            videoPlayer.pause();
            videoPlayer = null;
        }
        // Stops playback started through MediaPlayerUtils and releases this screen's own voice
        // player.
        MediaPlayerUtils.stop();
        voicePlayer.release();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Video playback pauses whenever the screen leaves the foreground.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @OnClick({R.id.voiceLayout, R.id.focus_user, R.id.answer_more, R.id.last_position, R.id.next_position, R.id.answer_send, R.id.comment_layout, R.id.dianzan_layout, R.id.collect_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.voiceLayout:

                // For voice answers the content is the audio address. togglePlay is handed the
                // play icon and progress bar to update.
                voicePlayer.togglePlay(voicePlay, voiceSB, answerList.get(currentIndex).getContent(), 0);
                break;

            case R.id.focus_user://关注

                followUser();

                break;
            case R.id.answer_more://展开
                // The toggle's label holds its state. 收起 means the text is expanded, so a tap
                // collapses it to two lines; otherwise the tap expands it to 100 lines.
                if (mAnswerMore.getText().toString().equals("收起")) {
                    mAnswerMore.setText("全文");
                    questionDesc.setMaxLines(2);
                } else {
                    mAnswerMore.setText("收起");
                    questionDesc.setMaxLines(100);
                }
                break;

            case R.id.last_position://上一条
                if (handler != null) {
                    // The arrow buttons post the same codes as the scroll callbacks, so all
                    // navigation goes through the handler's bounds checks and page prefetch.
                    handler.sendEmptyMessage(2001);
                }
                break;
            case R.id.next_position://下一条
                if (handler != null) {
                    handler.sendEmptyMessage(2002);
                }
                break;

            case R.id.answer_send://发送评论
                submitComment();
                break;
            case R.id.comment_layout://跳转评论列表
                // With no answers there is no id to open comments for, so the tap is ignored.
                if (answerList.size() == 0) {
                    return;
                }
                CommentPopup.show(this, answerList.get(currentIndex).getId(), R.id.view_root);
                break;
            case R.id.dianzan_layout://点赞
                if (detailBean == null || answerList.size() == 0) {//没有回答时不能点
                    Toast.makeText(this, "暂无回答~", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The cached is_like flag picks the direction: "0" asks toggleLike to add (0),
                // anything else asks it to remove (1). The handler applies the change only after
                // the server reports success.
                if ("0".equals(answerList.get(currentIndex).getIs_like())) {
                    toggleLike(0);
                } else {//取消点赞
                    toggleLike(1);
                }


                break;
            case R.id.collect_layout://收藏
                if (detailBean == null || answerList.size() == 0) {//没有回答时不能点
                    Toast.makeText(this, "暂无回答~", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Same choice as for likes, driven by the cached is_collect flag.
                if ("0".equals(answerList.get(currentIndex).getIs_collect())) {
                    toggleCollect(0);
                } else {//取消收藏
                    toggleCollect(1);
                }


                break;
        }
    }

    @Override
    public void onScrollToLast(ReboundScrollView scrollView) {
        // Called when the scroll view is pulled past its top; it goes to the previous answer
        // through the 2001 handler.
        LogUtils.e("onScrollChangeLast===");
        if (handler != null) {
            handler.sendEmptyMessage(2001);
        }
    }

    @Override
    public void onScrollToNext(ReboundScrollView scrollView) {
        // Called when the scroll view is pulled past its bottom; it goes to the next answer
        // through the 2002 handler, which can also fetch the next page.
        LogUtils.e("onScrollChangedNext===");
        if (handler != null) {
            handler.sendEmptyMessage(2002);
        }
    }

    /**
     * Nothing is done when voice playback finishes.
     */
    @Override
    public void onPlayCompleted(int position) {

    }
}
