/*
 * Shows a list of content entries as item_quanyi rows, each with a round icon, title, description,
 * divider and action button. RecyclerView inflates rows through onCreateViewHolder and fills them
 * through onBindViewHolder, which hands the position to ViewHolder.bindData. bindData reads the
 * shared contents list and the buyStatus and memberLevel strings fixed at construction. The first
 * row's button opens ChengxianClassroomActivity, and each later row's button launches a mini
 * program with that entry's page and appid.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.ChengxianClassroomActivity;
import com.DalleRex.dallerex.ui.member.bean.MemberIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.MiniProgramLauncher;

import java.util.List;

public class MemberMoreAdapter extends RecyclerView.Adapter<MemberMoreAdapter.ViewHolder> {

    private Context context;
    private List<MemberIndexBean.DataBean.ChengxianContent> contents;
    private String buyStatus;
    private String memberLevel;

    public MemberMoreAdapter(Context context, List<MemberIndexBean.DataBean.ChengxianContent> contents, String buyStatus, String memberLevel) {
        this.context = context;
        this.contents = contents;
        this.buyStatus = buyStatus;
        this.memberLevel = memberLevel;
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so that list must not be null, and later changes
        // to it show only after a notify call.
        return contents.size();
    }

    /**
     * 返回渲染的布局
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout's size params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_quanyi, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 为ViewHolder中的控件赋值
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quanyi_img)
        ImageView quanyiImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.item_line)
        View itemLine;
        @BindView(R.id.tv_goto)
        TextView tvGoto;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            // Each lookup uses contents.get(position), so position must lie inside the list as it
            // stands at bind time.
            BitmapUtils.INSTANCE.showCirImage(quanyiImg, contents.get(position).getIcon());
            tvTitle.setText(contents.get(position).getTitle());
            tvContent.setText(contents.get(position).getDesc());

            if (contents.size() == 1) {
                itemLine.setVisibility(View.GONE);
            }

            // Only the last row hides the divider: with three entries, rows 0 and 1 show it and
            // row 2 hides it. The else branch resets rows that are reused after being last.
            if ((contents.size() - 1) == position) {
                itemLine.setVisibility(View.GONE);
            } else {
                itemLine.setVisibility(View.VISIBLE);
            }

            // Visibility is set only for these three level and status pairs; any other pair keeps
            // whatever the layout or an earlier bind left on the reused row.
            if ("0".equals(memberLevel)) {
                tvGoto.setVisibility(View.GONE);
            } else if ("1".equals(memberLevel) && "0".equals(buyStatus)) {
                tvGoto.setVisibility(View.VISIBLE);
            } else if ("2".equals(memberLevel) && "1".equals(buyStatus)) {
                tvGoto.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                tvGoto.setText("去观看");
                tvGoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(context, ChengxianClassroomActivity.class);
                    }
                });
            } else {
                tvGoto.setText("去使用");
                tvGoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is read again at tap time, using the position captured when
                        // the row was bound.
                        MiniProgramLauncher launcher = new MiniProgramLauncher();
                        launcher.launch(context, contents.get(position).getPage(), contents.get(position).getAppid());
                    }
                });
            }
        }
    }
}
