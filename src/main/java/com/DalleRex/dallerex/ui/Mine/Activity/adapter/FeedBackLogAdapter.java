/*
 * Shows feedback entries in a list, each with its text, a grid of attached images, a status and a
 * time. The adapter keeps the caller's list and changes it in place: append adds entries, replace
 * clears and then appends, and both redraw every row with notifyDataSetChanged. Each row holder
 * binds its views through ButterKnife. On every bind it builds a fresh image list and image
 * adapter for its nested grid. The Handler passed at construction goes to the content view's span
 * setup.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Find.adapter.FindImgAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Mine.bean.FeedBackBean;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.utils.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackLogAdapter extends RecyclerView.Adapter<FeedBackLogAdapter.FeedBackLogHolder>{
    /**
     * The list passed in is assigned directly, not copied, so appending and replacing also change
     * the caller's list.
     */
    List<FeedBackBean.DataBean> feedBacks;
    Activity activity;
    public Handler handler;
    public FeedBackLogAdapter(List<FeedBackBean.DataBean> feedBacks, Activity activity, Handler handler) {
        this.feedBacks = feedBacks;
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Adds after the existing entries and redraws all rows, not only the new ones.
     */
    public void appendFeedBacks(List<FeedBackBean.DataBean> feedBacks) {
        this.feedBacks.addAll(feedBacks);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(FeedBackLogHolder holder, int position) {
        holder.bindData(feedBacks.get(position), position);
    }

    @Override
    public FeedBackLogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity)
                .inflate(R.layout.item_feedbacklog_layout, parent, false);
        return new FeedBackLogHolder(inflate);
    }

    /**
     * Clears and then appends, so an empty list leaves zero rows.
     */
    public void replaceFeedBacks(List<FeedBackBean.DataBean> jobs) {
        feedBacks.clear();
        appendFeedBacks(jobs);
    }

    @Override
    public int getItemCount() {
        return feedBacks.size();
    }

    class FeedBackLogHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback_log_content)
        GifTextView mLogContent;
        @BindView(R.id.feedback_log_img)
        RecyclerView mLogImg;
        @BindView(R.id.feedback_log_state)
        TextView mLogState;
        @BindView(R.id.feedback_log_time)
        TextView mLogTime;

        GridLayoutManager imageLayoutManager;
        FindImgAdapter imageAdapter;

        FeedBackLogHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(FeedBackBean.DataBean dataBean, int position) {

            String content = dataBean.getContent();
            mLogContent.setText(content);
            mLogContent.setSpanText(handler, content, true);
            EmojiUtils.getInstance().attachTo(activity, mLogContent);
            // A new layout manager is made on every bind because holders are reused across rows,
            // so nothing from the previously shown entry carries over into the grid.
            imageLayoutManager = new GridLayoutManager(activity, 3);
            List<FindIndexBean.BlogDataBean.DynamicBean.ImageBean> list = new ArrayList<>();
            // Each feedback image is copied into the image type FindImgAdapter takes. Its id and
            // dimensions are copied over, and its path fills the path, source path, small image
            // path and image path fields alike.
            for (FeedBackBean.DataBean.ImagesBean imagesBean:dataBean.getImages()){
                FindIndexBean.BlogDataBean.DynamicBean.ImageBean imageBean = new FindIndexBean.BlogDataBean.DynamicBean.ImageBean();
                imageBean.setId(imagesBean.getId());
                imageBean.setPath(imagesBean.getPath());
                imageBean.setImg_width(imagesBean.getImg_width());
                imageBean.setImg_height(imagesBean.getImg_height());
                imageBean.setSource_path(imagesBean.getPath());
                imageBean.setSmall_img_path(imagesBean.getPath());
                imageBean.setImg_path(imagesBean.getPath());
                list.add(imageBean);
            }
            // With no images the grid is set to GONE so it takes no space. Otherwise it is made
            // VISIBLE again, which matters when a reused holder last showed an entry without
            // images.
            if (list.size() > 0){
                mLogImg.setVisibility(View.VISIBLE);
                imageAdapter = new FindImgAdapter(list, activity);
                mLogImg.setLayoutManager(imageLayoutManager);
                mLogImg.setAdapter(imageAdapter);
            }else {
                mLogImg.setVisibility(View.GONE);
            }
            // Every status gets the same color, set on each bind.
            mLogState.setTextColor(activity.getResources().getColor(R.color.main_statusbar_color));
            mLogState.setText(dataBean.getStutas());
            mLogTime.setText(dataBean.getAdd_time());
        }
    }
}
