/*
 * Keeps a rolling list of at most six chat messages and shows each one as a styled line in a
 * GifTextView. addMessage and prependMessages both trim the list back to six and then redraw
 * everything. bind builds a coloured name prefix, adds a question icon when the message is
 * flagged, and replaces voice, image and video messages with a short label.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveUserMessageBean;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.CenteredImageSpan;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WktBarrageAdapter extends RecyclerView.Adapter<WktBarrageAdapter.ChooseVideoHolder> {
    Activity activity;
    /**
     * Both add methods hold this list to six entries, and the rows read it by position.
     */
    List<LiveUserMessageBean.DataBean.ListBean> messages = new ArrayList<>();
    /**
     * This one listener is attached to every row during bind.
     */
    View.OnClickListener itemClickListener;

    public WktBarrageAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * New messages go to the end, and the oldest at the front is dropped. With six held, adding a
     * seventh removes index 0.
     */
    public void addMessage(LiveUserMessageBean.DataBean.ListBean message) {
        messages.add(message);
        if (messages.size() > 6) {
            messages.remove(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Each message is inserted at index 0, so the given order is reversed: [a, b] added to an
     * empty list gives [b, a]. Once six are held, the message just inserted at index 0 is the one
     * removed, so prepending only fills the list up to six.
     */
    public void prependMessages(List<LiveUserMessageBean.DataBean.ListBean> messages) {
        for (LiveUserMessageBean.DataBean.ListBean message : messages) {
            this.messages.add(0, message);
            if (this.messages.size() > 6) {
                this.messages.remove(0);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ChooseVideoHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ChooseVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_barrage, parent, false);
        ChooseVideoHolder holder = new ChooseVideoHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count is capped at six, matching the limit kept by the add methods.
        return (messages.size() <= 6) ? messages.size() : 6;
    }

    class ChooseVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mItemBarrageTV)
        GifTextView mItemBarrageTV;

        ChooseVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Caps the bubble at half the display width minus 4 px, for example (1080 - 4) / 2 =
            // 538.
            int itemWidth = (activity.getWindowManager().getDefaultDisplay().getWidth() - 4) / 2;
            mItemBarrageTV.setMaxWidth(itemWidth);
            String name = messages.get(position).getName() + " ";
            String text = " " + messages.get(position).getMessage();
            String type = messages.get(position).getType();
            String content = text;
            // Type "1" shows [语音], "3" shows [图片], and "4" or "5" show [视频]. Any other type shows
            // the message text with a leading space.
            switch (type) {
                case "1":
                    content = "[语音]";
                    break;
                case "3":
                    content = "[图片]";
                    break;
                case "4":
                case "5":
                    content = "[视频]";
                    break;
            }
            // name already ends in a space, so s ends in two spaces. The colour covers name, and
            // the last space is a slot for the icon. For "Li", s is "Li  " with length 4: the
            // colour spans 0–3 and the icon spans 3–4.
            String s = name + " ";
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_dadada)), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Only when the question field equals "1" does the icon replace the final space.
            // Otherwise that space stays as plain text.
            if ("1".equals(messages.get(position).getQuestion())) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_wenda);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new CenteredImageSpan(drawable), name.length(), name.length() + 1, 1);
            }
            LogUtils.e(name);
            mItemBarrageTV.setSpanTextAppend(new Handler(), content, true, spannableString);
            itemView.setOnClickListener(itemClickListener);
        }
    }
}
