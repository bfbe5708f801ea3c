/*
 * Lists job entries in rows, each showing two joined name parts, a start–end range, an intro and
 * an edit control. The adapter keeps the caller's list and one click listener. Each bind stores
 * the row's entry as the edit view's tag and attaches that listener, so one listener can tell rows
 * apart by the tag. setClickListener should run before rows bind, since binding reads whatever
 * listener is set at that moment.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.JobListBean;

import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.ViewHolder>{
    Context context;
    List<JobListBean.JobListData> jobs;
    /**
     * Shared by every row's edit view. It stays null until setClickListener runs, and rows bound
     * before then get no click handling.
     */
    View.OnClickListener clickListener;
    public JobListAdapter(Context context, List<JobListBean.JobListData> jobs){
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public JobListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_joblist_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(JobListAdapter.ViewHolder holder, int position) {
        holder.bindData(jobs.get(position));
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_job_name)
        TextView mJobName;
        @BindView(R.id.item_job_time)
        TextView mJobTime;
        @BindView(R.id.item_job_edit)
        TextView mJobEdit;
        @BindView(R.id.item_job_intro)
        TextView mJobIntro;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(JobListBean.JobListData jobListData) {
            // For example, values "A" and "B" display as "A · B".
            mJobName.setText(jobListData.getInfirmary()+" · "+jobListData.getDepartment());
            // TextUtils.isEmpty covers both null and "", so an entry starting "2015" with no end
            // time shows "2015 - 至今".
            mJobTime.setText(jobListData.getBeginTime()+" - "+(!TextUtils.isEmpty(jobListData.getEnd_time()) ? jobListData.getEnd_time() :
                    "至今"));
            mJobIntro.setText(jobListData.getIntro());
            // 保存job在控件中
            mJobEdit.setTag(jobListData);
            mJobEdit.setOnClickListener(clickListener);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Copies the new entries into the held list instead of swapping the reference, so the list
     * given at construction stays the one in use.
     */
    public void replaceJobs(List<JobListBean.JobListData> jobs) {
        this.jobs.clear();
        this.jobs.addAll(jobs);
        notifyDataSetChanged();
    }
}
