/*
 * Chat list adapter that picks a holder for received or sent messages from each MessageInfo's
 * type. Every holder gets the shared Handler, the context and the click listener, and sent-message
 * holders also get the service string. These values are passed only when a holder is created, so
 * setIsService and addItemClickListener should run before the list first builds rows.
 */
package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * function:聊天的适配器
 */
public class ChatAdapter extends RecyclerArrayAdapter<MessageInfo> {
    public Handler handler;
    private Context mContext;
    private ChatAdapter.onItemClickListener onItemClickListener;
    private String service;
    public ChatAdapter(Context context) {
        super(context);
        mContext = context;
        // A no-argument Handler binds to the constructing thread's looper, so the adapter must be
        // built on a looper thread such as the main one.
        handler = new Handler();
    }

    public void setIsService(String service){
        this.service = service;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 leaves this null, and null is returned.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case Constants.CHAT_ITEM_TYPE_LEFT:
                viewHolder = new ChatAcceptViewHolder(parent, onItemClickListener, handler, mContext);
                break;
            case Constants.CHAT_ITEM_TYPE_RIGHT:
                viewHolder = new ChatSendViewHolder(parent, onItemClickListener, handler, mContext,service);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        // The message's own type doubles as the view type, which OnCreateViewHolder matches
        // against the LEFT and RIGHT constants.
        return getAllData().get(position).getType();
    }

    public interface onItemClickListener extends ChatMessageAdapter.ItemEventListener {
        void onHeaderClick(int position);
        void onImageClick(View view, int position);
        void onProjectClick(View view, int position);
        void onVoiceClick(ImageView imageView, int position);
    }

    public void addItemClickListener(onItemClickListener listener){
        onItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever rows are inserted or
        // removed before it.
        return position;
    }
}
