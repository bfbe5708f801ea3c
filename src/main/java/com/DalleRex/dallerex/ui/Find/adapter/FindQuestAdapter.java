/*
 * Shows articles as a RecyclerView list of rows with title, summary, a source/time/read-count line
 * and an optional thumbnail. The adapter keeps the caller's list and changes it in place through
 * replaceArticles and addArticles, each ending in a full refresh. onCreateViewHolder inflates a
 * row, and onBindViewHolder hands the article at that position to QuestHolder.bindArticle. A tap
 * goes to itemClickListener when it is set, otherwise it opens HrefActivity with the article's
 * url.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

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
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.QuestAdapter;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class FindQuestAdapter extends RecyclerView.Adapter<FindQuestAdapter.QuestHolder> {
    List<LiveIndexBean.Article> articles;
    Context context;
    /**
     * Checked at click time rather than bind time, so setting it later still affects rows already
     * on screen.
     */
    public QuestAdapter.OnItemClickListener itemClickListener;

    public FindQuestAdapter(Context context, List<LiveIndexBean.Article> articles) {
        this.context = context;
        this.articles = articles;
    }

    /**
     * Clears the held list before copying, so the argument must be a different list object:
     * passing the adapter's own list leaves it empty.
     */
    public void replaceArticles(List<LiveIndexBean.Article> articles) {
        this.articles.clear();
        addArticles(articles);
    }

    public void addArticles(List<LiveIndexBean.Article> articles) {
        // Changes the list given to the constructor, which must therefore be modifiable;
        // notifyDataSetChanged redraws every row, not just the appended range.
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(QuestHolder holder, int position) {
        holder.bindArticle(articles.get(position), position);
    }

    @Override
    public QuestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_quest, parent, false);
        return new QuestHolder(view);
    }

    class QuestHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quest_img)
        ImageView mQuestImg;
        @BindView(R.id.quest_title)
        TextView mQuestTitle;
        @BindView(R.id.quest_content)
        TextView mQuestContent;
        @BindView(R.id.quest_user_img)
        ImageView mQuestUserImg;
        @BindView(R.id.quest_name)
        TextView mQuestName;

        QuestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindArticle(final LiveIndexBean.Article article, final int position) {
            mQuestTitle.setText(article.getTitle());
            mQuestContent.setText(article.getNote());
            // The user avatar is hidden on every bind, so these rows never show it.
            mQuestUserImg.setVisibility(View.GONE);
            mQuestName.setText(article.getSource() + "  " + article.getCreate_time() + "  " + article.getRead() + "人已读");

            // A null or empty image url hides the thumbnail; because rows are recycled, both
            // branches must set visibility explicitly.
            if (article.getImg() != null && !article.getImg().equals("")) {
                mQuestImg.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showRoundImage(mQuestImg, article.getImg());

                // a third of the screen width minus margins, 16:9
                ViewGroup.LayoutParams params = mQuestImg.getLayoutParams();
                // Example: a 1080 px screen with 20 dp at density 3 (60 px) gives (1080 - 60) / 3
                // = 340 px wide, and 340 * 9 / 16 = 191 px high after integer division.
                params.width = (MyApplication.getInstance().screenWidth - DensityUtils.dp2px(context, 20.0f)) / 3;
                params.height = params.width * 9 / 16;
                mQuestImg.setLayoutParams(params);
                // The cap is half the screen width, 540 px in that example, which stays above the
                // computed height.
                mQuestImg.setMaxHeight(MyApplication.getInstance().screenWidth / 2);
            } else {
                mQuestImg.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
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
