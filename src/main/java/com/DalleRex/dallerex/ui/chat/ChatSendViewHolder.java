/*
 * Binds one outgoing chat message to a reused row view, choosing which child views are visible
 * from the message's content type. setData runs in three steps. First it fills the shared header
 * area: date, avatar and an optional source line. Then it switches on the content type to show
 * text, an image, a video cover, voice or a class card. Last it sets the sending/failed indicators
 * and, when userType is "1", a read/unread label. Rows are recycled, so each branch resets the
 * visibility and listeners of the views it does not use, and every click is forwarded to the
 * adapter's ItemEventListener with the current data position.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.widget.ProcessImageView;
import com.DalleRex.dallerex.ui.widget.RoundImageView;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatSendViewHolder extends BaseViewHolder<ChatMessage> {

    @BindView(R.id.chat_item_date)
    TextView chatItemDate;
    @BindView(R.id.chat_item_header)
    ImageView chatItemHeader;
    @BindView(R.id.chat_item_content_text)
    GifTextView chatItemContentText;
    @BindView(R.id.video_play)
    RelativeLayout videoPlay;
    @BindView(R.id.video_icon)
    ImageView mVideoIcon;
    @BindView(R.id.video_progress)
    ProcessImageView mVideoProgress;
    @BindView(R.id.chat_item_fail)
    ImageView chatItemFail;
    @BindView(R.id.chat_item_progress)
    ProgressBar chatItemProgress;
    @BindView(R.id.chat_item_voice)
    ImageView chatItemVoice;
    @BindView(R.id.chat_item_layout_content)
    LinearLayout chatItemLayoutContent;
    @BindView(R.id.chat_item_voice_time)
    TextView chatItemVoiceTime;
    @BindView(R.id.chat_item_class_content)
    LinearLayout chatItemClassContent;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.class_price)
    TextView classPrice;
    @BindView(R.id.chat_item_is_read)
    TextView chatItemIsRead;
    @BindView(R.id.tv_chat_item_source)
    TextView tvChatItemSource;
    @BindView(R.id.chat_item_content_img)
    RoundImageView chatItemContentImg;

    /**
     * Receives avatar, source, content and voice taps; each callback passes getDataPosition(), so
     * the adapter looks up the row's position when the tap happens rather than at bind time.
     */
    private ChatMessageAdapter.ItemEventListener listener;
    /**
     * Passed to the text view's setSpanText when text content is rendered.
     */
    private Handler handler;
    private Context context;
    /**
     * Only the value "1" is checked, and it turns on the read/unread label.
     */
    private String userType;

    /**
     * Inflates view_item_chat_send into parent and binds the annotated view fields, so they are
     * set before setData can run.
     */
    public ChatSendViewHolder(ViewGroup parent, ChatMessageAdapter.ItemEventListener listener, Handler handler, Context context, String userType) {
        super(parent, R.layout.view_item_chat_send);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.handler = handler;
        this.context = context;
        this.userType = userType;
    }

    @Override
    public void setData(ChatMessage item) {
        // A null date becomes an empty string, so a recycled row never keeps the previous
        // message's date.
        chatItemDate.setText(item.getDate() != null ? item.getDate() : "");
        BitmapUtils.INSTANCE.showRoundImage(chatItemHeader, item.getHeaderUrl());
        chatItemHeader.setVisibility(View.VISIBLE);
        chatItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(getDataPosition());
            }
        });
        // Hidden up front; only the "6" branch below shows the class card again, so every other
        // type clears it on reuse.
        chatItemClassContent.setVisibility(View.GONE);

        /**
         * 显示消息来源
         */
        if (!TextUtils.isEmpty(item.getSource())) {
            tvChatItemSource.setVisibility(View.VISIBLE);
            String strSource = item.getSource();
            String strClassName = "";
            String strGoodsId = "";
            // Both regex loops keep the last match. For a source like <a class="see-goods-info"
            // data-id="42">x</a>, strClassName ends as see-goods-info and strGoodsId as 42.
            String pattern = "class=\"(\\S+)\"";
            // 创建 Pattern 对象
            Pattern r = Pattern.compile(pattern);
            // 现在创建 matcher 对象
            Matcher m = r.matcher(strSource);
            while (m.find()) {
                strClassName = m.group(1);
            }

            String patternId = "data-id=\"(\\S+)\"";
            Pattern p = Pattern.compile(patternId);
            Matcher matcher = p.matcher(strSource);
            while (matcher.find()) {
                strGoodsId = matcher.group(1);
            }
            // The label is prepended before Html.fromHtml, so the markup renders as styled text
            // after it, while the class and id above were read from the raw string.
            strSource = "【消息来源】" + strSource;
            tvChatItemSource.setText(Html.fromHtml(strSource));

            // Only a see-goods-info source with a non-empty data-id becomes tappable, and the tap
            // goes to onContentLongClick with the source view. Otherwise the listener is cleared
            // so a reused row keeps no stale tap target.
            if ("see-goods-info".equals(strClassName) && !TextUtils.isEmpty(strGoodsId)) {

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


        // The content type must be non-null, because switching on a null String throws
        // NullPointerException; a value outside the listed cases changes no content views.
        String messageType = item.getContentType();
        switch (messageType) {
            case "2":
                // A message whose isSystem is "1" hides the avatar and every content view and puts
                // its text in the date view instead of a bubble.
                if (!TextUtils.isEmpty(item.getIsSystem()) && item.getIsSystem().equals("1")) {
                    chatItemHeader.setVisibility(View.GONE);
                    videoPlay.setVisibility(View.GONE);
                    chatItemVoice.setVisibility(View.GONE);
                    chatItemLayoutContent.setVisibility(View.GONE);
                    chatItemContentText.setVisibility(View.GONE);
                    chatItemVoiceTime.setVisibility(View.GONE);
                    chatItemContentImg.setVisibility(View.GONE);
                    chatItemDate.setText(item.getContent());
                    break;
                } else {
                    // Ordinary text is rendered through setSpanText with the shared handler, and
                    // voice, image and video views are hidden.
                    chatItemContentText.setSpanText(handler, item.getContent(), true);
                    chatItemVoice.setVisibility(View.GONE);
                    chatItemContentText.setVisibility(View.VISIBLE);
                    chatItemLayoutContent.setVisibility(View.VISIBLE);
                    chatItemVoiceTime.setVisibility(View.GONE);
                    chatItemContentImg.setVisibility(View.GONE);
                    videoPlay.setVisibility(View.GONE);
                    break;
                }
            case "3":
            case "5":
            case "4":
                chatItemVoice.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);

                // Image and video width is one third of the screen, and the heights below are
                // derived from it; for example, a screenWidth of 1080 gives 360.
                final ViewGroup.LayoutParams imgParams = chatItemContentImg.getLayoutParams();
                imgParams.width = MyApplication.screenWidth * 1 / 3;

                // Types "4" and "5" show a video cover inside the play overlay; "3" falls through
                // to the image branch.
                if (messageType.equals("5") || messageType.equals("4")) {
                    videoPlay.setVisibility(View.VISIBLE);
                    chatItemContentImg.setVisibility(View.VISIBLE);
                    // Clears any long-press save menu an earlier image bind left on this reused
                    // view.
                    chatItemContentImg.setOnLongClickListener(null);

                    final ViewGroup.LayoutParams playParams = videoPlay.getLayoutParams();
                    playParams.width = imgParams.width;

                    // Height keeps the video's aspect ratio: with a width of 360 and a 1920x1080
                    // video, it is 360*1080/1920 = 202. A zero dimension falls back to 1x1, which
                    // gives a square and avoids dividing by zero.
                    if (null != item.getVideoWidth() && null != item.getVideoHeight()) {
                        int imgWidth = Integer.valueOf(item.getVideoWidth());
                        int imgHeight = Integer.valueOf(item.getVideoHeight());
                        if (imgWidth == 0 || imgHeight == 0) {
                            imgWidth = 1;
                            imgHeight = 1;
                        }
                        imgParams.height = imgParams.width * imgHeight / imgWidth;
                        playParams.height = imgParams.width * imgHeight / imgWidth;
                    } else {
                        imgParams.height = imgParams.width;
                        playParams.height = playParams.width;
                    }

                    videoPlay.setLayoutParams(playParams);

                    // The cover comes from the remote URL first, then from a bitmap held on the
                    // message, then from the default video background.
                    if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
                        BitmapUtils.INSTANCE.ShowBitmap(chatItemContentImg, item.getVideoCoverUrl());
                    } else if (item.getVideoCoverBitmap() != null) {
                        chatItemContentImg.setImageBitmap(item.getVideoCoverBitmap());
                    } else {
                        chatItemContentImg.setImageResource(R.drawable.defalt_video_bg);
                    }

                    // A progress of 100 or any negative value shows the play icon; values from 0
                    // to 99 show the progress view. setProgress is posted, so it runs from the
                    // view's message queue after this bind returns.
                    final int progress = item.getProgress();
                    if (progress == 100 || progress < 0) {
                        mVideoIcon.setVisibility(View.VISIBLE);
                        mVideoProgress.setVisibility(View.GONE);
                    } else {
                        mVideoIcon.setVisibility(View.GONE);
                        mVideoProgress.setVisibility(View.VISIBLE);
                        mVideoProgress.post(new Runnable() {
                            @Override
                            public void run() {
                                mVideoProgress.setProgress(progress);
                            }
                        });
                    }
                } else {
                    videoPlay.setVisibility(View.GONE);
                    chatItemContentImg.setVisibility(View.VISIBLE);
                    if (null != item.getImageWidth() && null != item.getImageHeight()) {
                        int imgWidth = Integer.valueOf(item.getImageWidth());
                        int imgHeight = Integer.valueOf(item.getImageHeight());
                        if (imgWidth == 0 || imgHeight == 0) {
                            imgWidth = 1;
                            imgHeight = 1;
                        }
                        // These ratio checks use integer division. A 300x1000 image gives 1000/300
                        // = 3, which is over 2, so the height is capped at twice the width (720
                        // for a width of 360). A 300x600 image gives exactly 2, so it is scaled
                        // normally, to 720. An image more than twice as wide as it is tall is
                        // shown square.
                        if (imgHeight / imgWidth > 2 && imgHeight > imgWidth) {//太高的图片
                            imgParams.height = imgParams.width * 2;
                        } else if (imgWidth / imgHeight > 2 && imgWidth > imgHeight) {//太宽的图
                            imgParams.height = imgParams.width;
                        } else {
                            imgParams.height = imgParams.width * imgHeight / imgWidth;
                        }
                    } else {
                        imgParams.height = imgParams.width;
                    }
                    BitmapUtils.INSTANCE.showRoundImage(chatItemContentImg, item.getImageUrl());
                    // A long press opens an action sheet whose first item saves the image URL
                    // locally. Returning true consumes the press, so the click listener below does
                    // not also fire.
                    chatItemContentImg.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            AlertView alertView = new AlertView(null, null, null, null, new String[]{"保存到本地", "取消"}, getContext(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, final int position) {
                                    if (position == 0) {
                                        MediaUtils.saveImageToLocal(getContext(), item.getImageUrl());
                                    }
                                }
                            });
                            alertView.setCancelable(true);
                            alertView.show();
                            return true;
                        }
                    });
                }
                // Image and video taps both go to onContentClick, with the image view as the
                // anchor.
                chatItemContentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onContentClick(chatItemContentImg, getDataPosition());
                    }
                });
                break;
            case "1":
                videoPlay.setVisibility(View.GONE);
                chatItemVoice.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.VISIBLE);
                chatItemContentImg.setVisibility(View.GONE);
                // The duration gets an "s" suffix. The whole bubble is the tap target, and the
                // voice icon is passed to the listener.
                chatItemVoiceTime.setText(item.getVoiceTime() + "s");
                chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onVoiceClick(chatItemVoice, getDataPosition());
                    }
                });
                break;
            case "6":
                videoPlay.setVisibility(View.GONE);
                chatItemVoice.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImg.setVisibility(View.GONE);
                // The class card is the only type that shows chatItemClassContent, which was
                // hidden at the top of setData.
                chatItemClassContent.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showRoundImage(classImg, item.getClassImg());
                className.setText(item.getClassName());
                classPrice.setText(item.getClassPrice());
                LogUtils.e("========发送状态" + item.getSendState());
                chatItemClassContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }
        // 3: sending, 4: failed, 5: sent
        switch (item.getSendState()) {
            // Any state other than 3, 4 or 5 leaves both indicators as the previous bind set them.
            case 3:
                chatItemProgress.setVisibility(View.VISIBLE);
                chatItemFail.setVisibility(View.GONE);
                break;
            case 5:
                chatItemProgress.setVisibility(View.GONE);
                chatItemFail.setVisibility(View.GONE);
                break;
            case 4:
                chatItemProgress.setVisibility(View.GONE);
                chatItemFail.setVisibility(View.VISIBLE);
                break;
        }

        // The read label shows only for userType "1". An isRead of "1" gives green 已读 (read);
        // anything else, including null, gives white 未读 (unread). Both use text size 10.
        if ("1".equals(userType)) {
            chatItemIsRead.setVisibility(View.VISIBLE);
            if ("1".equals(item.getIsRead())) {
                chatItemIsRead.setTextSize(10);
                chatItemIsRead.setText("已读");
                chatItemIsRead.setTextColor(context.getResources().getColor(R.color.text_green));
            } else {
                chatItemIsRead.setText("未读");
                chatItemIsRead.setTextSize(10);
                chatItemIsRead.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            chatItemIsRead.setVisibility(View.GONE);
        }
    }
}
