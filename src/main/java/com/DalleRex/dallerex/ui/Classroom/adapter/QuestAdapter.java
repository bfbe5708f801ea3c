package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.view.View;

import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.main.adapter.IndexQuestAdapter;

import java.util.List;

/**
 * 课堂首页推荐文章: the article rows of IndexQuestAdapter, under the name the classroom home uses.
 */
public class QuestAdapter extends IndexQuestAdapter {

    public QuestAdapter(Context context, List<LiveIndexBean.Article> articles) {
        super(context, articles);
    }

    /**
     * Takes over a row tap instead of opening the article's link.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
