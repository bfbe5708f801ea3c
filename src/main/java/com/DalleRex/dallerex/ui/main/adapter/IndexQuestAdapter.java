/*
 * Shows article cards in a RecyclerView with item_quest rows: title, note, source plus creation
 * time, and an optional 16:9 image. Its list is the caller's list, mutated in place by addArticles
 * and replaceArticles, which both end in a full notifyDataSetChanged. A tap goes to the
 * QuestAdapter.OnItemClickListener when one has been set; otherwise the article URL opens in
 * HrefActivity. Setting a listener therefore replaces the default navigation for every row.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean.Article;
import com.DalleRex.dallerex.ui.Classroom.adapter.QuestAdapter;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

/**
 * 课堂首页推荐文章
 */
public class IndexQuestAdapter extends RecyclerView.Adapter<IndexQuestAdapter.QuestHolder> {

    Context context;
    List<Article> articles;

    /**
     * The listener is read at click time rather than bind time, so a listener set after rows are
     * shown still takes effect on their next tap.
     */
    public QuestAdapter.OnItemClickListener listener;

    public IndexQuestAdapter(Context context, List<Article> articles) {
        this.context = context;
        this.articles = articles;
    }

    public void addArticles(List<Article> newArticles) {
        articles.addAll(newArticles);
        notifyDataSetChanged();
    }

    /**
     * Handing in the adapter's own list leaves it empty, because clear runs first.
     */
    public void replaceArticles(List<Article> newArticles) {
        articles.clear();
        addArticles(newArticles);
    }

    @Override
    public QuestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quest, parent, false);
        return new QuestHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestHolder holder, int position) {
        holder.bind(articles.get(position), position);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void setItemClickListener(QuestAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    class QuestHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mQuestImg)
        ImageView mQuestImg;
        @BindView(R.id.mQuestTitle)
        TextView mQuestTitle;
        @BindView(R.id.mQuestContent)
        TextView mQuestContent;
        @BindView(R.id.mQuest_user_img)
        ImageView mQuestUserImg;
        @BindView(R.id.mQuestName)
        TextView mQuestName;

        QuestHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Article article, final int position) {
            mQuestTitle.setText(article.getTitle());
            mQuestContent.setText(article.getNote());
            // The author image is hidden on every bind; only the text name line is shown.
            mQuestUserImg.setVisibility(View.GONE);
            mQuestName.setText(article.getSource() + " " + article.getCreate_time());

            // Both null and "" hide the image. The VISIBLE call matters because a recycled row may
            // still be hidden from an earlier article without an image.
            if (article.getImg() != null && !article.getImg().equals("")) {
                mQuestImg.setVisibility(View.VISIBLE);

                BitmapUtils.INSTANCE.showRoundImage(mQuestImg,article.getImg());
                ViewGroup.LayoutParams layoutParams = mQuestImg.getLayoutParams();
                // On a 1080px screen the image becomes 360px wide and 360*9/16 = 202px high. Its
                // max height of 540px is half the screen width.
                layoutParams.width = MyApplication.getInstance().screenWidth / 3;
                layoutParams.height = layoutParams.width * 9 / 16;
                mQuestImg.setLayoutParams(layoutParams);
                mQuestImg.setMaxHeight(MyApplication.getInstance().screenWidth / 2);
            } else {
                mQuestImg.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // The position is the one captured when the row was bound; each rebind
                        // installs a new listener with the current position.
                        listener.onItemClick(v, position);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("href", article.getUrl());
                        ActivityUtils.launchActivity(context, HrefActivity.class, bundle);
                    }

                }
            });
        }
    }
}
