/*
 * Lists a user's groups as rows with a 120 dp square QR image and the group name. Clicking a row
 * acts on the entry's type. Type "1" opens the target URL in HrefActivity under "href". Type "2"
 * launches a WeChat mini program with the target and appid. Any other type, including null, does
 * nothing. The items list must be non-null.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.UserHomeGroupBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MiniProgramLauncher;

import java.util.List;

public class UserHomeGroupAdapter extends RecyclerView.Adapter<UserHomeGroupAdapter.UserWktHolder>{

    Context context;
    List<UserHomeGroupBean.ListBean> items;
    public UserHomeGroupAdapter(Context context, List<UserHomeGroupBean.ListBean> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public UserWktHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's layout_* attributes are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.adapter_user_home_group, null);
        return new UserWktHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserWktHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class UserWktHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_group_img)
        ImageView mUserWktImg;
        @BindView(R.id.user_group_title)
        TextView mUserWktTitle;
        UserWktHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(UserHomeGroupBean.ListBean item) {
            ViewGroup.LayoutParams params = mUserWktImg.getLayoutParams();
            params.width = ActivityUtils.dip2px(context,120);
            // Both sides use the same 120 dp value, giving a square that FIT_XY fills by
            // stretching the QR image.
            params.height = ActivityUtils.dip2px(context,120);
            mUserWktImg.setLayoutParams(params);
            mUserWktImg.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each bind logs the QR image URL at error level.
            LogUtils.logError(item.getQrcode());
            BitmapUtils.INSTANCE.showRoundImage(mUserWktImg,item.getQrcode());
            mUserWktTitle.setText(item.getName());
            // The name can be no wider than the square image, measured in pixels.
            mUserWktTitle.setMaxWidth(params.width);
            //点击跳转
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comparing from the literal side keeps a null type from throwing; it simply
                    // matches neither branch.
                    if("1".equals(item.getType())){//H5
                        Bundle bundle = new Bundle();
                        bundle.putString("href",item.getTarget());
                        ActivityUtils.launchActivity(context,HrefActivity.class,bundle);
                    }else if("2".equals(item.getType())){//微信小程序
                        // A new launcher is created on every click and receives the context,
                        // target path and appid.
                        MiniProgramLauncher miniProgramLauncher = new MiniProgramLauncher();
                        miniProgramLauncher.launch(context, item.getTarget(),item.getAppid());
                    }

                }
            });
        }
    }
}
