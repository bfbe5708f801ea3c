/*
 * Lists questions, each with the asker's avatar and title, and opens the answer-publishing screen
 * when a row's write area is tapped. The adapter owns its list, which starts empty. addItems
 * appends copies of the caller's elements and setItems replaces them, and both refresh every row.
 * Holders are bound by position and look the question up in the list again both at bind time and
 * at tap time. The screen receives that question's title, content and id.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.main.activity.AnswerPublishActivity;
import com.DalleRex.dallerex.ui.main.bean.QuestionListBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class WriteAnswerAdapter extends RecyclerView.Adapter<WriteAnswerAdapter.Viewholder> {

    /**
     * Owned by the adapter and filled through addAll, so later changes to a caller's list do not
     * affect it.
     */
    private List<QuestionListBean.DataBean> questions = new ArrayList<>();
    private Context activityContext;

    public WriteAnswerAdapter(Context activityContext){
        this.activityContext = activityContext;
    }

    public void addItems(List<QuestionListBean.DataBean> dataBeans){
        questions.addAll(dataBeans);
        // Redraws every row instead of only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        // Passes the position, not the item, so the holder reads the list itself.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Viewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activityContext).inflate(R.layout.item_write_answer, parent, false);
        Viewholder viewholder = new Viewholder(inflate);
        return viewholder;
    }

    public void setItems(List<QuestionListBean.DataBean> dataBeans) {
        // Clearing first means an empty argument leaves no rows.
        questions.clear();
        addItems(dataBeans);
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.write_answer)
        RelativeLayout writeAnswer;
        @BindView(R.id.quest_user_img)
        ImageView questUserAvatar;
        @BindView(R.id.question_title)
        TextView questionTitle;

        public Viewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(final int position) {
            // Throws if the question has no user info.
            BitmapUtils.INSTANCE.showCirImage(questUserAvatar,questions.get(position).getUser_info().getHead_img_url());
            questionTitle.setText(questions.get(position).getTitle());
            // The listener reads the list at the bind position when tapped. If the list changed
            // without a rebind, it sends whatever question is now at that index.
            writeAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The publishing screen receives the title under "title", the content under
                    // "content" and the question id under "qid".
                    bundle.putString("title",questions.get(position).getTitle());
                    bundle.putString("content",questions.get(position).getContent());
                    bundle.putString("qid",questions.get(position).getId());
                    ActivityUtils.launchActivity(activityContext,AnswerPublishActivity.class,bundle);
                }
            });
        }
    }
}
