/*
 * Drives a RecyclerView of feed posts. Each row shows the author, the text, media chosen by the
 * post's type string, counts, a short comment list and likers, with actions to follow, like,
 * comment, share, report, delete and open. BlogIndexHolder.bindData fills a row from one
 * DynamicBean and wires its listeners, and most click handlers change the bean and views at once
 * before posting a signed request through HttpUtils. Commenting takes two steps: showCommentDialog
 * records clickedPosition and opens a dialog holding this adapter as its ValueCallback, and accept
 * later calls submitComment, which uses clickedPosition to find the post. Each row with comments
 * gets its own CommentAdapter showing up to four comments and a link to the full post.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ValueCallback so that the comment dialog opened in showCommentDialog can hand the
 * typed text back through accept.
 */
public class BlogIndexAdapter extends RecyclerView.Adapter<BlogIndexAdapter.BlogIndexHolder> implements ValueCallback {
    /**
     * The constructor keeps the caller's list itself. appendData, replaceData, deletePost and
     * addLocalComment all change it in place, so the caller sees those changes too.
     */
    List<FindIndexBean.BlogDataBean.DynamicBean> dataList;
    /**
     * Overwritten by each bind of a row that has comments, so it holds the list of whichever such
     * row was bound last.
     */
    List<FindDetailBean.CommentList> comments;
    Activity activity;
    /**
     * Like comments, this holds only the adapter created for the last row bound with comments;
     * each row's RecyclerView keeps its own.
     */
    CommentAdapter commentAdapter;

    /**
     * Written by showCommentDialog and read by addLocalComment once the dialog submits. It is an
     * index into dataList, so the list must not be reordered or shortened while the dialog is
     * open.
     */
    int clickedPosition; //点击评论的位置
    private int savedPosition;
    /**
     * Created by the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that builds the adapter. It is passed to GifTextView.setSpanText and to every
     * CommentAdapter.
     */
    public Handler handler;
    /**
     * Created lazily on the first report click in any row and reused by every row after that.
     */
    InputDialog reportDialog;
    /**
     * Set on every report click just before the shared dialog is shown. The dialog's listener
     * reads it at submit time, so it always reports the post clicked most recently.
     */
    String reportBlogId;

    public BlogIndexAdapter(List<FindIndexBean.BlogDataBean.DynamicBean> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
        handler = new Handler();
    }

    /**
     * If dataList is null the new items are dropped, but notifyDataSetChanged still runs and
     * getItemCount reports 0. A null appendList throws once addAll is reached.
     */
    public void appendData(List<FindIndexBean.BlogDataBean.DynamicBean> appendList) {
        if (dataList != null) {
            dataList.addAll(appendList);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the same list object the constructor received, then appends. dataList must be
     * non-null here.
     */
    public void replaceData(List<FindIndexBean.BlogDataBean.DynamicBean> appendList) {
        dataList.clear();
        appendData(appendList);
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(BlogIndexHolder holder, int position) {
        // Passes the position so the holder can capture it for the comment click. Every
        // notifyDataSetChanged rebinds the visible rows, which refreshes those captured positions.
        holder.bindData(dataList.get(position), position);
    }

    @Override
    public BlogIndexHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // given so the layout's root parameters apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.find_layout, parent, false);
        return new BlogIndexHolder(view);
    }

    /**
     * Receives the text from the comment dialog. content must be non-null because toString is
     * called on it. The text is logged and then sent for the post at clickedPosition.
     */
    @Override
    public void accept(Object content) {
        String contentStr = content.toString();
        LogUtils.logError(contentStr);
        submitComment(contentStr);
    }

    /**
     * RecyclerView reuses holders across posts, so bindData sets again every field and listener
     * that differs between posts.
     */
    public class BlogIndexHolder extends RecyclerView.ViewHolder {
        LinearLayoutManager commentLayoutManager;
        GridLayoutManager imageLayoutManager;
        FindImgAdapter imageAdapter;
        /**
         * Starts as the bound post's praise count. togglePraise adds or subtracts one and writes
         * the value back to the bean as a string.
         */
        int likeCount;
        /**
         * Written by the 全文/收起 toggle and reset on each bind. The pre-draw listener changes maxLines only while this is 0
         * (collapsed).
         */
        int lookAllState = 0; //0表示全文 1表示收起
        /**
         * Taken from the layout's initial colour before any bind, so later binds can restore it
         * for liked posts; unliked posts use textColorGray instead.
         */
        private final ColorStateList likedLikeNumColor;

        public BlogIndexHolder(View itemView) {
            super(itemView);
            // Must run before mLikeNum is read on the next line, because binding is what fills the
            // @BindView fields.
            ButterKnife.bind(this, itemView);
            likedLikeNumColor = mLikeNum.getTextColors();
        }

        public void bindData(FindIndexBean.BlogDataBean.DynamicBean data, int position) {
            // praise must be an integer string, or parseInt throws while the row is bound.
            likeCount = Integer.parseInt(data.getPraise());
            BitmapUtils.INSTANCE.showCirImage(mFindAvatar, data.getHead_img_url());
            // Names longer than nine characters are cut to nine followed by "...", so a
            // twelve-character name shows its first nine characters and the ellipsis. getName must
            // be non-null.
            int length = data.getName().length();
            if (length > 9) {
                mFindNick.setText(data.getName().substring(0, 9) + "...");
            } else {
                mFindNick.setText(data.getName());
            }
            mFindSignature.setText(data.getDesc());
            mFindTime.setText(data.getCreated_time());

            // When icon is null, neither the genre icon nor the signature changes visibility, so a
            // reused row keeps what the previous post set.
            if (data.getIcon() != null) {
                if (!data.getIcon().equals("")) {
                    ivGenre.setVisibility(View.VISIBLE);
                    mFindSignature.setVisibility(View.VISIBLE);
                    BitmapUtils.INSTANCE.showCirImage(ivGenre, data.getIcon());
                } else {
                    mFindSignature.setVisibility(View.GONE);
                    ivGenre.setVisibility(View.GONE);
                }
            }

            // Reset before the listener is added, so a recycled row that was expanded starts
            // collapsed again.
            lookAllState = 0;
            // The line count is known only after layout, so it is read just before the next draw,
            // and the listener removes itself so it runs once per bind. More than six lines shows
            // the toggle and, while collapsed, limits the text to six lines; otherwise the toggle
            // hides and the limit is lifted. Returning false skips this frame so the text is drawn
            // with the new limit.
            mFindContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mFindContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = mFindContent.getLineCount();
                    if (lineCount > 6) {
                        mFindLookAll.setVisibility(View.VISIBLE);
                        if (lookAllState == 0) {
                            mFindLookAll.setText("全文");
                            mFindContent.setMaxLines(6);
                        }
                    } else {
                        mFindLookAll.setVisibility(View.GONE);
                        if (lookAllState == 0) {
                            mFindContent.setMaxLines(Integer.MAX_VALUE);
                        }
                    }
                    return false;
                }
            });

            String content = data.getContent();
            // Collapses repeated line breaks, even with whitespace between them, into one and
            // drops a leading break. For example "a\n\n  \nb" becomes "a\nb". "&nbsp;" is removed
            // before "&nbs" so that no stray "p" is left behind.
            content = content.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1").replaceAll("^((\r\n)|\n)", "").replaceAll("&nbsp;", "").
                    replaceAll("&nbs", "");
            mFindContent.setSpanText(handler, content, true, data.getTopic_id());
            EmojiUtils.getInstance().apply(activity, mFindContent);
            // An empty isPraise or "0" means not liked, and any other value means liked.
            // togglePraise relies on this when it marks a like with an arbitrary non-zero string.
            if (TextUtils.isEmpty(data.getIsPraise()) || data.getIsPraise().equals("0")) {
                mFindLikeIv.setImageResource(R.mipmap.zan);
                mLikeNum.setTextColor(activity.getResources().getColor(R.color.textColorGray));
            } else {
                mFindLikeIv.setImageResource(R.mipmap.zan2);
                mLikeNum.setTextColor(likedLikeNumColor);
            }
            // For both likes and comments, an empty or zero count shows the label instead of a
            // number. A count of 3 shows "3".
            if (!TextUtils.isEmpty(data.getPraise()) && !data.getPraise().equals("0")) {
                mLikeNum.setText(dataList.get(position).getPraise());
            } else {
                mLikeNum.setText("赞");
            }
            if (!TextUtils.isEmpty(data.getComment()) && !data.getComment().equals("0")) {
                mCommentNum.setText(data.getComment());
            } else {
                mCommentNum.setText("评论");
            }
            String type = data.getType();
            // Every media container is hidden and the text shown before the type checks. A
            // recycled row then shows only the container for the current type.
            mFindContent.setVisibility(View.VISIBLE);
            mFindImg.setVisibility(View.GONE);
            mFindOneImg.setVisibility(View.GONE);
            mShareClassesLayout.setVisibility(View.GONE);
            mArticleLayout.setVisibility(View.GONE);
            mFindVideoPlayer.setVisibility(View.GONE);
            // Types "0" and "13" show images. Exactly one image gets a single sized view; any
            // other count, including an empty list, goes to the three-column grid.
            if (data.getImage() != null && ("0".equals(type) || "13".equals(type))) {//普通图片和文字
                if (data.getImage().size() == 1) { //只有一张图时，按屏幕宽计算宽和高
                    mFindOneImg.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = mFindOneImg.getLayoutParams();
                    // The width starts at two thirds of the screen width minus 40dp of margins. On
                    // a 1080 px screen where 40dp is 120 px, (1080 - 120) / 3 * 2 gives 640.
                    params.width = (MyApplication.screenWidth - DensityUtils.dp2px(activity, 40.0F)) / 3 * 2;

                    String img_width = data.getImage().get(0).getImg_width();
                    String img_height = data.getImage().get(0).getImg_height();
                    // A missing or zero dimension makes the image square at that width.
                    if (TextUtils.isEmpty(img_width) || "0".equals(img_width) || TextUtils.isEmpty(img_height) || "0".equals(img_height)) {//默认高等于宽
                        params.height = params.width;
                    } else {
                        int width = Integer.valueOf(img_width);
                        int height = Integer.valueOf(img_height);
                        // Wide images take the full available width at 16:9, so 960 wide gives 540
                        // high. Tall or square images keep the 640 width and follow their ratio,
                        // so a 600x900 image gets 960 high.
                        if (width > height) {//横图
                            params.width = MyApplication.screenWidth - DensityUtils.dp2px(activity, 40.0F);
                            params.height = params.width * 9 / 16;
                        } else {//竖图
                            params.height = params.width * height / width;
                        }
                        // The height is capped at twice the width, so a 300x1200 image at 640 wide
                        // gets 1280 instead of 2560.
                        if (params.height > params.width * 2) {//高度大于宽的两倍
                            params.height = params.width * 2;
                        }
                    }

                    BitmapUtils.INSTANCE.showRoundImage(mFindOneImg, data.getImage().get(0).getSource_path());
                    // Opens the viewer with a one-item list at index 0, tagged with the "find"
                    // type.
                    mFindOneImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            ArrayList<String> images = new ArrayList<>();
                            images.add(data.getImage().get(0).getSource_path());
                            bundle.putStringArrayList("images", images);
                            bundle.putInt("clickedIndex", 0);
                            bundle.putString("type", "find");
                            ActivityUtils.launchActivity(activity, ImageViewActivity.class, bundle);
                        }
                    });
                } else {
                    mFindImg.setVisibility(View.VISIBLE);
                    // A new manager and adapter are made on each bind because the holder may have
                    // shown another post's images.
                    imageLayoutManager = new GridLayoutManager(activity, 3);
                    imageAdapter = new FindImgAdapter(data.getImage(), activity);
                    mFindImg.setLayoutManager(imageLayoutManager);
                    mFindImg.setAdapter(imageAdapter);
                }
            }
            // Types "3" to "12" show the share card. Its image comes from share_content, which
            // must be non-null for these types.
            if ("3".equals(type) || "4".equals(type) || "5".equals(type) || "6".equals(type) || "7".equals(type) || "8".equals(type) || "9".equals(type) || "10".equals(type) || "11".equals(type) || "12".equals(type)) {//分享内容
                mShareClassesLayout.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showRoundImage(mShareImg, data.getShare_content().getImage());
                mShareTitle.setText(data.getShare_title());
                mShare_content.setText(data.getShare_desc());
            } else if ("2".equals(type)) {//h5
                mFindContent.setVisibility(View.GONE);
                mArticleLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = mArticleImg.getLayoutParams();
                // Full available width, with the height then taken from the first image's ratio,
                // as the comment below describes.
                params.width = MyApplication.screenWidth - DensityUtils.dp2px(activity, 40.0F);

                //根据图片宽高比设置图片的高度
                if (data.getImage() != null) {
                    // When either dimension is missing, empty or zero the image uses 16:9. Otherwise it keeps the
                    // image ratio: at 960 wide, an 800x600 image gets 720 high. The image list,
                    // when present, needs at least one entry.
                    if (TextUtils.isEmpty(data.getImage().get(0).getImg_height()) || TextUtils.isEmpty(data.getImage().get(0).getImg_width())
                            || "0".equals(data.getImage().get(0).getImg_height()) || "0".equals(data.getImage().get(0).getImg_width())) {
                        params.height = params.width * 9 / 16;
                    } else {
                        int height = Integer.parseInt(data.getImage().get(0).getImg_height());
                        int width = Integer.parseInt(data.getImage().get(0).getImg_width());
                        params.height = params.width * height / width;
                    }
                }
                mArticleImg.setLayoutParams(params);
                MyApplication.getInstance();
                // The maximum height is half the screen width, for example 540 on a 1080 px
                // screen.
                mArticleImg.setMaxHeight(MyApplication.screenWidth / 2);
                BitmapUtils.INSTANCE.showCirImage(mArticleImg, data.getShare_content().getImage());
                mArticleitle.setText(data.getContent());
            } else if ("1".equals(type)) {//视频
                // Type "1" is a video, and video_info must be non-null. Each bind creates a new
                // controller, so listeners from an earlier post do not carry over.
                mFindVideoPlayer.setVisibility(View.VISIBLE);
                mFindVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
                mFindVideoPlayer.setUp(data.getVideo_info().getVideo_url(), null);
                MyVideoPlayerController controller = new MyVideoPlayerController(activity);

                controller.setTitle("");
                mFindVideoPlayer.setController(controller);
                boolean isEntity = false;
                int img_height = 0;
                int img_width = 0;
                // The sizes are parsed only when the height string is non-empty, and then the
                // width must also parse. Otherwise both stay 0, which selects the 16:9 branch
                // below.
                if (!TextUtils.isEmpty(data.getVideo_info().getImg_height())) {
                    img_height = Integer.parseInt(data.getVideo_info().getImg_height());
                    img_width = Integer.parseInt(data.getVideo_info().getImg_width());
                }
                // Portrait covers are cropped to fill the frame; landscape and square covers are
                // stretched to fit it.
                isEntity = img_height > img_width;
                if (isEntity) {//视频截图是否截剪
                    controller.getCoverImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    controller.getCoverImage().setScaleType(ImageView.ScaleType.FIT_XY);
                }
                BitmapUtils.INSTANCE.ShowBitmap(controller.getCoverImage(), data.getVideo_info().getSource_path());

                ViewGroup.LayoutParams params = mFindVideoPlayer.getLayoutParams();
                // Portrait or square videos use two thirds of the available width, and the height
                // follows the ratio up to 1.2 times the width. With 960 available the width is
                // 640: a 720x1280 video (ratio about 1.78) gets 640 * 12 / 10 = 768, and a
                // 1000x1100 video (ratio 1.1) gets 704.
                if (img_height >= img_width && img_width != 0) {
                    params.width = (MyApplication.screenWidth - DensityUtils.dp2px(activity, 40.0F)) * 2 / 3;
                    //竖屏视频 宽度为可用宽度的2/3
                    float v = Math.abs((float) img_height / img_width);
                    if (v > 1.2) {
                        params.height = params.width * 12 / 10;
                    } else {
                        params.height = params.width * img_height / img_width;
                    }
                } else {
                    //横屏视频按16:9显示
                    params.width = MyApplication.screenWidth - DensityUtils.dp2px(activity, 40.0F);
                    params.height = params.width * 9 / 16;
                }

                // Tapping either the cover or the video area opens the vertical video screen,
                // passing the whole post bean as the "info" extra; the bean must therefore be
                // Serializable.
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
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", data);
                        ActivityUtils.launchActivity(activity, FindVerticalVideoActivity.class, bundle);
                    }
                });
            }

            // The follow button hides for followed authors and for the user's own posts. user_id
            // must be non-null for the equals call.
            if (data.getIsFollow() == 1 || data.getUser_id().equals(MyInfoManager.getInstance().getUserId())) {//已关注或自己的动态,隐藏关注按钮
                mFindLike.setVisibility(View.GONE);
            } else {
                mFindLike.setVisibility(View.VISIBLE);
            }

            // Delete and report are exclusive: the user's own posts show delete, and everyone
            // else's show report.
            mFindDel.setVisibility(data.getUser_id().equals(MyInfoManager.getInstance().getUserId()) ? View.VISIBLE : View.GONE);//自己动态可删除
            linearReport.setVisibility(data.getUser_id().equals(MyInfoManager.getInstance().getUserId()) ? View.GONE : View.VISIBLE);//别人动态可举报

            commentLayoutManager = new LinearLayoutManager(activity);
            commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mCommentRv.setLayoutManager(commentLayoutManager);
            // Only rows with comments get a new CommentAdapter. The post's comment count string
            // must parse as an integer there.
            if (data.getList() != null && data.getList().size() > 0) {//有评论时
                comments = data.getList();

                commentAdapter = new CommentAdapter(comments, data.getComment(), handler);
                mCommentRv.setAdapter(commentAdapter);
                mCommentRv.setVisibility(View.VISIBLE);
            } else {
                mCommentRv.setVisibility(View.GONE);
            }
            // The likers strip appears only when both the praise count and the praise list are
            // positive. praise_list must be non-null.
            int count = Integer.parseInt(data.getPraise());
            int size = data.getPraise_list().size();
            if (count <= 0 || size <= 0) {//没有点赞时隐藏LikesView
                mLikesView.setVisibility(View.GONE);
            } else {
                mLikesView.setVisibility(View.VISIBLE);
                mLikesView.setList(data.getPraise_list(), count);
                mLikesView.refresh();
            }
            // getList and getPraise_list are used here without a null check, so both must be
            // non-null for every post. The section hides only when both lists are empty.
            if (data.getList().size() == 0 && data.getPraise_list().size() == 0) {//没有评论和点赞
                mFindBgJiao.setVisibility(View.GONE);
                mFindCommentLayout.setVisibility(View.GONE);
            } else {
                mFindBgJiao.setVisibility(View.VISIBLE);
                mFindCommentLayout.setVisibility(View.VISIBLE);
            }


            // The handlers capture this bind's data and position, and the next bind replaces them.
            bindClickListeners(data, position);
            mShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(data);
                }
            });
            // Stores the post id in reportBlogId before showing the shared dialog, because the
            // dialog's submit listener reads that field rather than its own copy.
            linearReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reportDialog == null) {
                        reportDialog = new InputDialog(activity, R.style.CustomDialogStyle_Light, new InputDialog.InputListener() {
                            @Override
                            public void onSubmit(Dialog dialog, String content) {
                                submitReport(reportBlogId, content);
                            }
                        }, "请输入举报内容");
                    }
                    reportBlogId = data.getId();
                    reportDialog.show();
                }
            });
        }

        /**
         * Each handler closes over the bean of this bind, so its changes reach the same object
         * held in dataList.
         */
        private void bindClickListeners(FindIndexBean.BlogDataBean.DynamicBean data, int position) {
            mFindLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followAuthor(data);
                }
            });

            mLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePraise(data);
                }
            });

            mCommentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentDialog(position);
                }
            });

            mFindAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserHome(data.getUser_id());
                }
            });

            mFindNick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserHome(data.getUser_id());
                }
            });

            // Routes by type. "1" opens the video screen by post id, "2" and "3" open note_url in
            // a web page, "4" to "11" open course or live screens by share_id, and "12" toggles
            // audio. Any other type, such as "0" or "13", opens the post detail. type must be
            // non-null because switching on a String dereferences it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    String type = data.getType();
                    switch (type) {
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
                            bundle.putString("room_id", data.getShare_id());//传shareId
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
                            bundle.putString("title", "");//传空值
                            ActivityUtils.launchActivity(activity, SpecialNewDetailActivity.class, bundle);
                            break;
                        case "9":
                            bundle.putString("title", data.getShare_content().getTitle());
                            bundle.putString("id", data.getShare_id());
                            bundle.putString("avatar", "");//传空
                            ActivityUtils.launchActivity(activity, WktActivity.class, bundle);
                            break;
                        case "10":  //直播：进入直播页面
                            bundle.putString("title", data.getShare_content().getTitle());
                            bundle.putString("id", data.getShare_id());
                            ActivityUtils.launchActivity(activity, VideoLiveActivity.class, bundle);
                            break;
                        case "11":
                            bundle.putString("id", data.getShare_id());
                            ActivityUtils.launchActivity(activity, TeachActivity.class, bundle);
                            break;
                        // If the same audio is current, a tap pauses it when playing and resumes
                        // it when paused. Otherwise a one-item playlist starts at index 0, and a
                        // MusicControllEvent carries its title, image and name to the player
                        // views. The music screen opens in every case.
                        case "12"://播放音频并进入音乐页面
                            boolean flag = true; //判断是否需要进行数据上报
                            AbstractMusic mCurrentMusic = MusicPlayer.getInstance().getCurrentMusic();
                            MusicHisBean.MusicHisList infoBean = data.getShare_content().getInfo();
                            List<MusicHisBean.MusicHisList> musicHisLists = new ArrayList<>();
                            musicHisLists.add(infoBean);
                            //为null 或者 不相等 ,播放音乐
                            if (mCurrentMusic != null) {
                                // Audio is treated as the same when the current track's data
                                // source equals the shared voice_url.
                                if (MusicPlayer.getInstance().getCurrentMusic().getDataSoure().equals(data.getShare_content().getVoice_url())) {
                                    //当前正在播放，点击暂停
                                    if (MusicPlayer.getInstance().isPlaying()) {
                                        MusicPlayer.getInstance().pause();
                                        // Pausing is not reported as a listen; every other path
                                        // reports with the shared sound's id.
                                        flag = false;
                                    } else {
                                        MusicPlayer.getInstance().play();
                                    }
                                } else {
                                    //播放新的音频
                                    MusicPlayer.getInstance().playPlaylistAsync(0,
                                            MusicHisBean.MusicHisList.getAbstractMusic(musicHisLists));
                                    //通知更新UI
                                    EventBus.getDefault().post(new MusicControllEvent(data.getShare_content().getTitle(),
                                            data.getShare_content().getImage(), data.getShare_content().getName()));
                                }
                            } else {
                                //播放新的音频
                                MusicPlayer.getInstance().playPlaylistAsync(0,
                                        MusicHisBean.MusicHisList.getAbstractMusic(musicHisLists));
                                //通知更新UI
                                EventBus.getDefault().post(new MusicControllEvent(data.getShare_content().getTitle(),
                                        data.getShare_content().getImage(), data.getShare_content().getName()));
                            }
                            if (flag) recordSoundListen(data.getShare_id());
                            // overridePendingTransition is called right after startActivity so the
                            // music animations apply to this transition.
                            Intent intent = new Intent(activity, MusicActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.music_in, R.anim.music_out);
                            break;
                        default:
                            bundle.putString("id", data.getId());
                            ActivityUtils.launchActivity(activity, FindDetailActivity.class, bundle);
                            break;
                    }
                }
            });

            mFindDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Button index 0 is "确定" and is the only one that deletes; "取消" and dismissing
                    // do nothing.
                    AlertView alertViewExt = new AlertView("", "确认删除这条动态？", null,
                            null, new String[]{"确定", "取消"}, activity,
                            AlertView.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int index) {
                                    if (index == 0) {
                                        deletePost(data);
                                    }
                                }
                            });
                    alertViewExt.setCancelable(true);
                    alertViewExt.show();

                }
            });

            mFindLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text is the expanded flag: "收起" means expanded, so this branch
                    // collapses the text to six lines. lookAllState records the state for the
                    // pre-draw listener.
                    if (mFindLookAll.getText().toString().equals("收起")) {
                        mFindLookAll.setText("全文");
                        mFindContent.setMaxLines(6);
                        savedPosition = clickedPosition;
                        lookAllState = 0;
                    } else {
                        lookAllState = 1;
                        mFindLookAll.setText("收起");
                        // 1000 lines serves as the expanded limit; the pre-draw listener uses
                        // Integer.MAX_VALUE for short text instead.
                        mFindContent.setMaxLines(1000);
                    }
                }
            });
        }


        /**
         * The toast and local removal wait for the server's success, on the main thread.
         * notifyDataSetChanged rebinds every row, so their captured positions match the shortened list.
         */
        final void deletePost(final FindIndexBean.BlogDataBean.DynamicBean data) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", MyInfoManager.getInstance().getAppUserId());
            map.put("blog_id", data.getId());
            HttpUtils.postSigned(map, "https://app.example/index.php?r=api/version2/blog/Delete", new StringResultCallback() {
                @Override
                public void Success(final String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An error field of 1 counts as success. Any other value shows a
                            // failure toast and leaves the list as it is.
                            if (GsonUtils.toObj(result, Result.class).getError() != 1) {
                                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                            // Removes the bean by object rather than by index, so the current
                            // position of the post does not matter.
                            dataList.remove(data);
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void Error(Throwable ex) {
                    Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * The report text is sent with the reported post's blog_id. A success dialog is shown when
         * the request succeeds, and a toast when it fails.
         */
        final void submitReport(String id, String content) {
            Map<String, String> pram = new HashMap<>();
            pram.put("blog_id", id);
            pram.put("content", content);
            HttpUtils.postSigned(pram, "https://app.example/index.php?r=api/version2/user/complain", new StringResultCallback() {
                @Override
                public void Success(String result) {
                    // The reply is only logged, not parsed, so any successful response shows the
                    // success dialog.
                    LogUtils.logError(result);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showReportSuccess();
                        }
                    });
                }

                @Override
                public void Error(Throwable ex) {
                    Toast.makeText(activity, "举报失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Shares the first image's img_path, or "" when there are no images or the list is null.
         */
        private void showShareDialog(FindIndexBean.BlogDataBean.DynamicBean data) {
            String img = "";
            if (data.getImage() != null && data.getImage().size() > 0) {
                img = data.getImage().get(0).getImg_path();
            }
            ShareDialog dialog = new ShareDialog(activity, R.style.ShareDialogTheme, img,
                    data.getId(), data.getName(), data.getContent(),"0");
            dialog.show();
        }

        /**
         * Stores the position for addLocalComment and then opens a dialog that returns its text
         * through accept.
         */
        private void showCommentDialog(int position) {
            clickedPosition = position;
            CommentInputDialog commentDialog = new CommentInputDialog(activity, R.style.CustomDialogStyle, BlogIndexAdapter.this);
            Window window = commentDialog.getWindow();
            // The window attributes are set before show, so the dialog spans the screen width and
            // wraps its content in height.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            commentDialog.show();
        }

        private void openUserHome(String id) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            ActivityUtils.launchActivity(activity, UserHomeActivity.class, bundle);
        }

        /**
         * Decides like or unlike from isPraise and updates the views and the bean first. The same
         * endpoint is then posted for both directions with no flag, and its reply is ignored.
         */
        private void togglePraise(FindIndexBean.BlogDataBean.DynamicBean data) {
            LikeBean likeBean = new LikeBean();
            likeBean.setName(MyInfoManager.getInstance().getName());
            likeBean.setHead_img_url(MyInfoManager.getInstance().getAvatar());
            likeBean.setUser_id(MyInfoManager.getInstance().getUserId());
            List<LikeBean> praise_list = data.getPraise_list();
            if (TextUtils.isEmpty(data.getIsPraise()) || data.getIsPraise().equals("0")) {
                mFindLikeIv.setImageResource(R.mipmap.zan2);
                mLikeNum.setTextColor(likedLikeNumColor);
                // Any non-empty value other than "0" marks a like, matching the check in bindData.
                data.setIsPraise("123");
                // The current user goes to the front of praise_list so they are shown first among
                // the likers.
                praise_list.add(0, likeBean);
                likeCount += 1;
                mLikesView.setList(praise_list, likeCount);
                mLikeNum.setText(likeCount + "");
                data.setPraise_list(praise_list);
                data.setPraise(likeCount + "");
                mLikesView.refresh();
            } else {
                mLikeNum.setTextColor(activity.getResources().getColor(R.color.textColorGray));
                mFindLikeIv.setImageResource(R.mipmap.zan);
                data.setIsPraise("0");
                // Removes the entries whose user id matches the current user's id.
                for (int i = 0; i < praise_list.size(); i++) {//点赞取消删除集合的对应的人
                    if (praise_list.get(i).getUser_id().equals(MyInfoManager.getInstance().getUserId())) {
                        praise_list.remove(i);
                    }
                }
                // With 5 likes, unliking gives 4 and liking again gives 5, and the bean's praise
                // string is kept in step.
                likeCount = likeCount - 1;
                mLikesView.setList(praise_list, likeCount);
                data.setPraise_list(praise_list);
                data.setPraise(likeCount + "");
                mLikeNum.setText(likeCount + "");
                mLikesView.refresh();
            }
            mLikesView.setVisibility(likeCount > 0 ? View.VISIBLE : View.GONE);
            // comment must be empty or numeric here. The section is hidden only when comments and
            // likes are both zero.
            boolean noComment = TextUtils.isEmpty(data.getComment()) || Integer.parseInt(data.getComment()) == 0;
            mFindBgJiao.setVisibility(noComment && likeCount == 0 ? View.GONE : View.VISIBLE);//都为0时隐藏虚线，点赞和评论部分
            mFindCommentLayout.setVisibility(noComment && likeCount == 0 ? View.GONE : View.VISIBLE);
            Map<String, String> pram = new HashMap<>();
            pram.put("user_id", MyInfoManager.getInstance().getAppUserId());
            pram.put("blog_id", data.getId());
            HttpUtils.postSigned(pram, "https://app.example/index.php?r=api/version2/blog/Praise", new StringResultCallback() {
                @Override
                public void Success(String result) {
                }

                @Override
                public void Error(Throwable ex) {

                }
            });
        }

        /**
         * Hides the button, shows the success toast and sets isFollow to 1 before the request is
         * sent. The reply is not read, so nothing here reverts that state.
         */
        private void followAuthor(FindIndexBean.BlogDataBean.DynamicBean data) {
            mFindLike.setVisibility(View.GONE);
            Toast.makeText(activity, "关注成功！", Toast.LENGTH_SHORT).show();
            data.setIsFollow(1);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", MyInfoManager.getInstance().getAppUserId());
            map.put("touid", data.getUser_id());
            HttpUtils.postSigned(map, "https://app.example/index.php?r=api/version2/blog/Follow", new StringResultCallback() {
                @Override
                public void Success(String result) {


                }

                @Override
                public void Error(Throwable ex) {

                }
            });
        }

        /**
         * These fields are filled by the generated binding during the holder's constructor. Each
         * id must exist in find_layout, or construction throws.
         */
        @BindView(R.id.m_find_avatar)
        ImageView mFindAvatar;
        @BindView(R.id.m_find_nick)
        TextView mFindNick;
        @BindView(R.id.m_find_time)
        TextView mFindTime;
        @BindView(R.id.m_find_content)
        GifTextView mFindContent;
        @BindView(R.id.m_find_look_all)
        TextView mFindLookAll;
        @BindView(R.id.m_find_img)
        RecyclerView mFindImg;
        @BindView(R.id.m_comment_num)
        TextView mCommentNum;
        @BindView(R.id.m_like_num)
        TextView mLikeNum;
        @BindView(R.id.m_find_like_iv)
        ImageView mFindLikeIv;
        @BindView(R.id.m_find_like)
        TextView mFindLike;
        @BindView(R.id.m_find_del)
        ImageView mFindDel;
        @BindView(R.id.m_comment_layout)
        LinearLayout mCommentLayout;
        @BindView(R.id.m_like_layout)
        LinearLayout mLikeLayout;
        @BindView(R.id.m_share_layout)
        LinearLayout mShareLayout;
        @BindView(R.id.m_comment_rv)
        RecyclerView mCommentRv;
        @BindView(R.id.m_likes_view)
        LikesView mLikesView;
        @BindView(R.id.find_bg_jiao)
        ImageView mFindBgJiao;
        @BindView(R.id.m_find_commentLayout)
        LinearLayout mFindCommentLayout;
        @BindView(R.id.m_find_one_img)
        ImageView mFindOneImg;
        @BindView(R.id.find_signature)
        TextView mFindSignature;
        @BindView(R.id.m_share_classes_layout)
        RelativeLayout mShareClassesLayout;

        @BindView(R.id.m_share_img)
        ImageView mShareImg;
        @BindView(R.id.m_share_title)
        TextView mShareTitle;
        @BindView(R.id.m_share_content)
        TextView mShare_content;

        //文章样式
        @BindView(R.id.m_article_layout)
        RelativeLayout mArticleLayout;
        @BindView(R.id.m_article_img)
        ImageView mArticleImg;
        @BindView(R.id.m_article_title)
        TextView mArticleitle;
        /**
         * The only public view field in the holder, so it can be reached from outside this
         * package.
         */
        @BindView(R.id.m_find_video_player)
        public NiceVideoPlayer mFindVideoPlayer;

        @BindView(R.id.iv_genre)
        ImageView ivGenre;
        //举报按钮
        @BindView(R.id.linear_report)
        LinearLayout linearReport;

    }

    //评论
    class CommentAdapter extends RecyclerView.Adapter {
        /**
         * This is the bean's own list, so addLocalComment inserts into it directly. The
         * notifyDataSetChanged that follows rebinds rows, and each rebind creates a new
         * CommentAdapter.
         */
        List<FindDetailBean.CommentList> comments;
        /**
         * The post's total comment count, shown in the show-all label and kept separately from
         * comments.size(). For example, 12 comments of which four are loaded shows 12.
         */
        int commentCount;

        public CommentAdapter(List<FindDetailBean.CommentList> comments, String totalNum, Handler handler) {
            this.comments = comments;
            // totalNum must be an integer string, or parseInt throws while the row is bound.
            this.commentCount = Integer.parseInt(totalNum);
        }

        class CommentHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.m_comment_name)
            TextView mCommentName;
            @BindView(R.id.m_comment_content)
            TextView mCommentContent;

            CommentHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            public void bind(FindDetailBean.CommentList data) {
                StringBuilder builder = new StringBuilder();
                // The name and content are HTML-escaped before being wrapped in font tags, so
                // markup typed by users shows as text: "a<b>" becomes "a&lt;b&gt;". String.valueOf
                // turns a null into the text "null".
                builder.append("<font color='#3865A8'>").append(TextUtils.htmlEncode(String.valueOf(data.getName())));
                builder.append(": ").append("</font> <font color='#666666'>").append(TextUtils.htmlEncode(String.valueOf(data.getContent()))).append("</font>");
                String userName = builder.toString();
                mCommentName.setText(Html.fromHtml(userName));
                // The name and content are shown together in the single name view, so the content
                // view is hidden.
                mCommentContent.setVisibility(View.GONE);//文本合一
            }
        }

        /**
         * Wraps a plain TextView created in code and styled here. The label includes commentCount,
         * so 12 comments shows "查看全部12条评论 ".
         */
        class ShowAllHolder extends RecyclerView.ViewHolder {
            TextView showAllText;

            public ShowAllHolder(View itemView) {
                super(itemView);
                showAllText = (TextView) itemView;
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                showAllText.setLayoutParams(layoutParams);
                showAllText.setTextColor(activity.getResources().getColor(R.color.mainColor));
                showAllText.setTextSize(13f);
                showAllText.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.vector_drawable_right_blue), null);
                showAllText.setText("查看全部" + commentCount + "条评论 ");
            }

            /**
             * Opens the post detail using the first comment's blog_id; that row exists only when
             * there are at least four comments.
             */
            public void bindBlogId(String blogId) {
                showAllText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", blogId);
                        ActivityUtils.launchActivity(activity, FindDetailActivity.class, bundle);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With four or more comments the first four are shown plus a show-all row, so 7
            // comments give 5 rows; with fewer, all are shown and there is no link. Exactly four
            // comments also get the link.
            if (comments.size() >= 4) {
                return 5; //4条评论加查看全部
            } else {
                return comments.size();
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Row 4 of a five-row list is the show-all row. getItemViewType uses the same test, so
            // the cast matches the holder that was created.
            if (getItemCount() == 5 && position == 4) {
                ShowAllHolder showAllHolder = (ShowAllHolder) holder;
                showAllHolder.bindBlogId(comments.get(0).getBlog_id());
            } else {
                ((CommentHolder) holder).bind(comments.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 inflates a comment row; any other type builds the show-all TextView.
            if (viewType == 1) {
                return new CommentHolder(
                        LayoutInflater.from(activity).inflate(R.layout.find_pinglun_layout, parent, false));
            } else {
                TextView textView = new TextView(activity);
                return new ShowAllHolder(textView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (getItemCount() == 5 && position == 4) {
                return 2; //查看全部评论
            } else {
                return 1; //评论内容
            }
        }
    }

    /**
     * The comment is added locally first, then posted for that post. The reply is ignored, so the
     * local comment stays whatever the result.
     */
    private void submitComment(String contentStr) {
        FindIndexBean.BlogDataBean.DynamicBean dataBean = addLocalComment(contentStr);
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("blog_id", dataBean.getId());
        params.put("content", contentStr);
        HttpUtils.postSigned(params, "https://app.example/index.php?r=api/version2/blog/Comment", new StringResultCallback() {
            @Override
            public void Success(String result) {

            }

            @Override
            public void Error(Throwable ex) {

            }
        });
    }

    private FindIndexBean.BlogDataBean.DynamicBean addLocalComment(String contentStr) {
        // Uses the clickedPosition set when the dialog opened. A count of "3" becomes "4", and an
        // empty count is left as it is; a non-empty count must be an integer string.
        FindIndexBean.BlogDataBean.DynamicBean data = dataList.get(clickedPosition);
        String comment = data.getComment();
        if (!TextUtils.isEmpty(comment)) {
            int commentNumber = Integer.parseInt(comment);
            commentNumber += 1;
            data.setComment("" + commentNumber);
        }
        List<FindDetailBean.CommentList> comments = data.getList();
        FindDetailBean.CommentList posted = new FindDetailBean.CommentList();
        posted.setName(MyInfoManager.getInstance().getName());
        posted.setId(MyInfoManager.getInstance().getUserId());
        posted.setBlog_id(data.getId());
        posted.setContent(contentStr);
        // Inserted at index 0 so the new comment is among the first four shown. getList must be
        // non-null.
        comments.add(0, posted);
        notifyDataSetChanged();
        return data;
    }

    public void onSoundStopped(String id) {

    }


    //上报音频播放

    public void recordSoundListen(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("sound_id", id);
        HttpUtils.postSigned(params, "https://app.example/index.php?r=api/version2/sound/soundListen", new StringResultCallback() {
            @Override
            public void Success(String result) {

            }

            @Override
            public void Error(Throwable ex) {

            }
        });
    }

    private void showReportSuccess() {
        // Confirmation shown after a successful report. Its click listener has no action of its
        // own, and the title is set before show.
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.CustomDialogStyle_Light,
                "提交已成功，预计5个工作日内审核，请耐心等待！", "", new ConfirmDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

            }
        });
        dialog.setTitle("提示");
        dialog.show();
    }
}
