/*
 * Feeds a RecyclerView that shows a topic header at adapter position 0 followed by one row per
 * post from the dynamics list, so every position p above 0 maps to list index p - 1.
 * BlogIndexHolder.bindData lays out each post row by its type string (text, images, article, video
 * or share card) and wires click handlers that open other screens or send signed POST requests.
 * Follows, likes and comments change the shared post beans and the row views before their requests
 * go out; deletion changes the list only after a success reply. The adapter is also the
 * ValueCallback of the comment dialog: showCommentDialog stores the post's list index, and accept
 * later applies the entered text to that post. A nested CommentAdapter shows up to four comment
 * previews plus a footer.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.callback.ValueCallback;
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
import com.DalleRex.dallerex.ui.Find.Activity.FindDetailActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindVerticalVideoActivity;
import com.DalleRex.dallerex.ui.Find.Activity.TopicActivity;
import com.DalleRex.dallerex.ui.Find.bean.FindDetailBean;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Find.bean.LikeBean;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.music.activity.MusicActivity;
import com.DalleRex.dallerex.ui.music.bean.MusicControllEvent;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.ui.widget.CommentInputDialog;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.InputDialog;
import com.DalleRex.dallerex.ui.widget.LikesView;
import com.DalleRex.dallerex.ui.widget.MyVideoPlayerController;
import com.DalleRex.dallerex.ui.widget.NiceVideoPlayer;
import com.DalleRex.dallerex.ui.widget.ShareDialog;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.EmojiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zhengtu.videoplayer.cache.preload.core.VideoCacheManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the raw RecyclerView.Adapter type so one adapter can return two unrelated holder
 * classes; onBindViewHolder casts by view type.
 */
public class BlogIndexTopicAdapter extends RecyclerView.Adapter implements ValueCallback {

    /**
     * Post list received from the constructor and kept by reference; appendDynamics,
     * replaceDynamics and deletion change it in place, so the caller's list object sees the same
     * changes.
     */
    List<FindIndexBean.BlogDataBean.DynamicBean> dynamics;
    /**
     * Header data, replaced by setTopPic; bindTopic reads it whenever position 0 is bound, and the
     * header's click listener reads it again at tap time.
     */
    FindIndexBean.BlogDataBean.TopPicBean topPic = new FindIndexBean.BlogDataBean.TopPicBean();

    /**
     * Reassigned each time a post with comment previews is bound, so these two hold the last such
     * post's adapter and list rather than one per row.
     */
    CommentAdapter commentAdapter;
    List<FindDetailBean.CommentList> comments;

    /**
     * List index (not adapter position) of the post whose comment dialog opened last;
     * addLocalComment uses it directly with dynamics when the dialog returns text.
     */
    int clickedPosition;
    Activity activity;
    /**
     * Passed on to each row's GifTextView.setSpanText together with the post text.
     */
    public Handler handler;
    /**
     * Report dialog built on the first report tap and reused for every later one; the post it
     * reports is taken from reportBlogId when the user submits.
     */
    InputDialog inputDialog;
    /**
     * Id of the post whose report link was tapped last; written before the shared dialog is shown
     * so a single dialog can serve all rows.
     */
    String reportBlogId;

    public BlogIndexTopicAdapter(List<FindIndexBean.BlogDataBean.DynamicBean> dynamics, Activity activity, Handler handler) {
        this.dynamics = dynamics;
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * View type 1 inflates the post row; any other type, which from getItemViewType can only be 0,
     * inflates the topic header.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View root = LayoutInflater.from(activity).inflate(R.layout.list_item_find, parent, false);
            return new BlogIndexHolder(root);
        } else {
            View root = LayoutInflater.from(activity).inflate(R.layout.item_topic, parent, false);
            TopicHolder topicHolder = new TopicHolder(root);
            return topicHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, which is why positions and list indices differ by exactly
        // one everywhere else in the adapter.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public void onQueryChanged(String query) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is chosen by calling getItemViewType again, so it stays correct only while this
        // mapping agrees with the one onCreateViewHolder used.
        if (getItemViewType(position) == 0) {
            TopicHolder topicHolder = (TopicHolder) holder;
            topicHolder.bindTopic();
        } else {
            BlogIndexHolder blogIndexHolder = (BlogIndexHolder) holder;
            // Passes the bean and its list index; adapter position 3 shows dynamics.get(2), and
            // that row's click handlers then work with index 2.
            blogIndexHolder.bindData(this.dynamics.get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // One row per post plus the topic header at position 0.
        return dynamics.size() + 1;
    }

    /**
     * Appends the given posts after the current ones and redraws every row, including the header;
     * with an empty argument nothing is added but the redraw still happens.
     */
    public void appendDynamics(List<FindIndexBean.BlogDataBean.DynamicBean> dynamics) {
        this.dynamics.addAll(dynamics);
        notifyDataSetChanged();
    }

    /**
     * Empties the adapter's own list in place before appending, so the argument has to be a
     * different list object; passing the adapter's own list would clear it before addAll and leave
     * it empty.
     */
    public void replaceDynamics(List<FindIndexBean.BlogDataBean.DynamicBean> dynamics) {
        this.dynamics.clear();
        appendDynamics(dynamics);
    }

    /**
     * Only stores the bean and does not notify, so a header already on screen shows the new topic
     * only after position 0 is bound again.
     */
    public void setTopPic(FindIndexBean.BlogDataBean.TopPicBean topPic) {
        this.topPic = topPic;
    }

    /**
     * Reports a play of the given sound id in a signed POST; both callbacks are empty, so the
     * outcome never reaches the user.
     */
    public void recordSoundListen(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("sound_id", id);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/sound/soundListen", new StringResultCallback() {
            @Override
            public void Success(String result) {

            }

            @Override
            public void Error(Throwable e) {

            }
        });
    }

    /**
     * Shows a post's comment previews: at most four comments and then a footer at position 4 that
     * opens the post's detail screen. With 2 comments there are 2 rows and no footer; with 7 there
     * are 5 rows, rows 0 to 3 being the first four comments and row 4 the footer.
     */
    class CommentAdapter extends RecyclerView.Adapter {
        List<FindDetailBean.CommentList> comments;
        /**
         * Total comment count shown in the footer text, parsed from the post's comment string,
         * which must be a decimal integer or the constructor throws NumberFormatException.
         */
        int displayCount;
        public CommentAdapter(List<FindDetailBean.CommentList> comments, String comment, Handler handler) {
            this.comments = comments;
            this.displayCount = Integer.parseInt(comment);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 inflates a comment row; type 2, the footer, is a bare TextView created and
            // styled in code by FooterHolder.
            if (viewType == 1) {
                View root = LayoutInflater.from(activity).inflate(R.layout.item_find_comment_list, parent, false);
                CommentHolder commentHolder = new CommentHolder(root);
                return commentHolder;
            } else {
                TextView textView = new TextView(activity);
                FooterHolder footerHolder = new FooterHolder(textView);
                return footerHolder;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 4 can only be the footer because getItemCount reaches 5 only when at least
            // four comments exist.
            if (position == 4) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 4) {
                FooterHolder footerHolder = (FooterHolder) holder;
                // Takes the blog id from the first comment, relying on every comment in this list
                // belonging to the same post.
                footerHolder.bindBlogId(comments.get(0).getBlog_id());
            } else {
                CommentHolder holder1 = (CommentHolder) holder;
                FindDetailBean.CommentList comment = comments.get(position);
                holder1.bindComment(comment);
            }
        }

        @Override
        public int getItemCount() {
            // Caps the count at five; exactly four comments also give five rows, four comments
            // plus the footer.
            return comments.size() >= 4 ? 5 : comments.size();
        }

        /**
         * Styles the footer and writes its label with displayCount once, when the holder is
         * created; bindBlogId only changes where a tap leads.
         */
        class FooterHolder extends RecyclerView.ViewHolder {

            TextView footerText;

            public FooterHolder(View itemView) {
                super(itemView);

                footerText = (TextView) itemView;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                footerText.setLayoutParams(params);

                footerText.setTextColor(activity.getResources().getColor(R.color.textcolor2));
                footerText.setTextSize(13);

                Drawable drawable = activity.getResources().getDrawable(R.drawable.find_right);
                footerText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                footerText.setText("查看全部" + displayCount + "条评论 ");
            }

            /**
             * Sets a new listener on every bind, so the footer always opens the detail screen for
             * the id given last.
             */
            public void bindBlogId(String id) {
                footerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        ActivityUtils.launchActivity(activity, FindDetailActivity.class, bundle);
                    }
                });
            }
        }

        class CommentHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.mComment_name)
            TextView mCommentName;
            @BindView(R.id.mComment_content)
            TextView mCommentContent;

            CommentHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Escapes the name and content with htmlEncode before wrapping them in font tags, so
             * markup typed into a comment appears as text instead of changing the formatting; name
             * and content are shown together in mCommentName, and the separate content view is
             * hidden.
             */
            public void bindComment(FindDetailBean.CommentList comment) {
                String str = "<font color='#3865A8'>" + TextUtils.htmlEncode(String.valueOf(comment.getName())) + ": </font> <font color='#666666'>" + TextUtils.htmlEncode(String.valueOf(comment.getContent())) + "</font>";
                mCommentName.setText(Html.fromHtml(str));
                mCommentContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one post row's views plus per-row state (expandState, likeCount, the image and comment
     * adapters); bindData resets that state on each reuse, and the click helpers read and change
     * both the views and the bound bean.
     */
    public class BlogIndexHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mFind_avatar)
        ImageView mFindAvatar;
        @BindView(R.id.mFind_nick)
        TextView mFindNick;
        @BindView(R.id.mFind_time)
        TextView mFindTime;
        @BindView(R.id.mFind_content)
        GifTextView mFindContent;
        @BindView(R.id.mFind_look_all)
        TextView mFindLookAll;
        @BindView(R.id.mFind_img)
        RecyclerView mFindImg;
        @BindView(R.id.mComment_num)
        TextView mCommentNum;
        @BindView(R.id.mLike_num)
        TextView mLikeNum;
        @BindView(R.id.mFind_like_iv)
        ImageView mFindLikeIv;
        @BindView(R.id.mFind_like)
        TextView mFindLike;
        @BindView(R.id.mFind_del)
        ImageView mFindDel;
        @BindView(R.id.mComment_layout)
        LinearLayout mCommentLayout;
        @BindView(R.id.mLike_layout)
        LinearLayout mLikeLayout;
        @BindView(R.id.mShare_layout)
        LinearLayout mShareLayout;
        @BindView(R.id.mComment_rv)
        RecyclerView mCommentRv;
        @BindView(R.id.mLikes_View)
        LikesView mLikesView;
        @BindView(R.id.mFind_bg_jiao)
        ImageView mFindBgJiao;
        @BindView(R.id.mFind_Comment_layout)
        LinearLayout mFindCommentLayout;
        @BindView(R.id.mFind_one_img)
        ImageView mFindOneImg;
        @BindView(R.id.mFind_Signature)
        TextView mFindSignature;
        @BindView(R.id.mShare_classes_layout)
        RelativeLayout mShareClassesLayout;
        @BindView(R.id.mShare_img)
        ImageView mShareImg;
        @BindView(R.id.mShare_title)
        TextView mShareTitle;
        @BindView(R.id.mShare_content)
        TextView mShare_content;
        @BindView(R.id.mArticle_layout)
        RelativeLayout mArticleLayout;
        @BindView(R.id.mArticle_img)
        ImageView mArticleImg;
        @BindView(R.id.mArticle_itle)
        TextView mArticleitle;

        @BindView(R.id.mFind_VideoPlayer)
        public NiceVideoPlayer mFindVideoPlayer;
        @BindView(R.id.iv_genre)
        ImageView ivGenre;
        @BindView(R.id.linear_report)
        LinearLayout linearReport;
        FindImgAdapter imgAdapter;
        GridLayoutManager gridLayoutManager;
        /**
         * A new vertical layout manager is given to the comment list on every bind, before the
         * list's adapter is chosen.
         */
        LinearLayoutManager linearLayoutManager;

        /**
         * 0 while the post text is collapsed to six lines and 1 after the user expands it;
         * bindData resets it to 0, and the pre-draw check reads it so a redraw does not collapse
         * text the user opened.
         */
        int expandState = 0;
        /**
         * Like count parsed from the bean on bind and changed by toggleLike; both the like label
         * and the bean's praise string are written from it.
         */
        int likeCount;
        /**
         * Text colours of the like label as inflated, used for the liked state; the unliked state
         * uses textcolor3.
         */
        private final ColorStateList likedLikeNumColor;

        public BlogIndexHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read here, before any bind changes the colour, so it captures the layout's own
            // colours rather than a previous post's state.
            likedLikeNumColor = mLikeNum.getTextColors();
        }

        /**
         * Removes the row and shows the success toast once the server deletes it, on the main thread.
         */
        final void deleteBlog(final FindIndexBean.BlogDataBean.DynamicBean data) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", MyInfoManager.getInstance().getAppUserId());
            params.put("blog_id", data.getId());
            HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Delete", new StringResultCallback() {
                @Override
                public void Success(final String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only an error field equal to 1 counts as success; any other value
                            // shows the failure toast and leaves the row in place.
                            if (GsonUtils.toObj(result, Result.class).getError() != 1) {
                                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                            // Removes this bean object rather than an index, so the right post is
                            // found even if rows shifted after this listener was set.
                            dynamics.remove(data);
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void Error(Throwable e) {
                    Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Hides the follow button, shows the toast and marks the bean followed before sending the
         * request, and the callbacks ignore the reply; because the bean has isFollow 1, later
         * binds of this post keep the button hidden.
         */
        private void followUser(final FindIndexBean.BlogDataBean.DynamicBean data) {
            mFindLike.setVisibility(View.GONE);
            Toast.makeText(activity, "关注成功！", Toast.LENGTH_SHORT).show();
            data.setIsFollow(1);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", MyInfoManager.getInstance().getAppUserId());
            params.put("touid", data.getUser_id());
            HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Follow", new StringResultCallback() {
                @Override
                public void Success(String result) {
                }

                @Override
                public void Error(Throwable e) {
                }
            });
        }

        /**
         * Flips the current user's like locally, then sends the same praise request for like and
         * unlike alike and ignores its reply. An empty or "0" isPraise counts as not liked.
         */
        private void toggleLike(final FindIndexBean.BlogDataBean.DynamicBean data) {
            final List<LikeBean> list;
            final LikeBean bean = new LikeBean();
            bean.setName(MyInfoManager.getInstance().getName());
            bean.setHead_img_url(MyInfoManager.getInstance().getAvatar());
            bean.setUser_id(MyInfoManager.getInstance().getUserId());
            list = data.getPraise_list();
            // Example: isPraise "0" with praise "3" gives likeCount 4, the current user's entry at
            // the head of the praise list, the liked icon and colour, and praise "4" written back
            // to the bean.
            if (TextUtils.isEmpty(data.getIsPraise()) || data.getIsPraise().equals("0")) {
                mFindLikeIv.setImageResource(R.drawable.zan1);
                mLikeNum.setTextColor(likedLikeNumColor);
                data.setIsPraise("123");
                list.add(0, bean);
                likeCount++;
                mLikesView.setList(list, likeCount);
                mLikeNum.setText(likeCount + "");
                data.setPraise_list(list);
                data.setPraise(likeCount + "");
                mLikesView.refresh();
            } else {
                mFindLikeIv.setImageResource(R.drawable.zan);
                mLikeNum.setTextColor(activity.getResources().getColor(R.color.textcolor3));
                data.setIsPraise("0");
                // Matches entries by MyInfoManager.getUserId, the same id the like branch stores
                // in the entry it adds.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUser_id().equals(MyInfoManager.getInstance().getUserId())) {
                        list.remove(i);
                    }
                }
                //从赞列表里移除用户
                likeCount--;
                mLikesView.setList(list, likeCount);
                data.setPraise_list(list);
                data.setPraise(likeCount + "");
                mLikeNum.setText(likeCount + "");
                mLikesView.refresh();
            }

            // Visibility is recomputed because this like can be the first or the last item in the
            // social block: with no comments and a count of 0, mFindBgJiao and mFindCommentLayout
            // are hidden. The comment string must parse as an integer here.
            mLikesView.setVisibility(likeCount > 0 ? View.VISIBLE : View.GONE);
            mFindBgJiao.setVisibility(Integer.parseInt(data.getComment()) == 0 && likeCount == 0 ? View.GONE : View.VISIBLE);
            mFindCommentLayout.setVisibility(Integer.parseInt(data.getComment()) == 0 && likeCount == 0 ? View.GONE : View.VISIBLE);

            Map<String, String> params = new HashMap<>();
            params.put("user_id", MyInfoManager.getInstance().getAppUserId());
            params.put("blog_id", data.getId());
            HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Praise", new StringResultCallback() {
                @Override
                public void Success(String result) {
                }

                @Override
                public void Error(Throwable e) {
                }
            });
        }

        /**
         * Sets fresh listeners on every bind so each one captures the current bean and list index;
         * a reused holder therefore never acts on the post it showed before.
         */
        private void bindClickListeners(final FindIndexBean.BlogDataBean.DynamicBean data, final int position) {
            mFindLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followUser(data);
                }
            });
            mLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleLike(data);
                }
            });

            mCommentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the list index, which showCommentDialog stores for
                    // addLocalComment.
                    showCommentDialog(position);
                }
            });
            mFindAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserHome(data.getUser_id());
                }
            });

            mFindNick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserHome(data.getUser_id());
                }
            });
            //内容布局
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Routes a row tap by the post's type string: 0 opens the detail screen and 1
                    // the vertical video screen, both with the post id; 2 and 3 open note_url in
                    // the web screen; 4 to 11 open other screens keyed by share_id; 12 plays
                    // audio. Any other type, 13 for example, does nothing.
                    switch (data.getType()) {
                        case "0":
                            bundle.putString("id", data.getId());
                            ActivityUtils.launchActivity(activity, FindDetailActivity.class, bundle);
                            break;
                        case "1":
                            bundle.putString("id", data.getId());
                            ActivityUtils.launchActivity(activity, FindVerticalVideoActivity.class, bundle);
                            break;
                        case "2":
                        case "3":
                            bundle.putString("href", data.getNote_url());
                            ActivityUtils.launchActivity(activity, HrefActivity.class, bundle);
                            break;
                        case "4":
                            bundle.putString("title", "");
                            bundle.putString("room_id", data.getShare_id());
                            bundle.putString("total_users", "");
                            ActivityUtils.launchActivity(activity, VideoDetailActivity.class, bundle);
                            break;
                        case "5":
                            bundle.putString("uid", data.getShare_id());
                            bundle.putString("title", "");
                            ActivityUtils.launchActivity(activity, WktDetailsActivity.class, bundle);
                            break;
                        case "6":
                            bundle.putString("id", data.getShare_id());
                            ActivityUtils.launchActivity(activity, ZhiHuiSchoolActivity.class, bundle);
                            break;
                        case "7":
                        case "8":
                            bundle.putString("id", data.getShare_id());
                            bundle.putString("title", "");
                            ActivityUtils.launchActivity(activity, SpecialNewDetailActivity.class, bundle);
                            break;
                        case "9":
                            // Types 9 and 10 read the title from share_content, so those posts
                            // need share_content set.
                            bundle.putString("title", data.getShare_content().getTitle());
                            bundle.putString("id", data.getShare_id());
                            bundle.putString("avatar", "");
                            ActivityUtils.launchActivity(activity, WktActivity.class, bundle);
                            break;
                        case "10":
                            bundle.putString("title", data.getShare_content().getTitle());
                            bundle.putString("id", data.getShare_id());
                            ActivityUtils.launchActivity(activity, VideoLiveActivity.class, bundle);
                            break;
                        case "11":
                            bundle.putString("id", data.getShare_id());
                            ActivityUtils.launchActivity(activity, TeachActivity.class, bundle);
                            break;
                        // If the shared audio, matched by voice_url against the current track's
                        // data source, is already loaded, a tap toggles pause and play; otherwise
                        // a one-item playlist starts and a MusicControllEvent is posted on
                        // EventBus. The listen is recorded unless this tap paused playback, and
                        // the music screen opens in every case.
                        case "12":
                            boolean shouldRecord = true;
                            AbstractMusic currentMusic = MusicPlayer.getInstance().getCurrentMusic();
                            MusicHisBean.MusicHisList musicHisList = data.getShare_content().getInfo();
                            List<MusicHisBean.MusicHisList> list = new ArrayList<>();
                            list.add(musicHisList);
                            if (currentMusic != null) {
                                if ((MusicPlayer.getInstance().getCurrentMusic().getDataSoure()).equals(data.getShare_content().getVoice_url())) {
                                    if (MusicPlayer.getInstance().isPlaying()) {
                                        MusicPlayer.getInstance().pause();
                                        shouldRecord = false;
                                    } else {
                                        MusicPlayer.getInstance().play();
                                    }
                                } else {
                                    MusicPlayer.getInstance().playPlaylistAsync(0, MusicHisBean.MusicHisList.getAbstractMusic(list));
                                    EventBus.getDefault().post(new MusicControllEvent(data.getShare_content().getTitle(), data.getShare_content().getImage(), data.getShare_content().getName()));
                                }
                            } else {
                                MusicPlayer.getInstance().playPlaylistAsync(0, MusicHisBean.MusicHisList.getAbstractMusic(list));
                                EventBus.getDefault().post(new MusicControllEvent(data.getShare_content().getTitle(), data.getShare_content().getImage(), data.getShare_content().getName()));
                            }
                            if (shouldRecord) {
                                recordSoundListen(data.getShare_id());
                            }
                            Intent intent = new Intent(activity, MusicActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.joinpage_slide_up, R.anim.act_hold);
                            break;
                    }
                }
            });
            // Deletion runs only for the first button of the alert (index 0 of the button array);
            // any other choice closes it without a request.
            mFindDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertView alertView = new AlertView("", "确认删除这条动态？", null, null, new String[]{"确定", "取消"}, activity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int which) {
                            if (which == 0) {
                                //确定
                                deleteBlog(data);
                            }
                        }
                    });
                    alertView.setCancelable(true);
                    alertView.show();
                }
            });
        }

        /**
         * Stores the list index before opening the dialog because the dialog's later call to
         * accept carries only text; the dialog receives this adapter as its ValueCallback.
         */
        private void showCommentDialog(int position) {
            clickedPosition = position;
            CommentInputDialog dialog = new CommentInputDialog(activity, R.style.comment_input_dialog, BlogIndexTopicAdapter.this);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the dialog window to full width with content height; the changed
            // attributes take effect through setAttributes.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        }

        /**
         * Uses the first image's img_path as the share thumbnail, or an empty string when the post
         * has no images.
         */
        private void showShareDialog(FindIndexBean.BlogDataBean.DynamicBean data) {
            String img = "";
            if (data.getImage() != null && data.getImage().size() > 0) {
                img = data.getImage().get(0).getImg_path();
            }
            ShareDialog dialog = new ShareDialog(activity, R.style.ShareDialogTheme, img, data.getId(), data.getName(), data.getContent(), "0");
            dialog.show();
        }

        private void openUserHome(String userId) {
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            ActivityUtils.launchActivity(activity, UserHomeActivity.class, bundle);
        }

        /**
         * Resets all row state and view visibility a previous post may have left, since holders
         * are reused, then fills the row from the bean and attaches listeners. praise must parse
         * as an integer or binding throws.
         */
        public void bindData(final FindIndexBean.BlogDataBean.DynamicBean data, final int position) {
            likeCount = Integer.parseInt(data.getPraise());
            expandState = 0;

            BitmapUtils.INSTANCE.showCirImage(mFindAvatar, data.getHead_img_url());
            // Names longer than 9 characters are cut to their first 9 plus an ellipsis; a
            // 12-character name shows 9 characters and "...".
            if (data.getName().length() > 9) {
                mFindNick.setText(data.getName().substring(0, 9) + "...");
            } else {
                mFindNick.setText(data.getName());
            }
            String desc = data.getDesc();
            // The description is trimmed only for the emptiness test, so getDesc must not be null;
            // a non-blank one is shown untrimmed and a blank one is replaced by a placeholder.
            if (!TextUtils.isEmpty(desc.trim())) {
                mFindSignature.setText(data.getDesc() + "");
            } else {
                mFindSignature.setText("---");
            }
            mFindTime.setText(data.getCreated_time());
            // The signature and genre icon are shown together only when the icon value is
            // non-empty; with an empty icon both are hidden, whatever description was set above.
            if (!data.getIcon().equals("")) {
                ivGenre.setVisibility(View.VISIBLE);
                mFindSignature.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showCirImage(ivGenre, data.getIcon());
            } else {
                mFindSignature.setVisibility(View.GONE);
                ivGenre.setVisibility(View.GONE);
            }
            //中间内容
            ViewTreeObserver vto2 = mFindContent.getViewTreeObserver();
            // The line count is known only after layout, so the check runs in a pre-draw listener
            // that removes itself on its first call. Over 6 lines shows the expand link and,
            // unless the user expanded the text, limits it to 6 lines; returning false skips this
            // frame so the new limit is drawn.
            vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mFindContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = mFindContent.getLineCount();
                    if (lineCount > 6) {
                        mFindLookAll.setVisibility(View.VISIBLE);
                        if (expandState == 0) {
                            mFindLookAll.setText("全文");
                            mFindContent.setMaxLines(6);
                        }
                    } else {
                        mFindLookAll.setVisibility(View.GONE);
                        if (expandState == 0) {
                            mFindContent.setMaxLines(Integer.MAX_VALUE);
                        }
                    }
                    return false;
                }
            });
            String content = data.getContent();
            // "a\n\n\nb" becomes "a\nb". A leading break is dropped, then "&nbsp;" and any
            // leftover "&nbs" are removed, in that order.
            content = content.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1") // 去掉多余的空行
                    .replaceAll("^((\r\n)|\n)", "") // 去掉开头的空行
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&nbs", "");
            // Emoji conversion runs after setSpanText and works on the view, which by then holds
            // the span text.
            mFindContent.setSpanText(handler, content, true, data.getTopic_id());
            EmojiUtils.getInstance().setEmojiText(activity, mFindContent);

            if (TextUtils.isEmpty(data.getIsPraise()) || data.getIsPraise().equals("0")) {
                mFindLikeIv.setImageResource(R.drawable.zan);
                mLikeNum.setTextColor(activity.getResources().getColor(R.color.textcolor3));
            } else {
                mFindLikeIv.setImageResource(R.drawable.zan1);
                mLikeNum.setTextColor(likedLikeNumColor);
            }
            // A zero or empty count shows a word label instead of a number; otherwise the bean's
            // raw string is shown.
            if (TextUtils.isEmpty(data.getPraise()) || data.getPraise().equals("0")) {
                mLikeNum.setText("赞");
            } else {
                // Reads through dynamics with the list index; that is the same bean as data, since
                // position is data's index.
                mLikeNum.setText(dynamics.get(position).getPraise());
            }
            if (TextUtils.isEmpty(data.getComment()) || data.getComment().equals("0")) {
                mCommentNum.setText("评论");
            } else {
                mCommentNum.setText(data.getComment());
            }

            String type = data.getType();
            //初始化动态分享类型
            mFindContent.setVisibility(View.VISIBLE);
            // Every media view starts hidden so a reused holder drops the image, share card,
            // article or video of its previous post before the type checks pick what to show.
            mFindImg.setVisibility(View.GONE);
            mFindOneImg.setVisibility(View.GONE);
            mShareClassesLayout.setVisibility(View.GONE);
            mArticleLayout.setVisibility(View.GONE);
            mFindVideoPlayer.setVisibility(View.GONE);


            // Types 0 and 13 show images: exactly one image gets the single sized ImageView, any
            // other count the 3-column grid, so an empty list takes the grid branch with no cells.
            if (data.getImage() != null && ("0".equals(type) || "13".equals(type))) {
                if (data.getImage().size() == 1) {
                    mFindOneImg.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = mFindOneImg.getLayoutParams();
                    // Default width is two thirds of the screen minus 40dp; on a 1080 px screen
                    // where 40dp is 120 px, (1080 - 120) / 3 * 2 = 640.
                    params.width = (MyApplication.screenWidth - DensityUtils.dp2px(activity, 40)) / 3 * 2;
                    String width = data.getImage().get(0).getImg_width();
                    String height = data.getImage().get(0).getImg_height();
                    // Wider-than-tall images with known non-zero sizes use the full content width
                    // at 16:9; a missing or zero size gives a square; an image more than twice as
                    // tall as wide is capped at twice the width; the rest keep their ratio, e.g.
                    // width 640 with a 400x600 image gives 640 * 600 / 400 = 960.
                    if (!TextUtils.isEmpty(width) && !"0".equals(width) && !TextUtils.isEmpty(height) && !"0".equals(height) && Integer.valueOf(width) > Integer.valueOf(height)) {
                        params.width = MyApplication.screenWidth - DensityUtils.dp2px(activity, 40);
                        params.height = params.width * 9 / 16;
                    } else if (TextUtils.isEmpty(width) || "0".equals(width) || TextUtils.isEmpty(height) || "0".equals(height)) {
                        params.height = params.width;
                    } else if (Integer.valueOf(height) > Integer.valueOf(width) * 2) {
                        params.height = params.width * 2;
                    } else {
                        params.height = params.width * Integer.valueOf(height) / Integer.valueOf(width);
                    }
                    if (data.getImage() != null && data.getImage().size() > 0) {
                        BitmapUtils.INSTANCE.showRoundImage(mFindOneImg, data.getImage().get(0).getSource_path());
                    }
                    mFindOneImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            ArrayList<String> arrayList = new ArrayList<>();
                            arrayList.add(data.getImage().get(0).getSource_path());
                            bundle.putStringArrayList("images", arrayList);
                            bundle.putInt("clickedIndex", 0);
                            bundle.putString("type", "find");
                            bundle.putString("width", data.getImage().get(0).getImg_width());
                            bundle.putString("height", data.getImage().get(0).getImg_height());
                            ActivityUtils.launchActivity(activity, ImageViewActivity.class, bundle);
                        }
                    });
                } else {
                    mFindImg.setVisibility(View.VISIBLE);
                    // A new grid manager and image adapter are made on each bind, so the grid
                    // always reflects the current post's images.
                    gridLayoutManager = new GridLayoutManager(activity, 3);
                    imgAdapter = new FindImgAdapter(data.getImage(), activity);
                    mFindImg.setLayoutManager(gridLayoutManager);
                    mFindImg.setAdapter(imgAdapter);
                }
            }
            // Types 3 to 12 show the share card from share_content, so those posts need
            // share_content set.
            if ("3".equals(type) || "4".equals(type) || "5".equals(type) || "6".equals(type) || "7".equals(type)
                    || "8".equals(type) || "9".equals(type) || "10".equals(type) || "11".equals(type) || "12".equals(type)) {
                mShareClassesLayout.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showRoundImage(mShareImg, data.getShare_content().getImage());
                mShareTitle.setText(data.getShare_content().getTitle());
                mShare_content.setText(data.getShare_content().getDesc());
            } else if ("2".equals(type)) {
                mFindContent.setVisibility(View.GONE);
                mArticleLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = mArticleImg.getLayoutParams();
                params.width = MyApplication.screenWidth - DensityUtils.dp2px(activity, 40);
                if (data.getImage().size() != 0) {
                    if (TextUtils.isEmpty(data.getImage().get(0).getImg_height()) || TextUtils.isEmpty(data.getImage().get(0).getImg_width()) || "0".equals(data.getImage().get(0).getImg_width())) {
                        params.height = params.width * 9 / 16;
                    } else {
                        int height = Integer.parseInt(data.getImage().get(0).getImg_height());
                        int width = Integer.parseInt(data.getImage().get(0).getImg_width());
                        params.height = params.width * height / width;
                    }
                }
                mArticleImg.setLayoutParams(params);
                mArticleImg.setMaxHeight(MyApplication.getInstance().screenWidth / 2);

                BitmapUtils.INSTANCE.setRoundedImage(data.getShare_content().getImage(), 10, 3, 0, mArticleImg);
                mArticleitle.setText(data.getContent());
            }

            // Type 1 sets up the inline player with a fresh controller and asks the cache manager
            // to preload the video, using the list index as the position.
            if ("1".equals(type)) {
                mFindVideoPlayer.setVisibility(View.VISIBLE);
                mFindVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
                mFindVideoPlayer.setUp(data.getVideo_info().getVideo_url(), null);
                MyVideoPlayerController controller = new MyVideoPlayerController(activity);
                controller.setTitle("");
                mFindVideoPlayer.setController(controller);
                VideoCacheManager.getInstance(activity).preload(data.getVideo_info().getVideo_url(), position);

                // Both sizes stay 0 when img_height is empty; width is parsed only when height is
                // present, so both must then be integers.
                int videoHeight = 0;
                int videoWidth = 0;
                if (!TextUtils.isEmpty(data.getVideo_info().getImg_height())) {
                    videoHeight = Integer.parseInt(data.getVideo_info().getImg_height());
                    videoWidth = Integer.parseInt(data.getVideo_info().getImg_width());
                }
                // Taller-than-wide covers are cropped to fill the view; the rest are stretched to
                // fit it.
                if (videoHeight > videoWidth) {
                    controller.getCoverImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    controller.getCoverImage().setScaleType(ImageView.ScaleType.FIT_XY);
                }
                BitmapUtils.INSTANCE.ShowBitmap(controller.getCoverImage(), data.getVideo_info().getSource_path());
                ViewGroup.LayoutParams params = mFindVideoPlayer.getLayoutParams();
                // Wider-than-tall or unknown size: full content width at 16:9. Otherwise two
                // thirds of it, with height capped at 1.2 times the width: for width 640, a
                // 720x1280 video (ratio 1.78) gets 640 * 12 / 10 = 768, while 1000x1100 (ratio
                // 1.1) gets 640 * 1100 / 1000 = 704.
                if (videoHeight < videoWidth || videoWidth == 0) {
                    params.width = MyApplication.screenWidth - DensityUtils.dp2px(activity, 40);
                    params.height = params.width * 9 / 16;
                } else {
                    params.width = (MyApplication.screenWidth - DensityUtils.dp2px(activity, 40)) * 2 / 3;
                    if (Math.abs((float) videoHeight / (float) videoWidth) > 1.2) {
                        params.height = params.width * 12 / 10;
                    } else {
                        params.height = params.width * videoHeight / videoWidth;
                    }

                }
                // Both the cover tap and the controller's video tap open the vertical video screen
                // with the whole bean serialized under "info", unlike the row tap, which passes
                // only the id.
                controller.getCoverImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", data);
                        ActivityUtils.launchActivity(activity, FindVerticalVideoActivity.class, bundle);
                    }
                });
                controller.setVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", data);
                        ActivityUtils.launchActivity(activity, FindVerticalVideoActivity.class, bundle);
                    }
                });
            }
            // The follow button is hidden for posts already followed and for the user's own posts;
            // own posts show delete and hide report, other posts the reverse.
            if (data.getIsFollow() == 1 || data.getUser_id().equals(MyInfoManager.getInstance().getUserId())) {
                mFindLike.setVisibility(View.GONE);
            } else {
                mFindLike.setVisibility(View.VISIBLE);
            }
            mFindDel.setVisibility(data.getUser_id().equals(MyInfoManager.getInstance().getUserId()) ? View.VISIBLE : View.GONE);
            linearReport.setVisibility(data.getUser_id().equals(MyInfoManager.getInstance().getUserId()) ? View.GONE : View.VISIBLE);

            linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mCommentRv.setLayoutManager(linearLayoutManager);
            // Comment previews get a new CommentAdapter on every bind; the adapter-level comments
            // and commentAdapter fields end up pointing at the last bound post that has comments.
            if (data.getList() != null && data.getList().size() > 0) {
                comments = data.getList();
                commentAdapter = new CommentAdapter(comments, data.getComment(), handler);
                mCommentRv.setAdapter(commentAdapter);
                mCommentRv.setVisibility(View.VISIBLE);
            } else {
                mCommentRv.setVisibility(View.GONE);
            }

            // Likers show only when the count is positive and the list non-empty; getPraise_list
            // must not be null here or in the visibility checks below.
            if (Integer.parseInt(data.getPraise()) > 0 && data.getPraise_list().size() > 0) {
                mLikesView.setVisibility(View.VISIBLE);
                mLikesView.setList(data.getPraise_list(), Integer.parseInt(data.getPraise()));
                mLikesView.refresh();
            } else {
                mLikesView.setVisibility(View.GONE);
            }

            // The social block is hidden only when there are no comment previews and no likers;
            // unlike toggleLike, this checks the loaded lists rather than the counts.
            mFindBgJiao.setVisibility((data.getList() == null || data.getList().size() == 0) && data.getPraise_list().size() == 0 ? View.GONE : View.VISIBLE);
            mFindCommentLayout.setVisibility((data.getList() == null || data.getList().size() == 0) && data.getPraise_list().size() == 0 ? View.GONE : View.VISIBLE);
            bindClickListeners(data, position);

            mShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(data);
                }
            });

            // Stores this post's id before showing the shared dialog, because the dialog and its
            // listener are built once, on the first report tap, and reused for every later post.
            linearReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportBlogId = data.getId();
                    if (inputDialog == null) {
                        inputDialog = new InputDialog(activity, R.style.confirm_dialog, new InputDialog.InputListener() {
                            @Override
                            public void onSubmit(Dialog dialog, String text) {
                                // Reads reportBlogId at submit time, so the id is that of the last
                                // tapped post, not the one current when the dialog was built.
                                final String blogId = reportBlogId;
                                submitComplaint(blogId, text);
                            }

                        }, "请输入举报内容");
                    }
                    inputDialog.show();
                }
            });
            // Switches between a 6-line and a 1000-line limit according to the link's current
            // label and records the choice in expandState, so the pre-draw check keeps the user's
            // choice.
            mFindLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFindLookAll.getText().toString().equals("收起")) {
                        mFindLookAll.setText("全文");
                        mFindContent.setMaxLines(6);
                        expandState = 0;
                    } else {
                        expandState = 1;
                        mFindLookAll.setText("收起");
                        mFindContent.setMaxLines(1000);
                    }
                }
            });
        }
    }

    /**
     * The complaint text is sent with the reported post's blog_id.
     */
    final void submitComplaint(String blogId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("blog_id", blogId);
        params.put("content", content);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/user/complain", new StringResultCallback() {
            @Override
            public void Success(String result) {
                // A successful callback only logs the response body before the confirmation shows;
                // the body is not parsed.
                LogUtils.e(result);
                // The confirmation dialog shows only when the request succeeds, on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSubmitSuccessDialog();
                    }
                });
            }

            @Override
            public void Error(Throwable e) {
                Toast.makeText(activity, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a fixed confirmation message titled via setTitle; its click listener does nothing.
     */
    private void showSubmitSuccessDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.confirm_dialog, "提交已成功，预计5个工作日内审核，请耐心等待！", "", new ConfirmDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
            }
        });
        dialog.setTitle("提示");
        dialog.show();
    }

    /**
     * Shows the comment locally first, then sends it; both request callbacks are empty, so the
     * comment stays on screen whatever the server returns.
     */
    private void postComment(final String text) {

        //发送评论
        FindIndexBean.BlogDataBean.DynamicBean bean = addLocalComment(text);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("blog_id", bean.getId());
        params.put("content", text);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Comment", new StringResultCallback() {
            @Override
            public void Success(String result) {
            }

            @Override
            public void Error(Throwable e) {
            }
        });
    }

    /**
     * Raises the post's comment count when the string is non-empty and adds the user's comment at
     * the head of the post's list, which must not be null, then redraws all rows. Example: "4"
     * becomes "5", and on rebind the new CommentAdapter's footer shows 5.
     */
    private FindIndexBean.BlogDataBean.DynamicBean addLocalComment(String text) {
        // clickedPosition is already a list index, so no header offset is subtracted here.
        FindIndexBean.BlogDataBean.DynamicBean data = dynamics.get(clickedPosition);

        String commentCount = data.getComment();
        if (!TextUtils.isEmpty(commentCount)) {
            int num = Integer.parseInt(commentCount);
            num++;
            data.setComment(num + "");
        }
        List<FindDetailBean.CommentList> commentList = data.getList();
        FindDetailBean.CommentList comment = new FindDetailBean.CommentList();
        comment.setName(MyInfoManager.getInstance().getName());
        comment.setId(MyInfoManager.getInstance().getUserId());
        comment.setBlog_id(data.getId());
        comment.setContent(text);
        commentList.add(0, comment);
        notifyDataSetChanged();
        return data;
    }

    /**
     * Called by the comment dialog; the object's toString is logged and posted as the comment
     * text.
     */
    @Override
    public void accept(Object o) {
        String str = o.toString();
        LogUtils.e(str);
        postComment(str);
    }

    /**
     * Header row: shows the topic's name and opens its topic screen on tap, or hides the container
     * when topPic or its name is null.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        LinearLayout container;

        public TopicHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.topic_title);
            TextView extra = (TextView) view.findViewById(R.id.topic_extra);
            container = (LinearLayout) view.findViewById(R.id.mTopic_container);
        }

        public void bindTopic() {
            if (topPic != null && topPic.getName() != null) {
                titleView.setText(topPic.getName());
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
            // The listener is attached even while hidden and reads topPic at tap time, so a later
            // setTopPic changes where a tap goes even before the header is rebound.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topPic != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", topPic.getId());
                        ActivityUtils.launchActivity(activity, TopicActivity.class, bundle);
                    }
                }
            });
        }
    }
}
