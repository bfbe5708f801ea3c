/*
 * Lists check-in tasks, each with a title, a point reward and an action button. Every button
 * shares one listener supplied from outside, and the task type is stored as the button's tag. That
 * lets the listener tell which task was tapped by calling view.getTag().
 */
package com.DalleRex.dallerex.ui.checkin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.checkin.bean.CheckInInfoBean;

import java.util.List;

public class CheckInTaskAdapter extends RecyclerView.Adapter<CheckInTaskAdapter.CheckInTaskHolder>{

    Context context;
    List<CheckInInfoBean.CheckInInfoData.TaskListBean> taskList;
    /**
     * Read at bind time, not stored per row: rows bound before setItemClickListener keep the old
     * value (null) until they are bound again.
     */
    View.OnClickListener clickListener;

    public CheckInTaskAdapter(Context context, List<CheckInInfoBean.CheckInInfoData.TaskListBean> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    @Override
    public void onBindViewHolder(CheckInTaskHolder holder, int position) {
        holder.bindTask(taskList.get(position));
    }

    @Override
    public CheckInTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_checkin_task, parent, false);
        return new CheckInTaskHolder(view);
    }

    public void replaceTasks(List<CheckInInfoBean.CheckInInfoData.TaskListBean>taskList) {
        // Passing the list the adapter already holds skips the clear, which would otherwise empty
        // that list before addAll copied it. The redraw still happens either way.
        if (this.taskList != taskList) {
            this.taskList.clear();
            this.taskList.addAll(taskList);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    class CheckInTaskHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.task_title)
        TextView mTaskTitle;
        @BindView(R.id.task_point)
        TextView mTaskPoint;
        @BindView(R.id.task_btn)
        TextView mTaskBtn;

        CheckInTaskHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindTask(CheckInInfoBean.CheckInInfoData.TaskListBean item) {
            mTaskTitle.setText(item.getTitle());
            mTaskPoint.setText("+" + item.getPoint() + "积分");

            mTaskBtn.setText(item.getSubmit());
            // Tagged with the task type so the shared clickListener can branch on getTag() of the
            // clicked view.
            mTaskBtn.setTag(item.getType());

            mTaskBtn.setOnClickListener(clickListener);
        }

    }
}
