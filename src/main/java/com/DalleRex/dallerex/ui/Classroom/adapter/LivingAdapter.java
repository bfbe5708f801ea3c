/*
 * Fills a list or grid with live-class cards taken from the list passed to the constructor; the
 * adapter keeps that list as it is and reads it on every call, so changes to it show after the
 * next redraw. Each getView inflates a new card and ignores convertView. It hides the
 * time-and-money row, shows the viewer count, name and title, and sizes the cover for two columns
 * before BitmapUtils loads the rounded image.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class LivingAdapter extends BaseAdapter {

    Activity mContext;
    List<LiveIndexBean.NewLiving> mList;

    public LivingAdapter(Activity context, List<LiveIndexBean.NewLiving> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_class_living_item, parent, false);

        ImageView mNewClassCover = (ImageView) view.findViewById(R.id.new_class_cover);
        TextView mNewClassTitle = (TextView) view.findViewById(R.id.new_class_title);
        TextView mNewClassName = (TextView) view.findViewById(R.id.new_class_name);
        TextView mNewClassViews = (TextView) view.findViewById(R.id.new_class_views);
        RelativeLayout mNewClassTimeAndMoney = (RelativeLayout) view.findViewById(R.id.new_class_time_and_money);

        LiveIndexBean.NewLiving item = mList.get(position);

        mNewClassTimeAndMoney.setVisibility(View.GONE);
        // The count is padded with three leading spaces and followed by the suffix "people
        // watching".
        mNewClassViews.setText("   " + item.getTotal_users() + "人观看");

        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        int width = display.getWidth();
        // Each card takes half the screen after 30 dp of margins; at 1080 px and 3x density this
        // is (1080 - 90) / 2 = 495 px.
        width = (width - ActivityUtils.dip2px(mContext, 30)) / 2;
        ViewGroup.LayoutParams layoutParams = mNewClassCover.getLayoutParams();
        // The cover keeps a 210:130 shape, so a 495 px column gets 495 * 130 / 210 = 306 px of
        // height, with integer division dropping the fraction.
        layoutParams.height = width * 130 / 210;
        mNewClassCover.setLayoutParams(layoutParams);

        BitmapUtils.INSTANCE.setRoundedImage(item.getImg_url(),10,3,0,mNewClassCover);

        mNewClassName.setText(item.getName());
        mNewClassTitle.setText(item.getTitle());

        return view;
    }
}
