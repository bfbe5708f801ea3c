/*
 * Feeds chat messages into a recycler list, choosing a row holder from each message's type: type 1
 * builds a ChatAcceptViewHolder and type 2 a ChatSendViewHolder. The listener, handler, context
 * and, for type 2, the avatar URL are handed to each holder when it is built. So setListener and
 * setAvatarUrl must run before rows are first created for their values to reach those holders.
 */
package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ChatMessageAdapter extends RecyclerArrayAdapter<ChatMessage> {
    private ItemEventListener listener;
    private Context context;
    public Handler handler;
    private String avatarUrl;

    public ChatMessageAdapter(Context context) {
        super(context);
        this.context = context;
        // Bound to the looper of the thread running the constructor, and one instance is shared by
        // every holder.
        handler = new Handler();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder coverTypeViewHolder = null;
        switch (viewType) {
            case 1:
                coverTypeViewHolder = new ChatAcceptViewHolder(parent, listener, handler, context);
                break;
            case 2:
                coverTypeViewHolder = new ChatSendViewHolder(parent, listener, handler, context, avatarUrl);
                break;
            default:
                break;
        }
        return coverTypeViewHolder;
    }

    @Override
    public int getViewType(int position) {
        // The message's own type is used as the view type, so it must be 1 or 2 to match a case in
        // OnCreateViewHolder.
        return getAllData().get(position).getMessageType();
    }

    public interface ItemEventListener {
        /**
         * 点击头像
         */
        void onAvatarClick(int position);

        /**
         * 点击语音
         *
         * @param imageView
         * @param position
         */
        void onVoiceClick(ImageView imageView, int position);

        /**
         * 点击状态
         *
         * @param relativeLayout
         * @param position
         */
        void onStatusClick(View relativeLayout, int position);

        /**
         * 长按
         *
         * @param linearLayout
         * @param position
         */
        public void onContentLongClick(View linearLayout, int position);

        /**
         * 单击
         *
         * @param linearLayout
         * @param position
         */
        public void onContentClick(View linearLayout, int position);

    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when rows above it are added or removed.
        return position;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
