/*
 * Shows a live classroom's chat messages in a RecyclerView, with one item_chat row for each
 * ChatBean.ChatDataList entry in the list passed to the constructor. onBindViewHolder hands each
 * entry to LiveDiscussHolder.bindMessage. That method resets the row's views and then, by the
 * entry's type string, sets up a voice, text, picture, video or reward row and its click handlers.
 * All holders share the adapter's one AudioPlayer, AliyunVodPlayerView and Handler, so starting a
 * voice clip or a video from any row first pauses the other source. While the adapter is attached
 * to a RecyclerView, a phone-state listener suspends voice playback when a call rings and resumes
 * it when the line goes idle.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.AudioPlayer;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.AliyunPlayerSkinActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.ChatBean;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.DrawableSpan;
import com.DalleRex.dallerex.ui.widget.ProcessImageView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDiscussAdapter extends RecyclerView.Adapter<LiveDiscussAdapter.LiveDiscussHolder> {

    /**
     * Created in the constructor and shared by every holder: playVoice toggles it, and the call
     * listener suspends and resumes it.
     */
    public AudioPlayer audioPlayer;
    Activity activity;
    /**
     * This is the backing list, and the add methods change it in place, so the caller's list and
     * the rows always refer to the same object.
     */
    List<ChatBean.ChatDataList> chatList;
    String roomId;
    AliyunVodPlayerView playerView;
    /**
     * The three image fields below are rebuilt from chatList on each picture click and then sent
     * to the preview screen.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();//放置图片URL。
    private HashMap<Integer, Integer> imagePositions = new HashMap<>();//记录position和图片的关系。
    private ArrayList<String> imageIds = new ArrayList<>();//放置图片Id。
    AudioPlayer.PlaybackCallback playbackCallback;
    /**
     * When true, the next bind of position 0 shows the last-listened label and flips this back to
     * false, so the label appears on one bind only.
     */
    boolean lastListenerPending = false;
    public interface ChatDiscussCallback {
    }

    /**
     * Passed to GifTextView.setSpanText for text rows and to the child adapter of question rows.
     */
    public Handler handler;

    /**
     * Stores the shared objects and builds the AudioPlayer from the playback callback, activity
     * and room id, so the player exists before any row binds.
     */
    public LiveDiscussAdapter(Activity activity, List<ChatBean.ChatDataList> chatList, String roomId, ChatDiscussCallback callback,
                              AudioPlayer.PlaybackCallback playbackCallback,
                              AliyunVodPlayerView playerView,
                              Handler handler) {
        this.activity = activity;
        this.chatList = chatList;
        this.roomId = roomId;
        this.playbackCallback = playbackCallback;
        audioPlayer = new AudioPlayer(playbackCallback, activity, roomId);
        this.handler = handler;
        this.playerView = playerView;
    }

    /**
     * Appends the message at the end and redraws every row. With a null list the message is
     * dropped.
     */
    public void addMessage(ChatBean.ChatDataList l) {
        if (chatList != null) {
            chatList.add(l);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null chatList: addMessage and prependMessage skip a null list, but this
        // count reads it directly.
        return chatList.size();
    }

    /**
     * Inserts the message at index 0, which shifts every older entry down by one. The full notify
     * rebinds all rows, so the click handlers capture the new positions.
     */
    public void prependMessage(ChatBean.ChatDataList l) {
        if (chatList != null) {
            chatList.add(0, l);
            notifyDataSetChanged();
        }
    }

    public boolean isVoicePlaying() {
        return audioPlayer.isPlaying();
    }

    /**
     * Unlike addMessage, this method has no null check, so chatList must be non-null. All rows are
     * redrawn after the bulk append.
     */
    public void addMessages(List<ChatBean.ChatDataList> l) {
        chatList.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LiveDiscussHolder holder, int position) {
        holder.bindMessage(chatList.get(position), position);
    }

    @Override
    public LiveDiscussHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets layout params, but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        View chatItemView = LayoutInflater.from(activity).inflate(R.layout.item_chat, parent, false);
        // Return a new holder instance
        LiveDiscussHolder viewHolder = new LiveDiscussHolder(chatItemView);
        return viewHolder;
    }

    // One call-state listener acts on the shared audioPlayer while the list is on the window.
    private final CallStateWatcher callStateWatcher = new CallStateWatcher(new CallStateListener());

    /**
     * Starts watching call state once the adapter is set on a RecyclerView.
     * onDetachedFromRecyclerView stops it, so the listener lives only as long as the attachment.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        callStateWatcher.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        callStateWatcher.detach(recyclerView);
    }

    /**
     * When set, text rows tag their message view with their entry and use this listener, so the
     * handler can read the entry from the view's tag.
     */
    View.OnClickListener itemClickListener;
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Stops the shared player. The video click calls it so that voice and video do not play at the
     * same time.
     */
    public void stopVoicePlayer(){
        audioPlayer.stop();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes when prependMessage shifts the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and a new holder is inflated for every distinct position.
        return position;
    }

    public class LiveDiscussHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_time)
        TextView mChatTime;
        @BindView(R.id.last_listener_here)
        TextView mLastListenerHere;
        @BindView(R.id.chat_pay_name)
        TextView mChatPayName;
        @BindView(R.id.chat_pay_layout)
        LinearLayout mChatPayLayout;
        @BindView(R.id.chat_avatar)
        ImageView mChatAvatar;
        @BindView(R.id.chat_shang)
        ImageView mChatShang;
        @BindView(R.id.chat_name)
        TextView mChatName;
        @BindView(R.id.chat_identity)
        TextView mChatIdentity;
        @BindView(R.id.chat_message_text_layout)
        RelativeLayout mChatMessageTextLayout;
        @BindView(R.id.chat_message)
        GifTextView mChatMessage;
        @BindView(R.id.chat_question_rv)
        RecyclerView mChatQuestionRv;
        @BindView(R.id.chat_pic)
        ImageView mChatPic;
        @BindView(R.id.chat_msg_layout)
        RelativeLayout mChatMsgLayout;
        /**
         * bindMessage resizes this view's width from the voice length.
         */
        @BindView(R.id.voice_bubble)
        LinearLayout mCh123;
        @BindView(R.id.chat_voice_play)
        ImageView mChatVoicePlay;
        @BindView(R.id.chat_video_play_layout)
        RelativeLayout mChatVideoPlayLayout;
        @BindView(R.id.chat_video_play)
        ImageView mChatVideoPlay;
        @BindView(R.id.chat_video_progress)
        ProcessImageView mChatVideoProgress;
        @BindView(R.id.chat_voice_sb)
        SeekBar mChatVoiceSb;
        @BindView(R.id.chat_voice_layout)
        RelativeLayout mChatVoiceLayout;
        @BindView(R.id.chat_voice_hf)
        TextView mChatVoiceHf;
        @BindView(R.id.chat_voice_line)
        View mChatVoiceLine;
        @BindView(R.id.chat_voice_question)
        TextView mChatVoiceQuestion;
        @BindView(R.id.chat_voice_question_layout)
        RelativeLayout mChatVoiceQuestionLayout;
        @BindView(R.id.chat_message_layout)
        RelativeLayout mChatMessageLayout;
        @BindView(R.id.chat_voice_unread)
        TextView mChatVoiceUnread;
        @BindView(R.id.chat_voice_time)
        TextView mChatVoiceTime;
        @BindView(R.id.msg_loading)
        ImageView mMsgLoading;
        @BindView(R.id.voice_loading)
        ImageView mVoiceLoading;
        @BindView(R.id.chan_question_layout)
        RelativeLayout mChanQuestionLayout;
        @BindView(R.id.chat_message_reply)
        GifTextView mChatMessageReply;
        @BindView(R.id.chat_message_question)
        GifTextView mChatMessageQuestion;

        /**
         * Views must be bound before any bind call.
         */
        LiveDiscussHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Reports a voice message to the server as listened to. It sends only when the room id,
         * message id, current user id, user type and message time are all non-null; if any is
         * missing, nothing is sent. Success is ignored and a failure is only logged, so
         * is_listened stays "1" locally either way.
         */
        private void sendListenedReport(ChatBean.ChatDataList l) {
            if (l != null&&roomId != null&&l.getId() != null&&MyInfoManager.getInstance().getAppUserId( ) != null&&l.getUser_type( ) != null&&l.getMsectime() != null) {
                Map<String, String> map = new HashMap<>();
                map.put("room_id", roomId);
                map.put("msg_id", l.getId());
                map.put("user_id", MyInfoManager.getInstance().getAppUserId( ));
                map.put("user_type", l.getUser_type());
                map.put("msg_msectime", l.getMsectime());
                HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/Live/AddListened", new StringResultCallback() {
                    @Override
                    public void Success(String result) {

                    }

                    @Override
                    public void Error(Throwable error) {
                        LogUtils.e(error.toString());
                    }
                });
            }

        }

        /**
         * Fills every view of the row from one entry. The shared parts (avatar, name, time,
         * identity) are set first and the type-specific views are hidden. The switch on getType()
         * then shows and fills the views that type needs, and picture and video rows finally get
         * their height from the media's aspect ratio. Types other than "1" to "6" keep only the
         * shared parts.
         */
        public void bindMessage(final ChatBean.ChatDataList l, final int position) {
            // Both loading views get the animated GIF now and start hidden; the msgType checks
            // below make them visible while an upload is pending.
            Glide.with(activity).load(R.drawable.loading).asGif().into(mMsgLoading);
            Glide.with(activity).load(R.drawable.loading).asGif().into(mVoiceLoading);
            mMsgLoading.setVisibility(View.GONE);
            mVoiceLoading.setVisibility(View.GONE);

            // Only the first row can show the last-listened label, and only once for each time the
            // pending flag is set.
            if (position == 0) {
                if (lastListenerPending) {
                    mLastListenerHere.setVisibility(View.VISIBLE);
                    lastListenerPending=!lastListenerPending;
                } else {
                    mLastListenerHere.setVisibility(View.GONE);
                }
            } else {
                mLastListenerHere.setVisibility(View.GONE);
            }

            BitmapUtils.INSTANCE.showCirImage(mChatAvatar, l.getHead_img_url());
            mChatName.setText(l.getName());

            if (TextUtils.isEmpty(l.getAdd_time())) {
                mChatTime.setVisibility(View.GONE);
            } else {
                mChatTime.setVisibility(View.VISIBLE);
                mChatTime.setText(l.getAdd_time());
            }

            // An identity string greys the name and shows the identity tag. Without one, the name
            // is black and the tag is hidden.
            if (TextUtils.isEmpty(l.getIdentity())) {
                mChatName.setTextColor(activity.getResources().getColor(R.color.black));
                mChatIdentity.setVisibility(View.GONE);
            } else {
                mChatName.setTextColor(activity.getResources().getColor(R.color.text_gray));
                mChatIdentity.setText(l.getIdentity());
                mChatIdentity.setVisibility(View.VISIBLE);
            }

            // Reset for reward rows: type "6" later hides the message layout and shows the pay
            // layout, so every other type must undo that on a rebind.
            mChatPayLayout.setVisibility(View.GONE);
            mChatMessageLayout.setVisibility(View.VISIBLE);

            // Opens the sender's home page, passing the entry's user id under the key "id".
            mChatAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("id", l.getUser_id());
                    ActivityUtils.launchActivity(activity, UserHomeActivity.class, b);
                }
            });

            // The question and reply views start hidden; only the voice and text branches that
            // have a question turn them back on.
            mChanQuestionLayout.setVisibility(View.GONE);
            mChatQuestionRv.setVisibility(View.GONE);
            mChatVoiceHf.setVisibility(View.GONE);
            mChatVoiceLine.setVisibility(View.GONE);
            mChatVoiceQuestion.setVisibility(View.GONE);
            mChatVoiceQuestionLayout.setVisibility(View.GONE);


            // msgType is the upload state. It must be non-null for the equals calls below, and
            // values other than "0", "1" and "2" leave the loading view hidden.
            String msgType=l.getMsgType();
            switch (l.getType()) {
                case "1": //语音聊天
                    if (msgType.equals("1")) {//正在上传
                        mVoiceLoading.setVisibility(View.VISIBLE);
                    }else if (msgType.equals("0")) {//成功
                        mVoiceLoading.setVisibility(View.GONE);
                    } else if (msgType.equals("2")){//失败
                        Glide.with(activity).load(R.drawable.chat_icon_sendfail).into(mVoiceLoading);
                        mVoiceLoading.setVisibility(View.VISIBLE);
                    }
                    // The bubble width grows by half a unit for every 10 seconds of audio, from 3
                    // units under 10 s up to 7 units from 70 s. For example, a 1080 px wide screen
                    // gives a unit of (1080-80)/10 = 100 px, so a 25 s clip is 400 px wide and a
                    // 15 s clip is 350 px.
                    int maxBubbleWidth = (activity.getWindowManager().getDefaultDisplay().getWidth() - 80) / 10;
                    // getLong_time must hold a whole number of seconds; parseInt throws on null or
                    // on any other text.
                    int audioTime = Integer.parseInt(l.getLong_time());
                    RelativeLayout.LayoutParams bubbleParams = (RelativeLayout.LayoutParams) mCh123.getLayoutParams();
                    if (audioTime < 10) {
                        bubbleParams.width = maxBubbleWidth * 3;
                    } else if (audioTime >= 10 && audioTime < 20) {
                        bubbleParams.width = (int) (maxBubbleWidth * 3.5);
                    } else if (audioTime >= 20 && audioTime < 30) {
                        bubbleParams.width = maxBubbleWidth * 4;
                    } else if (audioTime >= 30 && audioTime < 40) {
                        bubbleParams.width = (int) (maxBubbleWidth * 4.5);
                    } else if (audioTime >= 40 && audioTime < 50) {
                        bubbleParams.width = maxBubbleWidth * 5;
                    } else if (audioTime >= 50 && audioTime < 60) {
                        bubbleParams.width = (int) (maxBubbleWidth * 5.5);
                    } else if (audioTime >= 60 && audioTime < 70) {
                        bubbleParams.width = maxBubbleWidth * 6;
                    } else if (audioTime >= 70) {
                        bubbleParams.width = maxBubbleWidth * 7;
                    }
                    mCh123.setLayoutParams(bubbleParams);
                    mChatVideoPlayLayout.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.GONE);
                    mChatVoiceLayout.setVisibility(View.VISIBLE);
                    mChatVoiceQuestionLayout.setVisibility(View.VISIBLE);
                    // The seek bar only shows progress; the user cannot drag it.
                    mChatVoiceSb.setEnabled(false);
                    // Tapping play passes this row's entry and its position at bind time to
                    // playVoice.
                    mChatVoicePlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playVoice(l, position);
                        }
                    });
                    mChatVoiceTime.setText(l.getLong_time() + "\"");
                    // The icon is reset only while the shared player is idle, so a rebind during
                    // playback does not overwrite the playing icon.
                    if (audioPlayer != null && !audioPlayer.isPlaying())
                        mChatVoicePlay.setImageResource(R.mipmap.icon_chat_reply_voice);
                    // A non-zero question id marks this clip as an answer. The first entry of
                    // getQuestion_info supplies the quoted question shown above the clip.
                    if (l.getQuestion_id() != null && !"0".equals(l.getQuestion_id())) {
                        mChatVoiceHf.setVisibility(View.VISIBLE);
                        mChatVoiceLine.setVisibility(View.VISIBLE);
                        mChatVoiceQuestion.setVisibility(View.VISIBLE);
                        String message = l.getQuestion_info().get(0).getMessage();
                        String name = l.getQuestion_info().get(0).getName();
                        // Builds "name message", colours the name, then puts the question icon
                        // over the space after it. For example, the name "Ann" colours characters
                        // 0 to 2, and the icon replaces character 3, the separating space.
                        SpannableString spanString = new SpannableString(name + " " + message);
                        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_gray_black)),
                                0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
                        Drawable drawable = activity.getResources().getDrawable(R.mipmap.chat_live_theme_question);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        DrawableSpan span = new DrawableSpan(drawable);
                        int start = name.length();
                        int end = start + 1;
                        spanString.setSpan(span, start, end, 1);
                        mChatVoiceQuestion.setText(spanString);
                    } else {
                        mChatVoiceHf.setVisibility(View.GONE);
                        mChatVoiceLine.setVisibility(View.GONE);
                        mChatVoiceQuestion.setVisibility(View.GONE);
                    }

                    break;
                case "2": {//文本
                    if (msgType.equals("1")) {//正在上传
                        mMsgLoading.setVisibility(View.VISIBLE);
                    }else if (msgType.equals("0")) {//成功
                        mMsgLoading.setVisibility(View.GONE);
                    } else if (msgType.equals("2")){//失败
                        Glide.with(activity).load(R.drawable.chat_icon_sendfail).into(mMsgLoading);
                        mMsgLoading.setVisibility(View.VISIBLE);
                    }
                    mChatVideoPlayLayout.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);
                    mChatPic.setVisibility(View.GONE);
                    mChatMessageTextLayout.setVisibility(View.VISIBLE);
                    mChatMessage.setVisibility(View.VISIBLE);
                    // A non-zero question id means this text replies to a question. The plain
                    // message views are hidden, and the layout with the reply and the quoted
                    // question is shown instead, built the same way as in the voice case.
                    if (!TextUtils.isEmpty(l.getQuestion_id()) && !"0".equals(l.getQuestion_id())) {
                        //如果有聊天主题
                        mChatMsgLayout.setVisibility(View.GONE);
                        mChatMessage.setVisibility(View.GONE);
                        mChatMessageTextLayout.setVisibility(View.GONE);
                        mChanQuestionLayout.setVisibility(View.VISIBLE);
                        mChatMessageReply.setSpanText(handler, l.getMessage(), true);
                        ChatBean.ChatDataList ldl = l.getQuestion_info().get(0);
                        String message = ldl.getMessage();
                        String name = ldl.getName();
                        SpannableString spanString = new SpannableString(name + " " + message);
                        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_gray_black)),
                                0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
                        Drawable drawable = activity.getResources().getDrawable(R.mipmap.chat_live_theme_question);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        DrawableSpan span = new DrawableSpan(drawable);
                        int start = name.length();
                        int end = start + 1;
                        spanString.setSpan(span, start, end, 1);
                        mChatMessageQuestion.setText(spanString);

                    } else if (!TextUtils.isEmpty(l.getQuestion()) && "1".equals(l.getQuestion())) {
                        //如果是聊天主题
                        String speacStr = "  " + l.getMessage();
                        SpannableString spanString = new SpannableString(speacStr);
                        Drawable drawable = activity.getResources().getDrawable(R.mipmap.chat_live_theme_question);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        DrawableSpan span = new DrawableSpan(drawable);
                        spanString.setSpan(span, 0, 1, 1);
                        mChatMessage.setText(spanString);
                        if (l.getAnswer_info() != null && l.getAnswer_info().size() > 0) {
                            List<ChatBean.ChatDataList> child = l.getAnswer_info();
                            // The nested list gets a new child adapter and a vertical layout
                            // manager on each bind of this row, and it shares the room id,
                            // playback callback and handler.
                            LiveChatChildAdapter childAdapter =
                                    new LiveChatChildAdapter(activity, child, roomId, playbackCallback, handler);
                            mChatQuestionRv.setVisibility(View.VISIBLE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mChatQuestionRv.setLayoutManager(layoutManager);
                            mChatQuestionRv.setAdapter(childAdapter);
                        }
                    } else {
                        // Plain text goes through setSpanText with the shared handler.
                        mChatMessage.setSpanText(handler, l.getMessage(), true);
                    }

                    if (itemClickListener != null) {
                        mChatMessage.setTag(l);
                        mChatMessage.setOnClickListener(itemClickListener);
                    }
                }
                break;
                case "3": //图片上传聊天
                    // For pictures, the video overlay doubles as the upload indicator: a spinner
                    // while uploading, the failure icon on error, and hidden once sent.
                    if (msgType.equals("1")) {//正在上传
                        Glide.with(activity).load(R.drawable.loading).asGif().into(mChatVideoPlay);
                        mChatVideoPlayLayout.setVisibility(View.VISIBLE);
                    }else if (msgType.equals("0")) {//成功
                        mChatVideoPlayLayout.setVisibility(View.GONE);
                    } else if (msgType.equals("2")){//失败
                        Glide.with(activity).load(R.drawable.chat_icon_sendfail).into(mChatVideoPlay);
                        mChatVideoPlayLayout.setVisibility(View.VISIBLE);
                    }
                    mChatVideoProgress.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);
                    mChatPic.setVisibility(View.VISIBLE);
                    mChatMessage.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(l.getPic_path())) {
                        BitmapUtils.INSTANCE.ShowBitmap(mChatPic, l.getPic_path());
                    }
                    mChatPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The lists are rebuilt from chatList on every tap, so pictures added
                            // since the last tap are included. imagePositions maps an adapter
                            // position to its index among the pictures. For example, pictures at
                            // positions 2 and 5 give {2:0, 5:1}, so tapping position 5 opens the
                            // viewer at index 1.
                            imageUrls.clear();
                            imageIds.clear();
                            imagePositions.clear();
                            for (int i = 0; i < chatList.size(); i++) {
                                ChatBean.ChatDataList item = chatList.get(i);
                                if ("3".equals(item.getType()) && !TextUtils.isEmpty(item.getPic_path())) {
                                    imagePositions.put(i, imageUrls.size());
                                    imageUrls.add(item.getPic_path());
                                    imageIds.add(item.getId());
                                }
                            }
                            Intent intent = new Intent(activity, ImageViewActivity.class);//预览图片页面
                            intent.putStringArrayListExtra("images", imageUrls);
                            intent.putExtra("clickedIndex", imagePositions.get(position));
                            intent.putExtra("type", "wkt_chat");
                            intent.putExtra("ids", imageIds);
                            activity.startActivity(intent);
                        }
                    });
                    break;
                // Types "4" and "5" share the video layout. While the video is uploading, the
                // progress overlay shows getProcess().
                case "4": //视频
                case "5":
                    mChatVideoPlayLayout.setVisibility(View.VISIBLE);
                    if (msgType.equals("1")) {//正在上传
                        mChatVideoProgress.setProgress(l.getProcess());
                        mChatVideoProgress.setVisibility(View.VISIBLE);
                    }else if (msgType.equals("0")) {//成功
                        mChatVideoProgress.setVisibility(View.GONE);
                    } else if (msgType.equals("2")){//失败
                        mChatVideoProgress.setVisibility(View.GONE);
                        Glide.with(activity).load(R.drawable.chat_icon_sendfail).into(mChatVideoPlay);
                    }
                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);
                    mChatPic.setVisibility(View.VISIBLE);
                    mChatMessage.setVisibility(View.GONE);
                    // The cover comes from the image URL first, then from a bitmap held on the
                    // entry, and otherwise from a default drawable.
                    if (!TextUtils.isEmpty(l.getVideo_img())) {
                        BitmapUtils.INSTANCE.ShowBitmap(mChatPic, l.getVideo_img());
                    } else if (l.getVideoImgBmp() != null) {
                        mChatPic.setImageBitmap(l.getVideoImgBmp());
                    } else {
                        mChatPic.setImageResource(R.drawable.icon_material_default);
                    }
                    mChatPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pauses the live player and stops any voice clip before opening the
                            // video screen, so only one source plays.
                            if (playerView.isPlaying()) {
                                playerView.pause();
                            }
                            if (isVoicePlaying()) {
                                stopVoicePlayer();
                            }
                            Bundle b = new Bundle();
                            b.putString("title", "");
                            b.putString("videoUrl", l.getVideo_path());
                            b.putString("type", "small");
                            b.putString("cover", l.getVideo_img());
                            ActivityUtils.launchActivity(activity, AliyunPlayerSkinActivity.class, b);
                        }
                    });
                    break;
                // Reward rows hide the time and the whole message layout, and show the sender's
                // message plus a fixed suffix in the pay layout.
                case "6": //打赏聊天
                    mChatTime.setVisibility(View.GONE);
                    mChatMessageLayout.setVisibility(View.GONE);
                    mChatPayLayout.setVisibility(View.VISIBLE);
                    mChatPayName.setText(l.getMessage() + "一个");
                    break;
            }

            // Sizes the picture, the progress overlay and the overlay layout to the media's aspect
            // ratio while keeping each view's width. For example, a layout width of 300 with a
            // 1080x1920 source gives a height of 300*1920/1080 = 533. Missing or zero sizes keep
            // the current heights, and non-numeric sizes make parseInt throw.
            if (l.getType().equals("3") || l.getType().equals("4") || l.getType().equals("5")) {
                String w = l.getWidth();
                String h = l.getHeight();
                if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)) {
                    int height = Integer.parseInt(h);
                    int width = Integer.parseInt(w);
                    if (height > 0 && width > 0) {
                        ViewGroup.LayoutParams pParams = mChatPic.getLayoutParams();
                        pParams.height = (pParams.width * height) / width;
                        mChatPic.setLayoutParams(pParams);
                        ViewGroup.LayoutParams params = mChatVideoProgress.getLayoutParams();
                        params.height = (params.width * height) / width;
                        mChatVideoProgress.setLayoutParams(params);
                        ViewGroup.LayoutParams pclay = mChatVideoPlayLayout.getLayoutParams();
                        pclay.height = (pclay.width * height) / width;
                        mChatVideoPlayLayout.setLayoutParams(pclay);
                    }
                }
            }

        }
        /**
         * Pauses the live video, sets the play icon, then lets the shared AudioPlayer toggle the
         * clip using this row's button and seek bar.
         */
        public void playVoice(final ChatBean.ChatDataList l, int position) {
            if (playerView.isPlaying()) {
                playerView.pause();
            }
            // If the shared player is playing, the idle icon is set; otherwise the voice_loading
            // drawable is shown. This happens before togglePlay runs.
            if (isVoicePlaying()) {
                mChatVoicePlay.setImageResource(R.mipmap.icon_chat_reply_voice);
            } else {
                Glide.with(activity).load(R.drawable.voice_loading).into(mChatVoicePlay);
            }
            audioPlayer.togglePlay(mChatVoicePlay, mChatVoiceSb, l.getVoice_path(), position);
            // The unread mark is cleared on the first play. Only an entry whose is_listened is "0"
            // is marked "1" and reported, so a later play sends no second report. is_listened must
            // be non-null here.
            if (mChatVoiceUnread.getVisibility() == View.VISIBLE) {
                mChatVoiceUnread.setVisibility(View.GONE);
                if(l.getIs_listened().equals("0")) {
                    l.setIs_listened("1");
                    sendListenedReport(l);
                }
            }
            if (!TextUtils.isEmpty(l.getPpt_goto())) {
                int page = Integer.parseInt(l.getPpt_goto());
            }
        }
    }

    /**
     * Acts on the adapter's AudioPlayer when the phone's call state changes; it is registered and
     * removed through callStateWatcher.
     */
    private final class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing suspends voice playback and idle resumes it; off-hook and any other state
            // change nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    audioPlayer.suspend();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    audioPlayer.resume();
                    break;

            }
        }
    }
}
