/*
 * Shows short-video cards in a RecyclerView, one card per entry of a list handed in by the caller.
 * The adapter keeps that list by reference, so addVideos and replaceVideos change the caller's
 * list and then send matching remove or insert notifications. Each holder looks up its five views
 * once. bind then fills them from the item at the position and sizes the card from the screen
 * width and the video's image size. It also wires the avatar to a user home page and the whole
 * card to a vertical video page, each given an id under the key "id".
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Find.Activity.FindVerticalVideoActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.ShortVideoHolder> {
    /**
     * Used both to inflate item layouts and as the context for launching the two target
     * activities.
     */
    Activity activity;
    /**
     * The caller's own list, not a copy; every read in bind and getItemCount goes through it.
     */
    List<LiveIndexBean.ShortVideo> videos;

    public class ShortVideoHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView avatarView;
        TextView nameView;
        ImageView coverView;
        TextView contentView;

        public ShortVideoHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.tao_douyin_video_img_layout);
            avatarView = (ImageView) view.findViewById(R.id.tao_douyin_media_logo);
            nameView = (TextView) view.findViewById(R.id.tao_douyin_name);
            coverView = (ImageView) view.findViewById(R.id.tao_douyin_video_img);
            contentView = (TextView) view.findViewById(R.id.tao_douyin_text);
        }

        public void bind(int i) {
            // The listeners below capture this final reference, so a later click uses the item
            // that was bound here.
            final LiveIndexBean.ShortVideo shortVideo = ShortVideoAdapter.this.videos.get(i);
            BitmapUtils.INSTANCE.showCirImage(this.avatarView, shortVideo.getHead_img_url());
            this.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", shortVideo.getUser_id());
                    ActivityUtils.launchActivity(ShortVideoAdapter.this.activity, UserHomeActivity.class, bundle);
                }
            });
            this.nameView.setText(shortVideo.getName());
            // The existing layout params object is edited in place; width is set first because
            // every height branch below is derived from it.
            ViewGroup.LayoutParams layoutParams = this.cardView.getLayoutParams();
            // Half the screen minus DensityUtil.dp2px(30.0f), then 80 px less; with a width of 1080 and an
            // offset of 90 that is 495 - 80 = 415.
            int cardWidth = ((MyApplication.screenWidth - DensityUtil.dp2px(30.0f)) / 2) - 80;
            layoutParams.width = cardWidth;
            // Missing video info or an image width of 0 falls back to 126% of the width, e.g. 415
            // * 126 / 100 = 522, and the zero check also keeps the later division from dividing by
            // zero.
            if (shortVideo == null || shortVideo.getVideo_info() == null || shortVideo.getVideo_info().getImg_width() == 0) {
                layoutParams.height = (cardWidth * 126) / 100;
            } else {
                int img_width = shortVideo.getVideo_info().getImg_width();
                int img_height = shortVideo.getVideo_info().getImg_height();
                // Landscape images get the default height; a square image goes to the else branch
                // with ratio 1.0, which misses the window and also gets the default.
                if (img_width > img_height) {
                    layoutParams.height = (cardWidth * 126) / 100;
                } else {
                    // Near-square portrait videos keep their own aspect ratio
                    double ratio = (double) img_width / img_height;
                    if (ratio > 0.8 && ratio < 1.0) {
                        // With cardWidth 415 and a 900x1000 image the ratio is 0.9, so height is
                        // 415 * 1000 / 900 = 461; multiplying first means only the final result is
                        // truncated.
                        layoutParams.height = cardWidth * img_height / img_width;
                    } else {
                        layoutParams.height = (cardWidth * 126) / 100;
                    }
                }
            }
            // The cover is loaded only when there is a non-empty source path; otherwise no image
            // call is made during this bind.
            if (shortVideo.getVideo_info() != null && !TextUtils.isEmpty(shortVideo.getVideo_info().getSource_path())) {
                String source_path = shortVideo.getVideo_info().getSource_path();
                BitmapUtils.INSTANCE.showRoundImage(this.coverView, source_path);
            }
            if (shortVideo.getContent() == null || shortVideo.getContent().trim().equals("")) {
                this.contentView.setVisibility(View.GONE);
            } else {
                this.contentView.setVisibility(View.VISIBLE);
                // The first pattern collapses a line break repeated with whitespace between into
                // one, and the second drops one leading break, e.g. "\n\nhi" becomes "\nhi" and
                // then "hi".
                this.contentView.setText(ShortVideoAdapter.this.videos.get(i).getContent().replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1").replaceAll("^((\r\n)|\n)", ""));
            }
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", shortVideo.getId());
                    ActivityUtils.launchActivity(ShortVideoAdapter.this.activity, FindVerticalVideoActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Stores the list without copying it, so later add and replace calls mutate the caller's list.
     */
    public ShortVideoAdapter(Activity activity2, List<LiveIndexBean.ShortVideo> list) {
        this.activity = activity2;
        this.videos = list;
        new Handler();
    }

    public void addVideos(List<LiveIndexBean.ShortVideo> list) {
        // Old size is the first new position: with 10 items and 5 added, the insert is reported as
        // range (10, 5).
        int start = this.videos.size();
        this.videos.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(ShortVideoHolder shortVideoHolder, int i) {
        shortVideoHolder.bind(i);
    }

    @Override
    public ShortVideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only so the item's layout params are resolved; RecyclerView
        // attaches the view itself.
        return new ShortVideoHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_dallerex_shortvideo, viewGroup, false));
    }

    /**
     * Empties the shared list, reporting the removal, before appending the new items.
     */
    public void replaceVideos(List<LiveIndexBean.ShortVideo> list) {
        int removed = this.videos.size();
        this.videos.clear();
        // Removal is reported before the additions so positions stay consistent; if the same list
        // object is passed in, clear empties it and nothing is added back.
        notifyItemRangeRemoved(0, removed);
        addVideos(list);
    }
}
