/*
 * Backs a vertical, full-screen video pager in which each page shows one post from a shared list:
 * the author avatar, a video thumbnail, the caption, like, comment and share counts, and a follow
 * button. instantiateItem builds or reuses a page view, binds the post's data, queues the video
 * with PreloadManager and wires the click handlers. Like and follow clicks update the post bean
 * and the page at once, then post a request through HttpUtils. destroyItem removes the page and
 * keeps its view in recycledViews for the next instantiateItem. The comment popup uses whatever
 * detail data was last passed to setDetailData, not the page's own post.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.DalleRex.dallerex.R;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.RequestCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Find.bean.FindDetailBean;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.comment.popup.CommentPopup;
import com.DalleRex.dallerex.ui.widget.CustomVideoView;
import com.DalleRex.dallerex.ui.widget.ShareDialog;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.bumptech.glide.Glide;
import com.zhengtu.videoplayer.core.player.preload.PreloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindVerticalVideoAdapter extends PagerAdapter {
    /**
     * The caller's list is kept by reference, so getCount and every page read its current
     * contents; destroyItem also looks posts up by position here.
     */
    List<FindIndexBean.BlogDataBean.DynamicBean> dynamicBeans;
    private Activity activity;
    // 保存被回收的view,当新View展示时会复用
    private List<View> recycledViews = new ArrayList<>();
    /**
     * Set from outside through setDetailData and read by both comment-popup paths; while it is
     * null, those paths show an error toast instead.
     */
    private FindDetailBean.FindDetailData detailData;
    /**
     * Read only by message 1004, whose error text is shown when present.
     */
    private Result result;
    /**
     * 处理线程消息队列的
     **/
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 shows a generic network-error toast; 1004 shows the server error text or
            // falls back to 0; 1 opens the comment popup if both detail data and the message's
            // post are present.
            switch (msg.what) {
                case 0:
                    Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 1004:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(activity, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                    break;
                case 1:
                    FindIndexBean.BlogDataBean.DynamicBean findBean = (FindIndexBean.BlogDataBean.DynamicBean) msg.obj;
                    if (detailData != null && findBean != null) {
                        CommentPopup.show(activity, detailData.getId(), detailData.getUser_id(),
                                R.id.video_view, detailData.getComment(), detailData);
                    } else {
                        Toast.makeText(activity, "网络加载错误~", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }

    };

    public FindVerticalVideoAdapter(Activity activity, List<FindIndexBean.BlogDataBean.DynamicBean> dynamicBeans) {
        this.activity = activity;
        this.dynamicBeans = dynamicBeans;

    }

    public void setDetailData(FindDetailBean.FindDetailData detailData) {
        this.detailData = detailData;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        return dynamicBeans != null ? dynamicBeans.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, so list changes always reach the screen.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final FindIndexBean.BlogDataBean.DynamicBean bean = dynamicBeans.get(position);
        View itemView;
        Context context = container.getContext();
        // A recycled view is taken from the front of the list; its ViewHolder comes back through
        // getTag, which the ViewHolder constructor set.
        if (recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        } else {
            itemView = null;
        }
        final ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(com.DalleRex.dallerex.R.layout.item_find_vertical_video, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        BitmapUtils.INSTANCE.showCirImage(viewHolder.ivVideoAvatar, bean.getHead_img_url());

        viewHolder.ivVideoAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserHome(bean.getUser_id());
            }
        });

        // Glide is bound to the application context, so the thumbnail request is not tied to the
        // activity lifecycle; the placeholder shows until source_path loads.
        com.bumptech.glide.DrawableTypeRequest<String> thumbnailRequest = Glide
                .with(MyApplication.getInstance())
                .load(dynamicBeans.get(position).getVideo_info().getSource_path());
        thumbnailRequest.placeholder(com.DalleRex.dallerex.R.drawable.image_placeholder);
        thumbnailRequest.into(viewHolder.ivVideoThumb);

        final PreloadManager videoPlayController = PreloadManager.getInstance(context);
        // Registers this page's video URL with its position so the preload manager can fetch it
        // ahead of playback.
        videoPlayController.addPreloadTask(bean.getVideo_info().getVideo_url(), position);

        viewHolder.tvLikes.setText(bean.getPraise());
        viewHolder.tvComment.setText(bean.getComment());
        viewHolder.tvVideoName.setText("@" + bean.getName());
        viewHolder.tvShare.setText("" + bean.getShare());
        viewHolder.tvUserContent.setText(bean.getContent());

        // Captions longer than 45 characters start collapsed to three lines with the expand label
        // showing; shorter ones get a 1000-line limit and no toggle. This resets both states on a
        // reused view.
        if (bean.getContent().length() > 45) {
            viewHolder.mTvLookAll.setVisibility(View.VISIBLE);
            viewHolder.mTvLookAll.setText("展开");
            viewHolder.tvUserContent.setMaxLines(3);
        } else {
            viewHolder.mTvLookAll.setVisibility(View.GONE);
            viewHolder.tvUserContent.setMaxLines(1000);
        }
        viewHolder.mTvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the toggle state: the collapse label means the caption is
                // expanded, so a click collapses it to 3 lines; otherwise it expands to 100 lines
                // and switches the label.
                if (viewHolder.mTvLookAll.getText().toString().equals("收起")) {
                    viewHolder.mTvLookAll.setText("展开");
                    viewHolder.tvUserContent.setMaxLines(3);
                } else {
                    viewHolder.mTvLookAll.setText("收起");
                    viewHolder.tvUserContent.setMaxLines(100);
                }
            }
        });
        viewHolder.tvVideoDate.setText(bean.getCreated_time());
        // Shown only when the text view reports more than two lines at bind time.
        if (viewHolder.tvExtendController.getLineCount() > 2) {
            viewHolder.tvExtendController.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvExtendController.setVisibility(View.GONE);
        }
        // An isFollow of 0 means the user does not follow the author yet, so the follow button is
        // shown; any other value hides it.
        if (bean.getIsFollow() == 0) {
            viewHolder.ivVideoFollow.setVisibility(View.VISIBLE);
            viewHolder.ivVideoFollow.setImageResource(com.DalleRex.dallerex.R.mipmap.icon_guanzhu);
        } else {
            viewHolder.ivVideoFollow.setVisibility(View.GONE);
        }

        // The heart is red only when isPraise is non-empty and not "0", the same test the like
        // click uses in reverse.
        if (!TextUtils.isEmpty(bean.getIsPraise()) &&
                !bean.getIsPraise().equals("0")) {
            viewHolder.ivLikesImg.setImageResource(com.DalleRex.dallerex.R.mipmap.icon_like_red);
        } else {
            viewHolder.ivLikesImg.setImageResource(com.DalleRex.dallerex.R.mipmap.icon_like_white);
        }

        //打开评论弹窗
        viewHolder.videoCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("ID=" + bean.getId() + ",名字=" + bean.getName() + "list=" + bean.getComment());
                LogUtils.e("mDetailData=" + detailData + " , dynamicBean=" + bean);
                // The popup is built from the adapter-wide detailData, not from this page's bean,
                // so setDetailData must have run before a click for the popup to open.
                if (detailData != null && bean != null) {
                    CommentPopup.show(activity, detailData.getId(), detailData.getUser_id(),
                            R.id.video_view, detailData.getComment(), detailData);
                } else {
                    Toast.makeText(activity, "网络加载错误~", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //发帖点赞与喜欢
        viewHolder.blogDetailLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    String isZan = bean.getIsPraise();

                    // The count is re-read from the bean on each click, so the bean stays the
                    // source of truth. praise must be a decimal integer string, or this line
                    // throws; an empty isPraise counts as "0", as the bind shows it. Example:
                    // praise "5" with isPraise "0" becomes "6" and "1".
                    viewHolder.likeCount = Integer.parseInt(bean.getPraise());

                    if (TextUtils.isEmpty(isZan) || isZan.equals("0")) {
                        //点击红心点亮
                        viewHolder.likeCount++;
                        viewHolder.ivLikesImg.setImageResource(com.DalleRex.dallerex.R.mipmap.icon_like_red);
                        //点击放大动画
                        Animation like_anim = AnimationUtils.loadAnimation(activity, R.anim.find_like_anim);
                        viewHolder.ivLikesImg.startAnimation(like_anim);
                        bean.setIsPraise("1");
                    } else {
                        //再次点击取消点赞
                        viewHolder.likeCount--;
                        viewHolder.ivLikesImg.setImageResource(com.DalleRex.dallerex.R.mipmap.icon_like_white);
                        bean.setIsPraise("0");
                    }
                    // The new count is written back into the bean, so the next click and any
                    // rebind start from it.
                    bean.setPraise(viewHolder.likeCount + "");
                    // A count of 0 shows the like label instead of the number.
                    if (viewHolder.likeCount == 0) {
                        viewHolder.tvLikes.setText("赞");
                    } else {
                        viewHolder.tvLikes.setText(viewHolder.likeCount + "");
                    }
                    // The request is the same for liking and unliking, because only the user and
                    // blog ids are sent.
                    praiseBlog(bean.getId());
                }
            }
        });


        //关注作者后隐藏关注按钮
        viewHolder.ivVideoFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    // The button, toast and bean change before the request is sent, and neither
                    // callback changes them back.
                    viewHolder.ivVideoFollow.setVisibility(View.GONE);
                    Toast.makeText(activity, "关注成功！", Toast.LENGTH_SHORT).show();
                    bean.setIsFollow(1);
                    Map<String, String> mapGet = new HashMap<>();
                    mapGet.put("user_id", MyInfoManager.getInstance().getUserId());
                    mapGet.put("touid", bean.getUser_id());
                    HttpUtils.sendRequest(mapGet, "https://www.app.example/index.php?r=api/version2/blog/Follow", new RequestCallback() {
                        @Override
                        public void Error(Throwable ex) {
                        }

                        @Override
                        public void Success(String result) {
                        }
                    });

                }
            }
        });

        //帖子详情分享
        viewHolder.blogShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(bean);
            }
        });
        // Records which list position this view now shows, since views move between positions
        // through recycling.
        viewHolder.position = position;
        container.addView(itemView);
        return itemView;
    }


    /**
     * 点赞或取消点赞
     */
    private void praiseBlog(String blog_id) {
        //数据处理开始
        Map<String, String> map = new HashMap<>();
        // Carries only the current user's id and the post id, with no like or unlike flag.
        map.put("user_id", MyInfoManager.getInstance().getUserId());
        map.put("blog_id", blog_id);
        HttpUtils.sendRequest(map, "https://www.app.example/index.php?r=api/version2/blog/Praise", new RequestCallback() {
            @Override
            public void Error(Throwable ex) {
            }

            @Override
            public void Success(String result) {
            }
        });

    }

    /**
     * Opens the user home screen, passing the given id under the key "id".
     */
    private void openUserHome(String uer_id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", uer_id);
        ActivityUtils.launchActivity(activity, UserHomeActivity.class, bundle);
    }


    private void showShareDialog(FindIndexBean.BlogDataBean.DynamicBean bean) {
        // With no images the dialog gets an empty image URL; otherwise the first image's path is
        // used.
        String img_url = "";
        if (bean.getImage().size() > 0) {
            img_url = bean.getImage().get(0).getImg_path();
        }
        ShareDialog dialog = new ShareDialog(activity,
                com.DalleRex.dallerex.R.style.ShareDialogTheme, img_url, bean.getId(), bean.getName(), bean.getShare_content().getDesc(), "1");
        dialog.show();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The post is looked up by position, so the list must still hold an item at this index
        // when ViewPager destroys the page.
        FindIndexBean.BlogDataBean.DynamicBean bean = dynamicBeans.get(position);
        // Drops the preload task keyed by the post's getVideo_url value.
        PreloadManager.getInstance(container.getContext()).removePreloadTask(bean.getVideo_url());
        recycledViews.add(itemView); // save the itemView for reuse
    }


    /**
     * Holds the bound child views of one page, plus the position and like count kept for that
     * page.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_video_avatar)
        ImageView ivVideoAvatar;
        @BindView(R.id.tv_likes)
        TextView tvLikes;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_user_content)
        TextView tvUserContent;
        @BindView(R.id.tv_video_date)
        TextView tvVideoDate;
        @BindView(R.id.video_view)
        public CustomVideoView customVideoView;
        /**
         * Not bound by ButterKnife; it is looked up inside customVideoView in the constructor.
         */
        private final ImageView ivVideoThumb;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_extendController)
        TextView tvExtendController;
        @BindView(R.id.container)
        public FrameLayout container;

        @BindView(R.id.video_comment_layout)
        LinearLayout videoCommentLayout;
        @BindView(R.id.blog_share_layout)
        LinearLayout blogShareLayout;
        @BindView(R.id.like_img)
        ImageView ivLikesImg;
        @BindView(R.id.detail_like_layout)
        LinearLayout blogDetailLikeLayout;

        @BindView(R.id.iv_video_follow)
        ImageView ivVideoFollow;

        @BindView(R.id.tv_look_all)
        TextView mTvLookAll;

        public int position;
        /**
         * Overwritten from the bean on every like click, so its starting value of 0 is never
         * shown.
         */
        public int likeCount = 0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Must run after ButterKnife.bind, because customVideoView is null until binding fills
            // it.
            ivVideoThumb = (ImageView) customVideoView.findViewById(R.id.iv_video_thumb);
            // Storing the holder as the view's tag lets instantiateItem recover it when this view
            // is reused.
            view.setTag(this);
        }
    }

}
