/*
 * Lists chat messages in a RecyclerView and shows at most six rows. refreshList replaces the
 * stored entries, addList puts a batch in front of them, and addBean appends one message. Each of
 * these redraws the whole list. Each row shows the sender name in yellow, then the message text or
 * a bracketed media label, plus a question icon when the entry is marked as a question.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoBarrageBean;
import com.DalleRex.dallerex.ui.widget.CenterAlignImageSpan;

import java.util.ArrayList;
import java.util.List;

public class VideoBarrageAdapter extends RecyclerView.Adapter<VideoBarrageAdapter.ChooseVideoHolder> {

    /**
     * Backing list read by position in bind; it may hold more than six entries after refreshList,
     * though only the first six are shown.
     */
    List<VideoBarrageBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    Activity mContext;
    View.OnClickListener mChooseListener;


    public VideoBarrageAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Copies the given entries into the adapter's own list, so the caller's list is not kept.
     */
    public void refreshList(List<VideoBarrageBean.DataBean.ListBean> packetsCount) {
        mListBeans.clear();
        mListBeans.addAll(packetsCount);
        notifyDataSetChanged();
    }

    public void addList(List<VideoBarrageBean.DataBean.ListBean> packetsCount) {
        for (VideoBarrageBean.DataBean.ListBean packet : packetsCount) {
            // Each packet goes to index 0, so a batch of A then B ends up as B, A in front of the
            // existing entries.
            mListBeans.add(0, packet);

            if (mListBeans.size() > 6) {
                mListBeans.remove(0);
            }
        }

        notifyDataSetChanged();
    }



    /**
     * Appends at the end and drops the front entry once the list passes six, so a seventh message
     * added to six evicts the oldest one.
     */
    public void addBean(VideoBarrageBean.DataBean.ListBean packet){
        mListBeans.add(packet);
        if (mListBeans.size() > 6) {
            mListBeans.remove(0);
        }
        notifyDataSetChanged();
    }


    @Override
    public ChooseVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.wkt_barrage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseVideoHolder holder, int position) {
        holder.bind(position);
    }


    public void setChooseListener(View.OnClickListener chooseListener) {
        mChooseListener = chooseListener;
    }

    @Override
    public int getItemCount() {
        // The row count is capped at six, whatever the list holds.
        return mListBeans.size() <= 6 ? mListBeans.size() : 6;
    }

    class ChooseVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_barrage_tv)
        TextView mItemBarrageTV;

        ChooseVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int num) {
            Display display = mContext.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            // Caps the text at half the screen so long messages wrap; 1080 px gives (1080 - 4) / 2
            // = 538 px.
            width = (width - 4) / 2;

            mItemBarrageTV.setMaxWidth(width);
            String head = mListBeans.get(num).getName() + " ";
            String end = " " + mListBeans.get(num).getMessage();
            // Types 4 and 5 show a video label, 3 an image label and 1 a voice label in place of
            // the message; any other type keeps the text.
            switch (mListBeans.get(num).getType()) {
                case "5":
                case "4":
                    end = "[视频]";
                    break;
                case "3":
                    end = "[图片]";
                    break;
                case "1":
                    end = "[语音]";
                    break;
            }
            // The extra space sits between name and body; for a text message, "N " + " " + " hi"
            // gives "N   hi".
            String item = head + " " + end;
            SpannableString spanString = new SpannableString(item);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow2));


            // Only the name and its trailing space are coloured.
            spanString.setSpan(span, 0, head.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if ("1".equals(mListBeans.get(num).getQuestion())) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_live_question);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The icon replaces the single space inserted between name and body, so it appears
                // right after the coloured name.
                spanString.setSpan(new CenterAlignImageSpan(drawable), head.length(), head.length() + 1, 1);
            }


            mItemBarrageTV.setText(spanString);
            // Every row shares one listener and, unlike the number chooser, sets no tag, so the
            // listener only gets the clicked view.
            itemView.setOnClickListener(mChooseListener);
        }
    }
}
