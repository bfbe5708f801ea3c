/*
 * Shows one membership tier's entries as item_quanyi rows with a round icon, title, content text,
 * divider and action button. RecyclerView inflates rows through onCreateViewHolder and fills them
 * through onBindViewHolder, which delegates to ViewHolder.bindData. bindData chooses the button's
 * visibility, label and click target from memberLevel and buyStatus, both fixed at construction,
 * and from whether the row is the first. Unlike MemberMoreAdapter, labels and listeners are set
 * only inside the two branches that show the button.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.app.Activity;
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
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMoneyCenterActivity;
import com.DalleRex.dallerex.ui.member.bean.MemberIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberQuanyiAdapter extends RecyclerView.Adapter<MemberQuanyiAdapter.ViewHolder> {

    private Context context;
    private List<MemberIndexBean.DataBean.SvipBean.SvipContentBean> contents;
    private String buyStatus;
    private String memberLevel;

    public MemberQuanyiAdapter(Context context, List<MemberIndexBean.DataBean.SvipBean.SvipContentBean> contents, String buyStatus, String memberLevel) {
        this.context = context;
        this.contents = contents;
        this.buyStatus = buyStatus;
        this.memberLevel = memberLevel;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor, so it must not be null.
        return contents.size();
    }

    /**
     * 返回渲染的布局
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
            // Every field is read from contents.get(position), so position must be valid for the
            // list at bind time.
            BitmapUtils.INSTANCE.showCirImage(quanyiImg, contents.get(position).getIcon());
            tvTitle.setText(contents.get(position).getTitle());
            tvContent.setText(contents.get(position).getContent());

            if (contents.size() == 1) {
                itemLine.setVisibility(View.GONE);
            }

            // The divider is hidden only under the last row; with two entries, row 0 shows it and
            // row 1 hides it. VISIBLE is set again for reused rows that were last before.
            if ((contents.size() - 1) == position) {
                itemLine.setVisibility(View.GONE);
            } else {
                itemLine.setVisibility(View.VISIBLE);
            }

            // Level "0" hides the button, level "1" with status "0" and level "2" with status "1"
            // show it, and any other pair leaves the visibility, label and listener a reused row
            // already had.
            if ("0".equals(memberLevel)) {
                tvGoto.setVisibility(View.GONE);
            } else if ("1".equals(memberLevel) && "0".equals(buyStatus)) {
                tvGoto.setVisibility(View.VISIBLE);
                // Row 0 gets its own label and action, and every later row shares the other label.
                if (position == 0) {
                    tvGoto.setText("去观看");
                    tvGoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((Activity) context).finish();
                            // The context must be an Activity, or the cast above throws
                            // ClassCastException. The screen finishes first, and then the
                            // "open_CLASS" string is posted to EventBus subscribers.
                            EventBus.getDefault().post("open_CLASS");
                        }
                    });
                } else {
                    tvGoto.setText("去查看");
                    tvGoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In both branches that show the button, each row after the first
                            // opens MineMoneyCenterActivity.
                            ActivityUtils.launchActivity(context, MineMoneyCenterActivity.class);
                        }
                    });
                }
            } else if ("2".equals(memberLevel) && "1".equals(buyStatus)) {
                tvGoto.setVisibility(View.VISIBLE);
                // In this branch row 0 opens MainActivity directly instead of finishing the screen
                // and posting an event.
                if (position == 0) {
                    tvGoto.setText("去观看");
                    tvGoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.launchActivity(context, MainActivity.class);
                        }
                    });
                } else {
                    tvGoto.setText("去查看");
                    tvGoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.launchActivity(context, MineMoneyCenterActivity.class);
                        }
                    });
                }
            }
        }
    }
}
