/*
 * Binds one received chat message to a recycled row, choosing which of the text, voice, image,
 * video, course card and notice views are shown from the message's msgType string. Every bind sets
 * the date text, the avatar and its click listener, and the optional source line, then the type
 * branch sets visibility and sizes. User actions go back to the adapter's ItemEventListener with
 * the position read at click time, and the Handler is passed to GifTextView for drawing message
 * text.
 */
package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.widget.RoundImageView;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatAcceptViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<ChatMessage> {
    @BindView(R.id.chat_item_voice)
    ImageView chatItemVoice;
    @BindView(R.id.chat_item_voice_time)
    TextView chatItemVoiceTime;
    @BindView(R.id.chat_item_layout_content)
    LinearLayout chatItemLayoutContent;
    @BindView(R.id.chat_item_content_text)
    GifTextView chatItemContentText;
    @BindView(R.id.video_play)
    RelativeLayout videoPlay;
    @BindView(R.id.chat_item_content_image)
    BubbleImageView chatItemContentImage;
    @BindView(R.id.chat_item_content_img)
    RoundImageView chatItemContentImg;
    @BindView(R.id.tv_chat_item_source)
    TextView tvChatItemSource;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.class_price)
    TextView classPrice;
    @BindView(R.id.chat_item_class_content)
    LinearLayout chatItemClassContent;
    @BindView(R.id.chat_item_date)
    TextView chatItemDate;
    @BindView(R.id.chat_item_header)
    ImageView chatItemHeader;

    /**
     * Shared from the adapter; receives avatar, content, voice, source and long-press events.
     */
    private ChatMessageAdapter.ItemEventListener listener;
    private Handler handler;

    public ChatAcceptViewHolder(ViewGroup parent, ChatMessageAdapter.ItemEventListener listener, Handler mHandler, Context context) {
        super(parent, R.layout.activity_chat_accept_item);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        handler = mHandler;
    }


    @Override
    public void setData(final ChatMessage data) {
        // The date is set first because type 2 with noticeFlag 1 and type 10101 later overwrite it
        // with the message content.
        chatItemDate.setText(data.getTime() != null ? data.getTime() : "");
        //设置聊天列表头像
        BitmapUtils.INSTANCE.showRoundImage(chatItemHeader, data.getHeaderImg());
        chatItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDataPosition is read when clicked, not at bind time, so the reported position
                // stays right after items above are added or removed.
                listener.onAvatarClick(getDataPosition());
            }
        });

        // Rows are reused, so the avatar and course card are reset on every bind before the type
        // branch hides or shows them.
        chatItemHeader.setVisibility(View.VISIBLE);
        chatItemClassContent.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.getSource())) {
            tvChatItemSource.setVisibility(View.VISIBLE);
            String sourceStr = data.getSource();
            String dataType = "";
            Pattern patternNickname = Pattern.compile("class=\"(\\S+)\"");
            Matcher matcherNickname = patternNickname.matcher(sourceStr);
            // Each loop keeps the last match, so with several class or data-id attributes the
            // final one wins; with none the value stays empty.
            while (matcherNickname.find()) {
                dataType = matcherNickname.group(1);
            }
            String id = "";
            Pattern patternType = Pattern.compile("data-id=\"(\\S+)\"");
            Matcher matcherType = patternType.matcher(sourceStr);
            while (matcherType.find()) {
                id = matcherType.group(1);
            }

            String sourceHtml = "【消息来源】" + sourceStr;
            // The source is rendered as HTML after a fixed prefix, so its tags are interpreted
            // rather than shown as text.
            tvChatItemSource.setText(Html.fromHtml(sourceHtml));
            // Only a see-goods-info source with a non-empty id gets a click handler, which reports
            // through onContentLongClick; any other source clears the handler, so a recycled row
            // does not keep an old one.
            if ("see-goods-info".equals(dataType) && !TextUtils.isEmpty(id)) {
                tvChatItemSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onContentLongClick(v, getDataPosition());
                    }
                });
            } else {
                tvChatItemSource.setOnClickListener(null);
            }
        } else {
            tvChatItemSource.setVisibility(View.GONE);
        }


        String isMsgTypes = data.getMsgType();
        // Type 2 is text, drawn through GifTextView with the shared Handler unless it carries the
        // notice flag.
        if (isMsgTypes.equals("2")) {
            if (!TextUtils.isEmpty(data.getNoticeFlag()) && data.getNoticeFlag().equals("1")) {
                // shown as a notice line in the date field only
                chatItemHeader.setVisibility(View.GONE);
                videoPlay.setVisibility(View.GONE);
                chatItemVoice.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImg.setVisibility(View.GONE);
                chatItemDate.setText(data.getContent());
            } else {
                chatItemContentText.setSpanText(handler, data.getContent(), true);
                chatItemVoice.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                chatItemVoiceTime.setVisibility(View.GONE);
                videoPlay.setVisibility(View.GONE);
                chatItemContentImg.setVisibility(View.GONE);
            }
        } else if (isMsgTypes.equals("3") || isMsgTypes.equals("5") || isMsgTypes.equals("4")) {
            chatItemVoice.setVisibility(View.GONE);
            chatItemLayoutContent.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemContentImg.setVisibility(View.VISIBLE);

            // Media width is a third of the screen, e.g. 1080 px gives 360; each sub-branch then
            // derives the height from this width.
            int screenWidth = (MyApplication.screenWidth) * 1 / 3;
            ViewGroup.LayoutParams layoutParams = chatItemContentImg.getLayoutParams();
            layoutParams.width = screenWidth;
            // Types 4 and 5 are video: the play overlay gets the same size as the thumbnail, and
            // long-press is cleared.
            if (isMsgTypes.equals("5") || isMsgTypes.equals("4")) {
                videoPlay.setVisibility(View.VISIBLE);
                chatItemContentImg.setVisibility(View.VISIBLE);
                chatItemContentImg.setOnLongClickListener(null);
                ViewGroup.LayoutParams param = videoPlay.getLayoutParams();
                param.width = layoutParams.width;
                if (data.getVideoWidth() != null && data.getVideoHeight() != null) {
                    // Widths and heights arrive as strings; a non-numeric value makes
                    // Integer.valueOf throw NumberFormatException.
                    int imgw = Integer.valueOf(data.getVideoWidth());
                    int imgh = Integer.valueOf(data.getVideoHeight());
                    // A zero side makes both sides 1, giving a square and avoiding division by
                    // zero.
                    if (imgw == 0 || imgh == 0) {
                        imgw = 1;
                        imgh = 1;
                    }
                    // Height keeps the video's aspect ratio, e.g. 1920 by 1080 at width 360 gives
                    // 360 * 1080 / 1920 = 202.
                    layoutParams.height = layoutParams.width * imgh / imgw;
                    param.height = layoutParams.height;
                } else {
                    layoutParams.height = layoutParams.width;
                    param.height = param.width;
                }
                // A bitmap already held by the message is shown as is; otherwise the cover is
                // loaded from getVideoCover.
                if (data.getVideoBitmap() == null) {
                    BitmapUtils.INSTANCE.ShowBitmap(chatItemContentImg, data.getVideoCover());
                } else {
                    chatItemContentImg.setImageBitmap(data.getVideoBitmap());
                }
            } else {
                videoPlay.setVisibility(View.GONE);
                chatItemContentImg.setVisibility(View.VISIBLE);
                if (data.getImgWidth() != null && data.getImgHeight() != null) {
                    int imgw = Integer.valueOf(data.getImgWidth());
                    int imgh = Integer.valueOf(data.getImgHeight());
                    if (imgw == 0 || imgh == 0) {
                        imgw = 1;
                        imgh = 1;
                    }
                    // Integer ratios clamp extreme images: 300 by 1000 gives 1000 / 300 = 3, so
                    // height is twice the width (720 at width 360); 1000 by 300 gives a square;
                    // 700 by 300 gives 2, not above 2, so it falls to the exact ratio, 360 * 300 /
                    // 700 = 154.
                    if ((imgh / imgw) > 2 && (imgh > imgw)) {
                        layoutParams.height = layoutParams.width * 2;
                    } else if (imgw / imgh > 2 && (imgw > imgh)) {
                        layoutParams.height = layoutParams.width;
                    } else {
                        layoutParams.height = layoutParams.width * imgh / imgw;
                    }
                } else {
                    // Without both dimensions the image is shown square.
                    layoutParams.height = layoutParams.width;
                }
                BitmapUtils.INSTANCE.showRoundImage(chatItemContentImg, data.getImgUrl());
                // Only still images report long-press, through onStatusClick; returning true
                // consumes the long-press, so a tap does not also fire after it.
                chatItemContentImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null)
                            listener.onStatusClick(v, getDataPosition());
                        return true;
                    }
                });
            }
            // Both images and videos report taps through onContentClick, with the image view as
            // the anchor.
            chatItemContentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContentClick(chatItemContentImg, getDataPosition());
                }
            });
        } else if (isMsgTypes.equals("1")) {
            videoPlay.setVisibility(View.GONE);
            chatItemVoice.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.VISIBLE);
            chatItemContentImg.setVisibility(View.GONE);
            // Voice length is shown with an s suffix, e.g. 12 becomes 12s; tapping the bubble
            // reports the voice icon view.
            chatItemVoiceTime.setText(data.getVoiceTime() + "s");
            chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVoiceClick(chatItemVoice, getDataPosition());
                }
            });
        } else if (isMsgTypes.equals("6")) {
            // Type 6 shows only the course card, leaving the date and source lines as set above.
            chatItemHeader.setVisibility(View.GONE);
            videoPlay.setVisibility(View.GONE);
            chatItemVoice.setVisibility(View.GONE);
            chatItemLayoutContent.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentImg.setVisibility(View.GONE);
            chatItemClassContent.setVisibility(View.VISIBLE);
        } else if (isMsgTypes.equals("10101")) {
            // Type 10101 is shown like the flagged notice: all content views and the avatar are
            // hidden, and the content goes in the date line.
            chatItemHeader.setVisibility(View.GONE);
            videoPlay.setVisibility(View.GONE);
            chatItemVoice.setVisibility(View.GONE);
            chatItemLayoutContent.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentImg.setVisibility(View.GONE);
            chatItemDate.setText(data.getContent());
        }
    }
}
