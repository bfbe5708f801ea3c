/*
 * Supplies rows for an adapter-backed list of live sessions. The constructor keeps the activity
 * and the caller's list by reference, and getCount and getItem read that list directly. getView
 * builds every row from scratch, sizes the cover image from the screen width and fills in its
 * texts from the item at that position. Because the list is not copied, changes the caller makes
 * to it appear on the next layout pass, but nothing here calls notifyDataSetChanged.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class LiveListAdapter extends BaseAdapter {
    Activity activity;
    List<LiveIndexBean.NewLiving> lives;

    public LiveListAdapter(Activity activity, List<LiveIndexBean.NewLiving> lives) {
        this.activity = activity;
        this.lives = lives;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor fails here on the first layout.
        return lives.size();
    }

    @Override
    public Object getItem(int i) {
        return lives.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view argument is overwritten, so a new row is inflated on every call; the
        // parent is passed only for layout params, with attachToRoot false.
        view = LayoutInflater.from(activity).inflate(R.layout.item_fragment_liveteacher_linear, parent, false);

        ImageView iv_live_title=(ImageView) view.findViewById(R.id.iv_live_title);
        TextView tv_live_teacher=(TextView) view.findViewById(R.id.tv_live_teacher);
        TextView tv_live_title =(TextView) view.findViewById(R.id.tv_live_title);
        TextView tv_live_eyes=(TextView)view.findViewById(R.id.tv_live_eyes);
        RelativeLayout rl_video =(RelativeLayout) view.findViewById(R.id.rl_video);
        LiveIndexBean.NewLiving living = lives.get(position);

        // The video container is always hidden in this list.
        rl_video.setVisibility(View.GONE);
        tv_live_eyes.setText("   "+living.getTotal_users()+"人观看");

        // Half of the screen width after a 30 margin converted by ActivityUtils.dip2px; e.g. a
        // 1080px screen with dip2px returning 90 gives (1080-90)/2 = 495.
        int items = (activity.getWindowManager().getDefaultDisplay().getWidth()- ActivityUtils.dip2px(activity,30.0F))/2;
        ViewGroup.LayoutParams params = iv_live_title.getLayoutParams();
        // Keeps a 210:130 width-to-height ratio with integer division: 495*130/210 = 306.
        params.height = items * 130 / 210;
        iv_live_title.setLayoutParams(params);
        BitmapUtils.INSTANCE.setRoundedImage(living.getImg_url(), 10, 3, 0, iv_live_title);
        tv_live_teacher.setText(living.getName());
        tv_live_title.setText(living.getTitle());
        return view;
    }
}
