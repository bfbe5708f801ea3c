/*
 * Lists a post's images as rounded thumbnails and opens ImageViewActivity when one is tapped. The
 * constructor walks the image beans once, gathering source paths and ids in row order and starting
 * a download of each small image. On a tap, each row passes both lists, its own position as
 * clickedIndex, and the type "find" in the launch bundle.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class FindImgAdapter extends RecyclerView.Adapter<FindImgAdapter.FindImgHolder> {

    private Activity activity;
    List<FindIndexBean.BlogDataBean.DynamicBean.ImageBean> imageBeans;
    /**
     * Filled only in the constructor, in the same order as imageBeans, so index i here and in ids
     * belongs to row i.
     */
    ArrayList<String> sourcePaths = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();

    public FindImgAdapter(List<FindIndexBean.BlogDataBean.DynamicBean.ImageBean> imageBeans, Activity activity) {
        this.imageBeans = imageBeans;
        this.activity = activity;

        for (FindIndexBean.BlogDataBean.DynamicBean.ImageBean bean : imageBeans){
            sourcePaths.add(bean.getSource_path());
            ids.add(bean.getId());
            // Starts one download per image each time an adapter is built, named by the image id
            // and grouped under "find".
            MediaUtils.downloadImage(bean.getSmall_img_path(), bean.getId(), "find");
        }
    }

    @Override
    public void onBindViewHolder(FindImgHolder holder, int i) {
        holder.bind(i);
    }

    @Override
    public FindImgHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_find_img, viewGroup, false);
        return new FindImgHolder(v);
    }

    @Override
    public int getItemCount() {
        return imageBeans.size();
    }

    class FindImgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_img)
        ImageView findImg;

        FindImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            final FindIndexBean.BlogDataBean.DynamicBean.ImageBean imageBean = imageBeans.get(position);
            // The row shows img_path, while the viewer receives the source_path list gathered in
            // the constructor.
            BitmapUtils.INSTANCE.showRoundImage(findImg, imageBean.getImg_path());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images", sourcePaths);
                    bundle.putStringArrayList("ids", ids);
                    // The row's position; it indexes sourcePaths and ids because both follow the
                    // order of imageBeans.
                    bundle.putInt("clickedIndex", position);
                    bundle.putString("type", "find");
                    ActivityUtils.launchActivity(activity, ImageViewActivity.class, bundle);
                }
            });
        }
    }
}
