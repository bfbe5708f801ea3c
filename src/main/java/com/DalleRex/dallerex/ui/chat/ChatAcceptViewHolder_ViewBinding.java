/*
 * Fills each view field of a ChatAcceptViewHolder from the inflated row view and clears them again
 * on unbind. The constructor looks up every id and casts it to the field's type. unbind nulls the
 * same fields so the holder stops referring to the row's views.
 */
package com.DalleRex.dallerex.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.RoundImageView;

/**
 * Assigns each annotated field of ChatAcceptViewHolder from the inflated row view.
 */
public class ChatAcceptViewHolder_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until unbind, and it doubles as the marker that
     * bindings are still live.
     */
    private ChatAcceptViewHolder target;

    public ChatAcceptViewHolder_ViewBinding(ChatAcceptViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent from the row or the
        // view is of another type. A layout change must keep every id listed here.
        target.chatItemVoice = Utils.findRequiredViewAsType(source, R.id.chat_item_voice, "field 'chatItemVoice'", ImageView.class);
        target.chatItemVoiceTime = Utils.findRequiredViewAsType(source, R.id.chat_item_voice_time, "field 'chatItemVoiceTime'", TextView.class);
        target.chatItemLayoutContent = Utils.findRequiredViewAsType(source, R.id.chat_item_layout_content, "field 'chatItemLayoutContent'", LinearLayout.class);
        // The content text view must be a GifTextView in the layout, or this cast fails.
        target.chatItemContentText = Utils.findRequiredViewAsType(source, R.id.chat_item_content_text, "field 'chatItemContentText'", GifTextView.class);
        target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", RelativeLayout.class);
        // The image and thumbnail rely on the custom BubbleImageView and RoundImageView types.
        // Swapping either in the layout breaks this lookup.
        target.chatItemContentImage = Utils.findRequiredViewAsType(source, R.id.chat_item_content_image, "field 'chatItemContentImage'", BubbleImageView.class);
        target.chatItemContentImg = Utils.findRequiredViewAsType(source, R.id.chat_item_content_img, "field 'chatItemContentImg'", RoundImageView.class);
        target.tvChatItemSource = Utils.findRequiredViewAsType(source, R.id.tv_chat_item_source, "field 'tvChatItemSource'", TextView.class);
        target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
        target.classPrice = Utils.findRequiredViewAsType(source, R.id.class_price, "field 'classPrice'", TextView.class);
        target.chatItemClassContent = Utils.findRequiredViewAsType(source, R.id.chat_item_class_content, "field 'chatItemClassContent'", LinearLayout.class);
        target.chatItemDate = Utils.findRequiredViewAsType(source, R.id.chat_item_date, "field 'chatItemDate'", TextView.class);
        target.chatItemHeader = Utils.findRequiredViewAsType(source, R.id.chat_item_header, "field 'chatItemHeader'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatAcceptViewHolder target = this.target;
        // A second unbind throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled, so the binding is marked cleared
        // even while nulling is in progress.
        this.target = null;

        // Nulling each field removes the holder's references to the row's views. Every field set
        // in the constructor needs a matching line here.
        target.chatItemVoice = null;
        target.chatItemVoiceTime = null;
        target.chatItemLayoutContent = null;
        target.chatItemContentText = null;
        target.videoPlay = null;
        target.chatItemContentImage = null;
        target.chatItemContentImg = null;
        target.tvChatItemSource = null;
        target.classImg = null;
        target.className = null;
        target.classPrice = null;
        target.chatItemClassContent = null;
        target.chatItemDate = null;
        target.chatItemHeader = null;
    }
}
