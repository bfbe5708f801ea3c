/*
 * Attaches the holder's view fields to children of the row view by resource id and later detaches
 * them. The constructor looks up each id in source with findRequiredViewAsType and stores the view
 * on target; the lookup fails, with a message naming the field, if the view is missing or has the
 * wrong type. unbind clears the stored target first and then nulls every field, so calling it a
 * second time throws IllegalStateException instead of clearing twice.
 */
package com.DalleRex.dallerex.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.ProcessImageView;
import com.DalleRex.dallerex.ui.widget.RoundImageView;

/**
 * Holds the holder only between construction and unbind; a null value marks the bindings as
 * released.
 */
public class ChatSendViewHolder_ViewBinding implements Unbinder {
    private ChatSendViewHolder target;

    /**
     * Each class passed here must match both the holder's field type and the widget in the layout.
     * GifTextView, ProcessImageView and RoundImageView are looked up as their own classes, not as
     * base views.
     */
    public ChatSendViewHolder_ViewBinding(final ChatSendViewHolder target, View source) {
        this.target = target;

        target.chatItemDate = Utils.findRequiredViewAsType(source, R.id.chat_item_date, "field 'chatItemDate'", TextView.class);
        target.chatItemHeader = Utils.findRequiredViewAsType(source, R.id.chat_item_header, "field 'chatItemHeader'", ImageView.class);
        target.chatItemContentText = Utils.findRequiredViewAsType(source, R.id.chat_item_content_text, "field 'chatItemContentText'", GifTextView.class);
        target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", RelativeLayout.class);
        target.mVideoIcon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'mVideoIcon'", ImageView.class);
        target.mVideoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'mVideoProgress'", ProcessImageView.class);
        target.chatItemFail = Utils.findRequiredViewAsType(source, R.id.chat_item_fail, "field 'chatItemFail'", ImageView.class);
        target.chatItemProgress = Utils.findRequiredViewAsType(source, R.id.chat_item_progress, "field 'chatItemProgress'", ProgressBar.class);
        target.chatItemVoice = Utils.findRequiredViewAsType(source, R.id.chat_item_voice, "field 'chatItemVoice'", ImageView.class);
        target.chatItemLayoutContent = Utils.findRequiredViewAsType(source, R.id.chat_item_layout_content, "field 'chatItemLayoutContent'", LinearLayout.class);
        target.chatItemVoiceTime = Utils.findRequiredViewAsType(source, R.id.chat_item_voice_time, "field 'chatItemVoiceTime'", TextView.class);
        target.chatItemClassContent = Utils.findRequiredViewAsType(source, R.id.chat_item_class_content, "field 'chatItemClassContent'", LinearLayout.class);
        target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
        target.classPrice = Utils.findRequiredViewAsType(source, R.id.class_price, "field 'classPrice'", TextView.class);
        target.chatItemIsRead = Utils.findRequiredViewAsType(source, R.id.chat_item_is_read, "field 'chatItemIsRead'", TextView.class);
        target.tvChatItemSource = Utils.findRequiredViewAsType(source, R.id.tv_chat_item_source, "field 'tvChatItemSource'", TextView.class);
        target.chatItemContentImg = Utils.findRequiredViewAsType(source, R.id.chat_item_content_img, "field 'chatItemContentImg'", RoundImageView.class);
    }

    @Override
    public void unbind() {
        ChatSendViewHolder target = this.target;
        // Guards against a second unbind, because the target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views, so they cannot be
        // used after unbinding.
        target.chatItemDate = null;
        target.chatItemHeader = null;
        target.chatItemContentText = null;
        target.videoPlay = null;
        target.mVideoIcon = null;
        target.mVideoProgress = null;
        target.chatItemFail = null;
        target.chatItemProgress = null;
        target.chatItemVoice = null;
        target.chatItemLayoutContent = null;
        target.chatItemVoiceTime = null;
        target.chatItemClassContent = null;
        target.classImg = null;
        target.className = null;
        target.classPrice = null;
        target.chatItemIsRead = null;
        target.tvChatItemSource = null;
        target.chatItemContentImg = null;
    }
}
