/*
 * Shows question comments in a RecyclerView, using the caller's list directly as its data. The
 * constructor keeps that list. The refreshList and addList methods change it in place and tell the
 * view to redraw every row. Each row holder gets its views through ButterKnife. Its bind method
 * reads the comment at a position from the same shared list, fills the avatar, name, time and
 * content, and gives the nested list a vertical layout.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.main.bean.QuestionComment;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class QuestionAllCommentAdapter extends RecyclerView.Adapter<QuestionAllCommentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor stores this list without copying it, so clear and addAll also change the
     * caller's list. It must be mutable and non-null.
     */
    private List<QuestionComment> allCommentBeans;

    public QuestionAllCommentAdapter(Context context, List<QuestionComment> list) {
        this.mContext = context;
        this.allCommentBeans = list;
    }

    /**
     * Clears the list and then reuses addList, so only one full redraw fires. For example, five
     * old items and three new ones leave three.
     */
    public void refreshList(List<QuestionComment> list) {
        allCommentBeans.clear();
        addList(list);
    }

    /**
     * Appends at the end and redraws all rows, not just the added range; a null list makes addAll
     * throw.
     */
    public void addList(List<QuestionComment> list) {
        allCommentBeans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public QuestionAllCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params, while the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_answer_comment1, parent, false);
        return new QuestionAllCommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionAllCommentAdapter.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return allCommentBeans.size();
    }

    /**
     * Non-static so bind can read the enclosing adapter's list and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.com_avatar)
        ImageView comAvatar;

        @BindView(R.id.com_name)
        TextView comName;

        @BindView(R.id.com_time)
        TextView comTime;

        @BindView(R.id.com_content)
        GifTextView comContent;

        @BindView(R.id.com_one_rv)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }


        /**
         * The position must lie from 0 to size minus 1 of the current list, or get throws.
         */
        public void bind(int position) {

            BitmapUtils.INSTANCE.showCirImage(comAvatar, allCommentBeans.get(position).getHead_img_url());
            comName.setText(allCommentBeans.get(position).getNickname());
            comTime.setText(allCommentBeans.get(position).getCreate_time());
            comContent.setText(allCommentBeans.get(position).getContent());

            // Each call installs a fresh vertical layout manager on the nested list.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        }
    }
}
