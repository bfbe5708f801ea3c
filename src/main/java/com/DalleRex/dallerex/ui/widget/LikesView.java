package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.DalleRex.dallerex.ui.Find.bean.LikeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the users who liked a post, then the total: "A、B 等3人觉得很赞".
 */
public class LikesView extends TextView {
    private List<LikeBean> list = new ArrayList<>();
    private int count;

    public LikesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<LikeBean> list, int count) {
        this.list = list == null ? new ArrayList<LikeBean>() : list;
        this.count = count;
    }

    /** Shows the names and count given to setList. */
    public void refresh() {
        StringBuilder sb = new StringBuilder();
        for (LikeBean bean : list) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(bean.getName());
        }
        sb.append(" 等").append(count).append("人觉得很赞");
        setText(sb.toString());
    }
}
