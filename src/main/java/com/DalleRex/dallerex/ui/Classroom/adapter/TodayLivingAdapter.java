/*
 * Shows live sessions as RecyclerView rows from the list given to the constructor. Each row gets a
 * 16:9 cover sized from the screen width, a title, a booking count and a flag label. The
 * adapter-wide status picks the label text. ViewHolder.bindData fills one row and reads the outer
 * fields activity, livings, status and listener. A click reports the row position to the listener
 * set through setOnItemClickListener, if there is one.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtil;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class TodayLivingAdapter extends RecyclerView.Adapter<TodayLivingAdapter.ViewHolder> {

    public OnLivingClickListener listener;
    List<LiveIndexBean.NewLiving> livings;
    /**
     * The constructor replaces this default, possibly with null. A null status matches neither
     * branch in bindData, because "today".equals(null) is false.
     */
    private String status = "0";

    public TodayLivingAdapter(Activity activity, List<LiveIndexBean.NewLiving> livings,String status) {
        this.activity = activity;
        this.livings = livings;
        this.status = status;
    }

    Activity activity;

    @Override
    public void onBindViewHolder(@NonNull TodayLivingAdapter.ViewHolder viewHolder, int i) {
        viewHolder.bindData(i);
    }

    @NonNull
    @Override
    public TodayLivingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_home_today_bean, viewGroup, false);
        return new ViewHolder(view);

    }

    public void setOnItemClickListener(OnLivingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so bindData is never asked to index into it.
        return livings == null ? 0 : livings.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.today_one_img)
        ImageView todayOneImg;
        @BindView(R.id.today_one_title)
        TextView todayOneTitle;
        @BindView(R.id.today_one_product)
        TextView todayOneProduct;
        @BindView(R.id.livingFlag)
        TextView livingFlag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            ViewGroup.LayoutParams params = todayOneImg.getLayoutParams();
            // The cover width is a third of the screen width plus 20 dp, and the height follows at
            // 16:9 using integer division. For example, with screenWidth 1080 and 20 dp giving 60
            // px, the width is 360 + 60 = 420 and the height is 420 * 9 / 16 = 236.
            params.width = MyApplication.screenWidth / 3 + DensityUtil.dip2px(activity, 20.0F);
            params.height = params.width * 9 / 16;
            todayOneImg.setLayoutParams(params);

            BitmapUtils.INSTANCE.showRoundImage(todayOneImg, livings.get(position).getImg_url());
            todayOneTitle.setText(livings.get(position).getTitle());
            todayOneProduct.setText(livings.get(position).getTotal_users() + "人预约");
            // The listener field is read when the click happens, so a listener set after binding
            // still receives clicks. The position sent is the one this row was bound with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            // "today" sets the label to 预约 and "now" sets it to 观看. For any other status this
            // method does not set the label text.
            if("today".equals(status)){
                livingFlag.setText("预约");
            }else if("now".equals(status)){
                livingFlag.setText("观看");
            }
        }
    }

    public interface OnLivingClickListener {
        void onItemClick(int position);
    }

}
