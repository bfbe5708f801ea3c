/*
 * Fills a feed of half-screen-width cards for video and image posts. Each card shows a cover sized
 * from the post's media dimensions, the text, the author's avatar and name, a view count and a
 * like count. The adapter grows or replaces the list it was given in place, and bindItem copies
 * one DynamicBean into the holder's views and attaches the click handlers. Tapping a card opens
 * the vertical video screen with the bean, and tapping the avatar opens the author's home. Tapping
 * the like area flips the bean's like state locally, rebinds the row and posts the change to the
 * server.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindVerticalVideoActivity;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindVideoAdapter extends RecyclerView.Adapter<FindVideoAdapter.FindVideoViewHolder> {

    /**
     * Used to inflate rows, read colors and launch screens.
     */
    Activity activity;
    /**
     * Held by reference: appendItems and replaceItems add to and clear the caller's own list.
     */
    List<FindIndexBean.BlogDataBean.DynamicBean> items;
    /**
     * Set only by replaceItems, so that the next appendItems call sends a full data-change notice
     * instead of a range insert; appendItems then resets it.
     */
    private boolean fullRefresh = false;

    public FindVideoAdapter(Activity activity, List<FindIndexBean.BlogDataBean.DynamicBean> list) {
        this.activity = activity;
        this.items = list;
    }

    public void appendItems(List<FindIndexBean.BlogDataBean.DynamicBean> list){
        // The size before adding is the first new adapter position; for example, 10 existing rows
        // plus 5 new ones notify an insert at 10 with count 5.
        int start = items.size();
        items.addAll(list);
        // After replaceItems the old rows were removed without any removal notice, so a range
        // insert would not match the list; a full change notice rebuilds every row instead.
        if (fullRefresh) {
            notifyDataSetChanged();
            fullRefresh = false;
        } else {
            notifyItemRangeInserted(start, list.size());
        }
    }


    @Override
    public void onBindViewHolder(FindVideoViewHolder holder, int position) {
        holder.bindItem(items.get(position),position);
    }

    @Override
    public FindVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindVideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_find_video, parent, false));
    }

    /**
     * 全量刷新
     */
    public void replaceItems(List<FindIndexBean.BlogDataBean.DynamicBean> list) {
        // The flag must be set before appendItems, which reads it and then clears it.
        items.clear();
        fullRefresh = true;
        appendItems(list);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    class FindVideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_cover_img)
        ImageView findCoverImg;
        @BindView(R.id.tv_player_num)
        TextView tvPlayerNum;
        @BindView(R.id.find_video_user_avatar)
        ImageView findVideoUserAvatar;
        @BindView(R.id.tv_find_video_user_name)
        TextView tvFindVideoUserName;
        @BindView(R.id.find_video_content)
        TextView findVideoContent;
        @BindView(R.id.find_video_liks_img)
        ImageView findVideoLiksImg;
        @BindView(R.id.rela_cover_layout)
        CardView relaCoverLayout;
        @BindView(R.id.tv_find_video_likes)
        TextView tvFindVideoLikes;
        @BindView(R.id.video_like_layout)
        LinearLayout videoLikeLayout;
        /**
         * The text color the layout gives the like count, captured before any bind can turn it
         * gray, so that a recycled holder can restore the liked color.
         */
        private final ColorStateList likedLikesColor;

        public FindVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            likedLikesColor = tvFindVideoLikes.getTextColors();
        }

        private void toggleLike(FindIndexBean.BlogDataBean.DynamicBean bean, int position) {

            // The stored count must parse as an integer. The bean keeps it as a string and is
            // updated below so the rebind shows the new value.
            int likeNum = Integer.parseInt(bean.getPraise());
            LogUtils.e("赞=" + likeNum);
            // An empty or "0" flag means not yet liked. For example, praise "3" with flag "0"
            // becomes flag "1" and praise "4", shown as 4. The liked branch leaves the text color
            // to the rebind, which applies likedLikesColor.
            if (TextUtils.isEmpty(bean.getIsPraise()) || bean.getIsPraise().equals("0")) {
                findVideoLiksImg.setImageResource(R.mipmap.find_like);
                bean.setIsPraise("1");
                likeNum++;
                bean.setPraise(likeNum + "");
                tvFindVideoLikes.setText(likeNum + "");

            } else {
                findVideoLiksImg.setImageResource(R.mipmap.find_unlike);
                bean.setIsPraise("0");
                tvFindVideoLikes.setTextColor(activity.getResources().getColor(R.color.text_gray));
                likeNum--;
                bean.setPraise(likeNum + "");
                // Unliking down to zero shows the placeholder word instead of 0, as bindItem does
                // for a count of "0".
                if (likeNum == 0) {
                    tvFindVideoLikes.setText("赞");
                } else {
                    tvFindVideoLikes.setText(likeNum + "");
                }
            }
            // Rebinding from the updated bean makes bindItem reapply the icon, count and color
            // together. The position used is the one captured when the row was bound.
            FindVideoAdapter.this.notifyItemChanged(position);

            // 操作社区
            Map<String, String> map = new HashMap<>();
            map.put("user_id", MyInfoManager.getInstance().getAppUserId());
            map.put("blog_id", bean.getId());
            // Sends the user and blog ids to the like endpoint. Both callbacks are empty, so the
            // local state stays changed whatever the server answers.
            HttpUtils.postSigned(map, "https://app.example/index.php?r=api/version2/blog/Praise", new StringResultCallback() {
                @Override
                public void Success(String jsonresult) {

                }

                @Override
                public void Error(Throwable t) {

                }
            });
        }

        public void bindItem(FindIndexBean.BlogDataBean.DynamicBean bean, int position) {

            // Posts with video_info size the cover from the video's dimensions; all others use
            // their first image, so those posts need at least one image.
            if (bean.getVideo_info() != null) {
                ViewGroup.LayoutParams layoutParams = findCoverImg.getLayoutParams();
                // The card width is half of the screen width minus 50; for example, a screenWidth
                // of 1080 gives (1080 - 50) / 2 = 515.
                int width = (MyApplication.screenWidth - 50) / 2;
                layoutParams.width = width;
                int video_width = 0, video_height = 0;
                if (!TextUtils.isEmpty(bean.getVideo_info().getImg_width()) && !TextUtils.isEmpty(bean.getVideo_info().getImg_height())) {
                    video_width = Integer.parseInt(bean.getVideo_info().getImg_width());
                    video_height = Integer.parseInt(bean.getVideo_info().getImg_height());
                }

                if (video_width != 0 && video_height != 0) {
                    // Landscape covers become square, while portrait or square ones keep their
                    // aspect ratio at the fixed width. For example, 720 by 1280 at width 515 gives
                    // 1280 * 515 / 720 = 915 after integer division.
                    if (video_width > video_height) {
                        //横板
                        layoutParams.height = width;

                    } else {
                        //其他等比例换算
                        layoutParams.height = video_height * width / video_width;
                    }
                    // Tall covers are capped at twice the width; for example, 500 by 1500 at width
                    // 515 would give 1545 but becomes 1030.
                    if (layoutParams.height > 2 * width) {
                        layoutParams.height = 2 * width;
                    }

                } else {
                    // Missing or zero dimensions fall back to a square cover.
                    layoutParams.height = layoutParams.width;
                }

                findCoverImg.setLayoutParams(layoutParams);
                // The same params object is applied to the card, so the card takes the cover's
                // size; the image branch below resizes only the image.
                relaCoverLayout.setLayoutParams(layoutParams);
                BitmapUtils.INSTANCE.showRoundImage(findCoverImg, bean.getVideo_info().getSource_path());

            } else {
                ViewGroup.LayoutParams layoutParams = findCoverImg.getLayoutParams();
                // Image posts subtract 55 instead of 50, so their cover is slightly narrower; for
                // example, a screenWidth of 1080 gives 512.
                int width = (MyApplication.screenWidth - 55) / 2;
                layoutParams.width = width;

                int video_width = 0, video_height = 0;
                if (!TextUtils.isEmpty(bean.getImage().get(0).getImg_width()) && !TextUtils.isEmpty(bean.getImage().get(0).getImg_height())) {
                    video_width = Integer.parseInt(bean.getImage().get(0).getImg_width());
                    video_height = Integer.parseInt(bean.getImage().get(0).getImg_height());
                }
                if (video_width != 0 && video_height != 0) {
                    if (video_width > video_height) {
                        //横板
                        layoutParams.height = width;

                    } else {
                        //其他等比例换算
                        layoutParams.height = video_height * width / video_width;
                    }
                    if (layoutParams.height > 2 * width) {
                        layoutParams.height = 2 * width;
                    }

                } else {
                    layoutParams.height = layoutParams.width;
                }

                findCoverImg.setLayoutParams(layoutParams);
                BitmapUtils.INSTANCE.showRoundImage(findCoverImg, bean.getImage().get(0).getImg_path());

            }

            findVideoContent.setText(bean.getContent());
            BitmapUtils.INSTANCE.showCirImage(findVideoUserAvatar, bean.getHead_img_url());

            findVideoUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserHome(bean.getUser_id());
                }
            });

            tvPlayerNum.setText(bean.getVisit());
            tvFindVideoUserName.setText(bean.getName());
            // A count of "0" shows the placeholder word instead of a number.
            if (bean.getPraise().equals("0")) {
                tvFindVideoLikes.setText("赞");

            } else {
                tvFindVideoLikes.setText(bean.getPraise());

            }

            // Both branches set the color because holders are recycled; otherwise a gray left over
            // from an unliked row would carry into a liked one.
            if (TextUtils.isEmpty(bean.getIsPraise()) || bean.getIsPraise().equals("0")) {
                findVideoLiksImg.setImageResource(R.mipmap.find_unlike);
                tvFindVideoLikes.setTextColor(activity.getResources().getColor(R.color.text_gray));
            } else {
                findVideoLiksImg.setImageResource(R.mipmap.find_like);
                tvFindVideoLikes.setTextColor(likedLikesColor);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole bean is passed under the "info" key, so it must stay Serializable.
                    bundle.putSerializable("info", bean);
                    ActivityUtils.launchActivity(activity, FindVerticalVideoActivity.class, bundle);
                }
            });

            videoLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time and reused when the like area is
                    // tapped.
                    toggleLike(bean, position);
                }
            });

        }

        private void openUserHome(String user_id) {
            Bundle bundle = new Bundle();
            // The author's id is passed under the "id" key for the user home screen.
            bundle.putString("id", user_id);
            ActivityUtils.launchActivity(activity, UserHomeActivity.class, bundle);
        }
    }
}
