/*
 * Feeds a RecyclerView with live-classroom chat entries (voice, text, picture, video and a payment
 * notice) and drives their playback. The adapter holds the caller's chat list by reference, and
 * prependItems, appendItems, replaceItems and clearItems edit that list in place and then redraw
 * every row. Each row is a LiveChatHolder whose bind() first resets the views shared by several
 * kinds, then shows only the group that matches the entry's type string and send state. Voice rows
 * play through one AudioPlayer created per adapter. A phone-state listener suspends that player
 * while a call rings and resumes it when the line goes idle, and it stays registered until
 * stopPhoneListening() runs.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.DalleRex.dallerex.ui.widget.CenteredImageSpan;
import com.DalleRex.dallerex.ui.widget.ProcessImageView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.EmojiUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.LiveChatHolder> {

    /**
     * Passed to GifTextView.setSpanText when rendering text and to every nested
     * LiveChatChildAdapter.
     */
    public Handler handler;
    View.OnClickListener shangClickListener;
    View.OnClickListener messageClickListener;
    /**
     * When true, the next bind of position 0 shows the last-listened marker; bind() then flips it
     * back to false. It is set only through replaceItems.
     */
    boolean listenerHereFirst = false;
    Activity activity;
    /**
     * This is the caller's list itself, not a copy. Every add or clear method mutates it, so the
     * caller sees the same contents.
     */
    List<ChatBean.ChatDataList> chatList;//讲课列表内容聊天，问答的列表
    String roomId;
    /**
     * Built in the constructor from the adapter's callback, activity and room id, and shared by
     * every row. playVoice toggles it, and the phone listener suspends and resumes it.
     */
    public AudioPlayer voicePlayer;
    PptGotoListener pptGotoListener;//接口监听器
    /**
     * imageUrls, indexMap and messageIds start empty and are replaced whole by their setters. The
     * picture click handler hands the image viewer whichever lists are current at click time.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private HashMap<Integer,Integer> indexMap = new HashMap<>();
    private ArrayList<String> messageIds = new ArrayList<>();
    AudioPlayer.PlaybackCallback voiceCallback;
    AliyunVodPlayerView videoPlayerView;
    TelephonyManager telephonyManager;//电话管理器
    PhoneCallListener phoneCallListener;

    /**
     * For an incoming call, ringing suspends voice playback and the return to idle resumes it.
     * Answering (off-hook) changes nothing, so playback stays suspended through the call.
     */
    private final class PhoneCallListener extends PhoneStateListener {//电话状态监听变化
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {//电话
                case TelephonyManager.CALL_STATE_RINGING://响铃
                    voicePlayer.suspend();//声音播放暂停
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // resume() is called on every change to idle, not only after a ring.
                    voicePlayer.resume();//声音播放，因为此处状态是挂起
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://摘机
                    break;
            }
        }
    }

    public LiveChatAdapter(Activity activity, List<ChatBean.ChatDataList> chatList, String roomId,
                           PptGotoListener pptGotoListener, AudioPlayer.PlaybackCallback voiceCallback,
                           AliyunVodPlayerView videoPlayerView, Handler handler) {
        this.activity = activity;
        this.chatList = chatList;
        this.roomId = roomId;
        this.pptGotoListener = pptGotoListener;
        this.voiceCallback = voiceCallback;
        voicePlayer = new AudioPlayer(voiceCallback, activity, roomId);
        this.handler = handler;
        this.videoPlayerView = videoPlayerView;
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) activity.getSystemService(Service.TELEPHONY_SERVICE);
        }
        if (phoneCallListener == null) {
            phoneCallListener = new PhoneCallListener();
        }
//        监听电话变化
        try {
            // A registration failure is only printed; the adapter then works without suspending
            // voice for calls.
            telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an entry's id changes whenever prependItems shifts the
        // list.
        return i;
    }

    /**
     * New entries go in front of the existing ones. With [C, D] held and [A, B] passed, the list
     * becomes [A, B, C, D]. The old contents are copied to temp first because clear() empties the
     * same list object the caller shares.
     */
    public void prependItems(List<ChatBean.ChatDataList> chatDataList) {//添加数据
        List<ChatBean.ChatDataList> temp = new ArrayList<>();
        temp.addAll(chatList);//临时填充值
        chatList.clear();
        chatList.addAll(chatDataList);//返回的聊天数据添加到聊天列表中
        chatList.addAll(temp);
        // Redraws all rows rather than reporting an inserted range, so every visible holder is
        // rebound and each position now shows a different entry.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    /**
     * Unregisters with LISTEN_NONE and drops the listener. Later calls find it null and do
     * nothing, and only the constructor registers a listener.
     */
    public void stopPhoneListening() {//停止电话监听
        if (phoneCallListener != null) {
            try {
                telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            phoneCallListener = null;
        }
    }

    /**
     * Replaces the contents and stores the flag that makes the next bind of position 0 show the
     * last-listened marker.
     */
    public void replaceItems(List<ChatBean.ChatDataList> chatDataList, boolean listenerHereFirst) {
        this.listenerHereFirst = listenerHereFirst;
        chatList.clear();
        chatList.addAll(chatDataList);
        notifyDataSetChanged();
    }

    public boolean isVoicePlaying() {
        return voicePlayer.isPlaying();
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the position it
     * was created for. Holder state therefore stays with one row index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Adds the entries after the current last entry and redraws everything.
     */
    public void appendItems(List<ChatBean.ChatDataList> chatDataList) {
        chatList.addAll(chatDataList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LiveChatHolder holder, int position) {
        //把item层的控件和原始数据一起填充到item层
        ChatBean.ChatDataList bean = chatList.get(position);
        // The position is passed on because voice playback and the picture viewer's index lookup
        // both key off it.
        holder.bind(bean, position);
    }

    //相当于getView
    @Override
    public LiveChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself. viewType
        // is not used, since every row shares this one layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_live_chat, parent, false);//加载item布局
        return new LiveChatHolder(view);//创建对象，把view传递过去
    }

    public void clearItems() {
        chatList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces messageIds, then starts one download per entry of imageUrls under the wkt_chat
     * type, pairing urls.get(i) with messageIds.get(i). The loop count comes from the list last
     * given to setImageUrls, so both lists passed here need at least that many entries or get(i)
     * throws IndexOutOfBoundsException. With imageUrls empty, nothing is downloaded.
     */
    public void updateMessageIds(ArrayList<String> messageIds,ArrayList<String> urls) {
        this.messageIds = messageIds;
        for (int i = 0; i < imageUrls.size(); i++) {
            MediaUtils.downloadImage(urls.get(i), this.messageIds.get(i), "wkt_chat");
        }
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setIndexMap(HashMap<Integer, Integer> map) {
        this.indexMap = map;
    }

    /**
     * The same listener is attached to every row's reward icon. It tells rows apart by the message
     * id that bind() stores as the icon's tag.
     */
    public void setShangClickListener(View.OnClickListener listener) {
        this.shangClickListener = listener;
    }

    public void stopVoicePlayer() {
        voicePlayer.stop();
    }

    //    内部类
    public class LiveChatHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind fills each annotated field in the constructor, and each field holds one
         * view of the item layout. bind() decides which of these views are visible for an entry.
         */
        @BindView(R.id.chat_time)//实例化讲课学堂内部TextView控件时间
                TextView mChatTime;
        @BindView(R.id.chat_last_listener_here)
        TextView mLastListenerHere;
        @BindView(R.id.chat_pay_name)
        TextView mChatPayName;
        @BindView(R.id.chat_pay_layout)
        LinearLayout mChatPayLayout;
        @BindView(R.id.chat_avatar)//头像
                ImageView mChatAvatar;
        @BindView(R.id.chat_shang)//赏
                ImageView mChatShang;
        @BindView(R.id.chat_name)
                TextView mChatName;
        @BindView(R.id.chat_identity)//身份
                TextView mChatIdentity;
        @BindView(R.id.chat_message_text_layout)
        RelativeLayout mChatMessageTextLayout;
        @BindView(R.id.chat_message)//讲课学堂文字聊天
                GifTextView mChatMessage;
        @BindView(R.id.chat_question_rv)
        RecyclerView mChatQuestionRv;//问题列表视图
        @BindView(R.id.chat_pic)//讲课学堂图片聊天
                ImageView mChatPic;
        @BindView(R.id.chat_msg_layout)
        RelativeLayout mChatMsgLayout;//聊天布局
        @BindView(R.id.ch123)//小的空布局，用于播放声音长度
                LinearLayout mCh123;
        @BindView(R.id.chat_voice_play)//讲课学堂语音聊天
                ImageView mChatVoicePlay;
        @BindView(R.id.chat_video_play_layout)
        RelativeLayout mChatVideoPlayLayout;
        @BindView(R.id.chat_video_play)
        ImageView mChatVideoPlay;
        @BindView(R.id.chat_video_progress)
        ProcessImageView mChatVideoProgress;
        @BindView(R.id.chat_voice_sb)//语音声音长度
                SeekBar mChatVoiceSb;
        @BindView(R.id.chat_voice_layout)//语音布局
                RelativeLayout mChatVoiceLayout;
        @BindView(R.id.chat_voice_hf)//语音回复
                TextView mChatVoiceHf;
        @BindView(R.id.chat_voice_line)//语音线条
                View mChatVoiceLine;
        @BindView(R.id.chat_voice_question)//语音问题
                TextView mChatVoiceQuestion;
        @BindView(R.id.chat_voice_question_layout)//问题布局
                RelativeLayout mChatVoiceQuestionLayout;
        @BindView(R.id.chat_message_layout)//讲课学堂聊天布局、
                RelativeLayout mChatMessageLayout;
        @BindView(R.id.chat_voice_unread)//语音未读
                TextView mChatVoiceUnread;
        @BindView(R.id.chat_voice_time)//语音时间
                TextView mChatVoiceTime;
        @BindView(R.id.msg_loading)//讲课学堂消息装载
                ImageView mMsgLoading;//文字聊天
        @BindView(R.id.voice_loading)
        ImageView mVoiceLoading;//语音聊天
        @BindView(R.id.chat_question_layout)//聊天问题布局
                RelativeLayout mChanQuestionLayout;
        @BindView(R.id.chat_message_reply)//聊天回答消息
                GifTextView mChatMessageReply;
        @BindView(R.id.chat_message_question)
        GifTextView mChatMessageQuestion;//问题

        LiveChatHolder(View view) {
            super(view);
            // Binding runs once per holder, right after the view is created, so the view fields
            // are set before bind() is ever called.
            ButterKnife.bind(this, view);
        }

        /**
         * Reports to the server that the current user listened to this voice message. It returns
         * without a request if the room id, message id, user id, user type or timestamp is null.
         * Success is ignored and a failure is only logged, so the local is_listened value that
         * playVoice set stays "1" either way.
         */
        private void reportListened(ChatBean.ChatDataList bean) {
            if (bean == null || roomId == null || bean.getId() == null || MyInfoManager.getInstance().getAppUserId() == null || bean.getUser_type() == null || bean.getMsectime() == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("msg_id", bean.getId());
            map.put("user_id", MyInfoManager.getInstance().getAppUserId());
            map.put("user_type", bean.getUser_type());
            map.put("msg_msectime", bean.getMsectime());

            // The five values go as fields of a signed POST, and the result string is not read.
            HttpUtils.postSigned(map, "https://api.example/index.php?r=api/version2/Live/AddListened", new StringResultCallback() {
                @Override
                public void Success(String result) {
                }

                @Override
                public void Error(Throwable ex) {
                    LogUtils.e(ex.toString());
                }
            });
        }

        /**
         * Sets up every view of the row for one entry. Shared views are reset first because a
         * holder is rebound after each notifyDataSetChanged and may have shown another entry at
         * this position before a prepend. The switch on the type string then shows one layout
         * group. The type and msgType must be non-null, because switch and equals use them
         * directly.
         */
        public void bind(final ChatBean.ChatDataList bean, final int position) {
            Glide.with(activity).load(R.drawable.loading).asGif().into(mMsgLoading);//点击发送后的加载样式
            Glide.with(activity).load(R.drawable.loading).asGif().into(mVoiceLoading);//发送语音后的加载样式
            // The loading GIFs are loaded on every bind and then hidden; only the send-state
            // checks below make them visible again.
            mMsgLoading.setVisibility(View.GONE);//隐藏gone，显示visibility
            mVoiceLoading.setVisibility(View.GONE);//隐藏动画的图标

            // At position 0 the marker depends only on listenerHereFirst. After replaceItems(list,
            // true), the first bind shows it, stores "1" on the entry and flips the flag to false.
            // A later rebind of position 0 therefore hides it, even though the entry now carries
            // "1". Other positions show the marker only when their own listener_here is "1".
            if (position == 0) {//只显示最后的外地听课回来，，，
                if (listenerHereFirst) {
                    mLastListenerHere.setVisibility(View.VISIBLE);
                    bean.setListener_here("1");
                    listenerHereFirst = !listenerHereFirst;
                } else {
                    mLastListenerHere.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(bean.getListener_here()) && "1".equals(bean.getListener_here())) {
                    mLastListenerHere.setVisibility(View.VISIBLE);
                } else {
                    mLastListenerHere.setVisibility(View.GONE);
                }
            }

            BitmapUtils.INSTANCE.showCirImage(mChatAvatar, bean.getHead_img_url());//圆形用户头像
            mChatName.setText(bean.getName());
            if (TextUtils.isEmpty(bean.getAdd_time())) {//消息添加时间
                mChatTime.setVisibility(View.GONE);
            } else {
                mChatTime.setVisibility(View.VISIBLE);
                mChatTime.setText(bean.getAdd_time());
            }

            // The identity label and the reward icon share one condition: a sender without
            // identity text gets neither.
            if (TextUtils.isEmpty(bean.getIdentity())) {
                mChatIdentity.setVisibility(View.GONE);
                mChatShang.setVisibility(View.GONE);//赏，给钱
            } else {
                mChatIdentity.setText(bean.getIdentity());//身份
                mChatIdentity.setVisibility(View.VISIBLE);
                mChatShang.setVisibility(View.VISIBLE);
            }
            // The payment line is hidden and the message block shown for every type; only type "6"
            // swaps them back below.
            mChatPayLayout.setVisibility(View.GONE);//支付
            mChatMessageLayout.setVisibility(View.VISIBLE);

            // The message id rides on the tag so the shared reward listener knows which message
            // was tapped.
            mChatShang.setTag(bean.getId());
            mChatShang.setOnClickListener(shangClickListener);
            mChatAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getUser_id());
                    ActivityUtils.launchActivity(activity, UserHomeActivity.class,bundle);
                }
            });

            // These question and reply views are hidden before the switch for every type; only the
            // voice and text branches turn some of them back on.
            mChanQuestionLayout.setVisibility(View.GONE);//回答布局
            mChatQuestionRv.setVisibility(View.GONE);//问题列表
            mChatVoiceHf.setVisibility(View.GONE);//语音回复
            mChatVoiceLine.setVisibility(View.GONE);//语音回复布局分割线
            mChatVoiceQuestion.setVisibility(View.GONE);//语音问题
            mChatVoiceQuestionLayout.setVisibility(View.GONE);//语音问题布局
            mChatVoiceQuestionLayout.setBackgroundResource(R.color.classroom_lists_question_bg);
            String msgType = bean.getMsgType();//判断是什么消息
            // The voice, text and picture cases are labelled below. Types "4" and "5" are handled
            // as video, and "6" as a payment notice.
            switch (bean.getType()) {//根据内容类型
                case "1"://语音
                    // msgType is the send state: "1" shows the spinner, "0" hides it, and "2"
                    // swaps in the failure icon. Any other value leaves it hidden from the reset
                    // above.
                    if (msgType.equals("1")) {
                        mVoiceLoading.setVisibility(View.VISIBLE);
                    } else if (msgType.equals("0")) {
                        mVoiceLoading.setVisibility(View.GONE);
                    } else if (msgType.equals("2")) {
                        Glide.with(activity).load(R.drawable.msg_sended_faild).into(mVoiceLoading);
                        mVoiceLoading.setVisibility(View.VISIBLE);
                    }
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth();//当前屏幕宽度
                    // The voice bar grows in half-steps of itemWidth, which is a tenth of the
                    // screen width minus 80 px. On a 1080 px screen itemWidth is 100, so a length
                    // of 5 gets 300 px, 25 gets 400 px, 45 gets 500 px, and anything from 70 up
                    // gets 700 px.
                    int itemWidth = (width - 80) / 10;//10份的随语音长度改变宽度
                    // long_time must parse as an int, or parseInt throws NumberFormatException.
                    // Every value below 10, including negatives, gets the shortest width.
                    int voiceLength = Integer.parseInt(bean.getLong_time());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCh123.getLayoutParams();
                    if (voiceLength < 10) {
                        layoutParams.width = itemWidth * 3;//条形的长度改变
                    } else if (voiceLength >= 10 && voiceLength < 20) {
                        layoutParams.width = (int) (itemWidth * 3.5);//声音长度，条形增加长度
                    } else if (voiceLength >= 20 && voiceLength < 30) {
                        layoutParams.width = itemWidth * 4;//10为一个基数
                    } else if (voiceLength >= 30 && voiceLength < 40) {
                        layoutParams.width = (int) (itemWidth * 4.5);
                    } else if (voiceLength >= 40 && voiceLength < 50) {
                        layoutParams.width = itemWidth * 5;
                    } else if (voiceLength >= 50 && voiceLength < 60) {
                        layoutParams.width = (int) (itemWidth * 5.5);
                    } else if (voiceLength >= 60 && voiceLength < 70) {
                        layoutParams.width = itemWidth * 6;
                    } else if (voiceLength >= 70) {
                        layoutParams.width = itemWidth * 7;
                    }
                    mCh123.setLayoutParams(layoutParams);
                    mChatVideoPlayLayout.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.GONE);
                    mChatVoiceLayout.setVisibility(View.VISIBLE);//语音布局
                    mChatVoiceQuestionLayout.setVisibility(View.VISIBLE);
                    // The seek bar only shows progress; disabling it keeps the user from dragging
                    // it.
                    mChatVoiceSb.setEnabled(false);

                    mChatVoicePlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playVoice(bean, position);
                        }
                    });
                    mChatVoiceTime.setText(bean.getLong_time() + "\"");
                    // The unread dot is hidden when the entry is marked listened or when the
                    // sender's name equals the current user's name. is_listened and name must be
                    // non-null here.
                    if (bean.getIs_listened().equals("1") || bean.getName().equals(MyInfoManager.getInstance().getName())) {//语音小红点
                        mChatVoiceUnread.setVisibility(View.GONE);
                    } else {
                        mChatVoiceUnread.setVisibility(View.VISIBLE);
                    }
                    // When nothing is playing, the icon is reset to the play state; during
                    // playback it is left untouched.
                    if (voicePlayer != null && !voicePlayer.isPlaying()) {//播放状态
                        mChatVoicePlay.setImageResource(R.mipmap.icon_voice_play);
                    }
                    // Only the first question_info entry is shown. The text is the name, a
                    // full-width colon, a space and the message. For a question, the icon covers
                    // the space at index name.length()+1; for example, with name "Ann" the icon
                    // replaces the character at index 4.
                    if (bean.getQuestion_info() != null && bean.getQuestion_info().size() > 0) {
                        mChatVoiceHf.setVisibility(View.VISIBLE);//语音回复
                        mChatVoiceLine.setVisibility(View.VISIBLE);//语音分割线
                        mChatVoiceQuestion.setVisibility(View.VISIBLE);//语音问题
                        String msg = bean.getQuestion_info().get(0).getMessage();//消息类容
                        String mName = bean.getQuestion_info().get(0).getName();//消息名字
                        SpannableString spanText = new SpannableString(mName + "： " + msg);//添加文字
                        if ("1".equals(bean.getQuestion_info().get(0).getQuestion())) {//1代表问题，否则是回复
                            Drawable d = activity.getResources().getDrawable(R.mipmap.icon_live_question);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());//设置布局高度宽度
                            spanText.setSpan(new CenteredImageSpan(d), mName.length() + 1, mName.length() + 2, 1);//显示的问号点图标
                        }
                        mChatVoiceQuestion.setText(spanText);
                        mChatVoiceQuestionLayout.setBackgroundResource(R.drawable.question_complete1);
                        mCh123.setPadding(0, 0, 0, 0);//回复内容显示
                    } else {
                        mChatVoiceHf.setVisibility(View.GONE);//语音回复
                        mChatVoiceLine.setVisibility(View.GONE);
                        mChatVoiceQuestion.setVisibility(View.GONE);
                        mChatVoiceQuestionLayout.setBackgroundResource(R.color.classroom_lists_answer_bg);
                        mChatVoiceQuestionLayout.setPadding(0, 0, 0, 0);
                    }
                    break;
                case "2"://文字
                    if (msgType.equals("1")) {//正在发送
                        mMsgLoading.setVisibility(View.VISIBLE);
                    } else if (msgType.equals("0")) {//发送成功
                        mMsgLoading.setVisibility(View.GONE);
                    } else if (msgType.equals("2")) {//发送失败的
                        Glide.with(activity).load(R.drawable.msg_sended_faild).into(mMsgLoading);
                        mMsgLoading.setVisibility(View.VISIBLE);
                    }
                    mChatVideoPlayLayout.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);

                    mChatPic.setVisibility(View.GONE);
                    mChatMessageTextLayout.setVisibility(View.VISIBLE);
                    mChatMessage.setVisibility(View.VISIBLE);//文字聊天
                    // A text that answers a question hides the plain text views and shows the
                    // reply block. That block holds the reply label plus the message, and the
                    // first quoted entry built the same way as in the voice branch.
                    if (bean.getQuestion_info() != null && bean.getQuestion_info().size() > 0) {//回复某个问题的消息
                        mChatMsgLayout.setVisibility(View.GONE);
                        mChatMessage.setVisibility(View.GONE);
                        mChatMessageTextLayout.setVisibility(View.GONE);
                        mChanQuestionLayout.setVisibility(View.VISIBLE);
                        mChatMessageReply.setSpanText(handler, "回复：" + bean.getMessage(), true);
                        String msg = bean.getQuestion_info().get(0).getMessage();
                        String mName = bean.getQuestion_info().get(0).getName();
                        SpannableString spanText = new SpannableString(mName + "： " + msg);
                        if ("1".equals(bean.getQuestion_info().get(0).getQuestion())) {
                            Drawable d = activity.getResources().getDrawable(R.mipmap.icon_live_question);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            spanText.setSpan(new CenteredImageSpan(d), mName.length() + 1, mName.length() + 2, 1);
                        }
                        mChatMessageQuestion.setText(spanText);
                        EmojiUtils.getInstance().replaceEmoji(activity, mChatMessageQuestion);//解析出来表情进行替换
                    } else if (!TextUtils.isEmpty(bean.getQuestion()) && "1".equals(bean.getQuestion())) {//问题消息
                        String text = " " + bean.getMessage();
                        SpannableString spanText = new SpannableString(text);
                        Drawable d = activity.getResources().getDrawable(R.mipmap.icon_live_question);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        spanText.setSpan(new CenteredImageSpan(d), 0, 1, 1);
                        mChatMessage.setText(spanText);
                        if (bean.getAnswer_info() != null && bean.getAnswer_info().size() > 0) {//回答，，，，
                            List<ChatBean.ChatDataList> dataList = bean.getAnswer_info();
                            LiveChatChildAdapter childAdapter = new LiveChatChildAdapter(activity, dataList, roomId, voiceCallback, handler);
                            mChatQuestionRv.setVisibility(View.VISIBLE);
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            mChatQuestionRv.setLayoutManager(manager);
                            mChatQuestionRv.setAdapter(childAdapter);
                        }
                    } else {//针对文字聊天可以换成图片，，，
                        mChatMessage.setSpanText(handler, bean.getMessage(), true);
                        EmojiUtils.getInstance().replaceEmoji(activity, mChatMessage);//解析出来表情进行替换，替换成图片
                    }
                    // The tag carries the whole entry for the click listener, and nothing is
                    // attached while the listener is null.
                    if (messageClickListener != null) {
                        mChatMessage.setTag(bean);
                        mChatMessage.setOnClickListener(messageClickListener);
                    }
                    break;
                case "3"://图片
                    // The picture send state reuses the video overlay: sending shows the loading
                    // GIF in it, failure shows the failure icon, and success hides it.
                    if (msgType.equals("1")) {//1正在发送图片
                        Glide.with(activity).load(R.drawable.loading).asGif().into(mChatVideoPlay);
                        mChatVideoPlayLayout.setVisibility(View.VISIBLE);
                    } else if (msgType.equals("0")) {//0发送成功
                        mChatVideoPlayLayout.setVisibility(View.GONE);
                    } else if (msgType.equals("2")) {//2发送失败
                        Glide.with(activity).load(R.drawable.msg_sended_faild).into(mChatVideoPlay);
                        mChatVideoPlayLayout.setVisibility(View.VISIBLE);
                    }
                    mChatVideoProgress.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);

                    mChatPic.setVisibility(View.VISIBLE);//图片聊天显示，文字聊天布局隐藏
                    mChatMessage.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bean.getPic_path())) {
                        BitmapUtils.INSTANCE.ShowBitmap(mChatPic, bean.getPic_path());//显示bitmap图片
                    }
                    // The viewer gets the full image list plus the index that indexMap stores for
                    // this adapter position, so indexMap must be keyed by adapter position.
                    mChatPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ImageViewActivity.class);
                            intent.putStringArrayListExtra("images", imageUrls);
                            intent.putExtra("clickedIndex", indexMap.get(position));
                            intent.putExtra("type", "wkt_chat");
                            intent.putExtra("ids", messageIds);
                            activity.startActivity(intent);
                        }
                    });
                    break;
                case "4":
                case "5":
                    // For video, the play overlay stays visible in every state. Sending shows
                    // upload progress from getProcess(), success hides the progress, and failure
                    // hides it and puts the failure icon on the overlay.
                    mChatVideoPlayLayout.setVisibility(View.VISIBLE);
                    if (msgType.equals("1")) {
                        mChatVideoProgress.setProgress(bean.getProcess());
                        mChatVideoProgress.setVisibility(View.VISIBLE);
                    } else if (msgType.equals("0")) {
                        mChatVideoProgress.setVisibility(View.GONE);
                    } else if (msgType.equals("2")) {
                        mChatVideoProgress.setVisibility(View.GONE);
                        Glide.with(activity).load(R.drawable.msg_sended_faild).into(mChatVideoPlay);
                    }

                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);
                    mChatPic.setVisibility(View.VISIBLE);
                    mChatMessage.setVisibility(View.GONE);
                    // The cover comes from video_img when it is set, otherwise from a bitmap kept
                    // on the entry, otherwise from a placeholder.
                    if (!TextUtils.isEmpty(bean.getVideo_img())) {
                        BitmapUtils.INSTANCE.ShowBitmap(mChatPic, bean.getVideo_img());
                    } else if (bean.getVideoImgBmp() != null) {
                        mChatPic.setImageBitmap(bean.getVideoImgBmp());
                    } else {
                        mChatPic.setImageResource(R.drawable.image_placeholder);
                    }
                    mChatPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any playing chat video is paused and voice playback stopped before
                            // the full-screen player opens, so two sources do not play at once.
                            if (videoPlayerView.isPlaying()) {
                                videoPlayerView.pause();
                            }
                            if (isVoicePlaying()) {
                                stopVoicePlayer();
                            }

                            Bundle bundle = new Bundle();//视频播放
                            bundle.putString("title", "");
                            bundle.putString("videoUrl", bean.getVideo_path());
                            bundle.putString("type", "small");
                            bundle.putString("cover", bean.getVideo_img());
                            ActivityUtils.launchActivity(activity, AliyunPlayerSkinActivity.class, bundle);
                        }
                    });
                    break;
                case "6":
                    // Type "6" is a payment notice. The header time and the message block are
                    // hidden, and only the pay line is shown, with a fixed suffix added to the
                    // message.
                    mChatTime.setVisibility(View.GONE);
                    mChatMessageLayout.setVisibility(View.GONE);
                    mChatPayLayout.setVisibility(View.VISIBLE);
                    mChatPayName.setText(bean.getMessage() + "一个");
                    break;
            }
            // Runs after the switch for pictures and videos only. A missing, zero or negative
            // width or height ends bind() here and leaves the heights from any earlier bind.
            // Otherwise each of the three views keeps its layout width and gets height = width * h
            // / w in integer math; for example, a 300 px width with a 640 x 480 source gives 225
            // px. Non-numeric values make parseInt throw.
            if (bean.getType().equals("3") || bean.getType().equals("4") || bean.getType().equals("5")) {//按原始宽高比调整图片和视频的高度
                String width = bean.getWidth();
                String height = bean.getHeight();
                if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
                    return;
                }
                int h = Integer.parseInt(height);//获得宽高
                int w = Integer.parseInt(width);
                if (h <= 0 || w <= 0) {
                    return;
                }
                ViewGroup.LayoutParams lp = mChatPic.getLayoutParams();
                lp.height = lp.width * h / w;//lp.width比例改变
                mChatPic.setLayoutParams(lp);
                ViewGroup.LayoutParams lp2 = mChatVideoProgress.getLayoutParams();
                lp2.height = lp2.width * h / w;
                mChatVideoProgress.setLayoutParams(lp2);
                ViewGroup.LayoutParams lp3 = mChatVideoPlayLayout.getLayoutParams();
                lp3.height = lp3.width * h / w;
                mChatVideoPlayLayout.setLayoutParams(lp3);
            }
        }

        /**
         * Pauses any chat video, then sets the play icon from the state before toggling: the
         * animated icon when starting, the static one when stopping. togglePlay then starts or
         * stops this clip using the row's icon and seek bar.
         */
        public void playVoice(ChatBean.ChatDataList bean, int position) {//播放声音
            if (videoPlayerView.isPlaying()) {
                videoPlayerView.pause();
            }
            if (voicePlayer.isPlaying()) {
                mChatVoicePlay.setImageResource(R.mipmap.icon_voice_play);
            } else {
                Glide.with(activity).load(R.drawable.classroom_lists_voice_playing).into(mChatVoicePlay);
            }//放入GIF播放图片
            voicePlayer.togglePlay(mChatVoicePlay, mChatVoiceSb, bean.getVoice_path(), position);
            // The first play of an unread clip hides the dot. Only when is_listened is "0" does it
            // mark the clip "1" locally and report it. Because of the visibility check, a clip
            // whose dot is already hidden is never reported.
            if (mChatVoiceUnread.getVisibility() == View.VISIBLE) {//点击播放后语音未读消失
                mChatVoiceUnread.setVisibility(View.GONE);
                if (bean.getIs_listened().equals("0")) {
                    bean.setIs_listened("1");
                    reportListened(bean);//网络请求
                }
            }
            //ppt_goto提示播放ppt第几页，进入接口
            int goto_page = TextUtils.isEmpty(bean.getPpt_goto()) ? 0 : Integer.parseInt(bean.getPpt_goto());
            // An empty ppt_goto or a value of 0 or less keeps the slide; a value above 0 asks the
            // listener to jump to that page.
            if (goto_page > 0) {
                // The page jump runs after togglePlay and the listened report, so it follows the
                // voice tap.
                pptGotoListener.onPptGoto(goto_page);
            }
        }

    }

    /**
     * Implemented by the adapter's owner; playVoice is its only caller in this adapter.
     */
    public interface PptGotoListener {
        void onPptGoto(int page);
    }

}
