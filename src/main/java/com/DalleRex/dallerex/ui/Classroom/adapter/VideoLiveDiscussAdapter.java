/*
 * Feeds a RecyclerView of live-discussion rows from a list of barrage items, inflating one row
 * layout per item. Each LiveDiscussHolder shows only the section that fits its item's type: voice
 * bubble, picture, video, gift line, or text with an optional question-and-answer block. The
 * adapter owns an AudioPlayer built from the room id and playback callback. Holders touch it and
 * the video player when a voice play button is tapped, and a phone-state listener suspends and
 * resumes it around ringing calls. A tap on a picture rebuilds the adapter-wide image lists before
 * the viewer opens. A text click listener set through setItemClickListener is picked up on the
 * next bind.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.DalleRex.dallerex.ui.Classroom.AudioPlayer;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.ChatBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoBarrageBean;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.CenteredImageSpan;
import com.DalleRex.dallerex.ui.widget.ProcessImageView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoLiveDiscussAdapter extends RecyclerView.Adapter<VideoLiveDiscussAdapter.LiveDiscussHolder> {

    /**
     * Used for inflation, Glide requests, resources, the display width and starting other screens.
     */
    Activity activity;
    /**
     * Built once in the constructor and shared by every holder and by the phone-state listener.
     */
    public AudioPlayer voiceHelper;
    /**
     * When true, row 0 shows the "last listener here" marker once; bindData flips it back to false
     * right after showing it.
     */
    boolean showLastListener = false;
    /**
     * The caller's list itself, not a copy. prependItem and appendItems mutate it, and bindData
     * and the picture tap read it directly.
     */
    List<VideoBarrageBean.DataBean.ListBean> dataList;
    String roomId;
    View.OnClickListener clickListener;
    /**
     * These three collections are cleared and refilled on each picture tap. Between taps they keep
     * the last tap's contents.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private HashMap<Integer, Integer> imagePositions = new HashMap<>();
    private ArrayList<String> imageIds = new ArrayList<>();
    /**
     * Handed to GifTextView.setSpanText and to each LiveChatChildAdapter.
     */
    public Handler handler;
    /**
     * playVoice pauses it if it is playing, so video and voice do not sound together.
     */
    AliyunVodPlayerView player;


    /**
     * The same callback given to the AudioPlayer, kept so it can be passed on to the child
     * adapters built in bindData.
     */
    AudioPlayer.PlaybackCallback callbackListener;

    public VideoLiveDiscussAdapter(Activity activity, List<VideoBarrageBean.DataBean.ListBean> dataList, String roomId, ChatCallback callback, AudioPlayer.PlaybackCallback changeRoomCallback, AliyunVodPlayerView player, Handler handler) {
        new ArrayList<VideoBarrageBean.DataBean.ListBean>();
        this.activity = activity;
        this.dataList = dataList;
        this.roomId = roomId;
        this.callbackListener = changeRoomCallback;
        // One AudioPlayer per adapter, tied to this room id and callback.
        voiceHelper = new AudioPlayer(changeRoomCallback, activity, roomId);
        this.handler = handler;
        this.player = player;
    }

    /**
     * Inserts at index 0 and rebinds every row. This also moves the row-0 marker check onto the
     * new first item. A null list makes the call do nothing.
     */
    public void prependItem(VideoBarrageBean.DataBean.ListBean someItem) {

        if (dataList != null) {
            dataList.add(0, someItem);
            notifyDataSetChanged();

        }
    }


    @Override
    public int getItemCount() {
        // Requires dataList to be non-null.
        return dataList.size();
    }

    /**
     * Adds at the end and rebinds every row. Unlike prependItem there is no null check, so the
     * list must exist.
     */
    public void appendItems(List<VideoBarrageBean.DataBean.ListBean> newItems) {

        dataList.addAll(newItems);
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(LiveDiscussHolder holder, final int position) {

        // The adapter position indexes dataList directly; the same position is passed on for the
        // picture lookup and playVoice.
        VideoBarrageBean.DataBean.ListBean data = dataList.get(position);
        holder.bindData(data, position);


    }

    @Override
    public LiveDiscussHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached (false); RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.adpter_live_chat, parent, false);
        return new LiveDiscussHolder(view);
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
        @BindView(R.id.ch123)
        LinearLayout mCh123;
        @BindView(R.id.chat_voice_play)
        ImageView mChatVoicePlay;
        @BindView(R.id.chat_video_play_layout)
        RelativeLayout mChatVideoPlayLayout;
        @BindView(R.id.chat_video_play)
        ImageView mChatVideoPlay;
        @BindView(R.id.chat_video_Progress)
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


        LiveDiscussHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Starts by resetting every optional section to a default, then lets the switch on the
         * item type turn on only its own views. Without the reset, a rebind of the same holder
         * could keep views left visible by its previous item.
         */
        @SuppressLint("SetTextI18n")
        public void bindData(VideoBarrageBean.DataBean.ListBean data, final int position) {


            // The loading indicators get the placeholder image and are then hidden. Only the
            // branches for messageType "1" or "2" would show them again.
            Glide.with(activity).load(R.drawable.def_bg).asGif().into(mMsgLoading);
            Glide.with(activity).load(R.drawable.def_bg).asGif().into(mVoiceLoading);
            mMsgLoading.setVisibility(View.GONE);
            mVoiceLoading.setVisibility(View.GONE);

            // Only row 0 can show the marker, and only while showLastListener is true; every other
            // row hides it.
            if (position == 0) {
                if (showLastListener) {
                    mLastListenerHere.setVisibility(View.VISIBLE);
                    showLastListener = !showLastListener;
                } else {
                    mLastListenerHere.setVisibility(View.GONE);
                }
            } else {
                mLastListenerHere.setVisibility(View.GONE);
            }


            BitmapUtils.INSTANCE.showCirImage(mChatAvatar, data.getHead_img_url());
            mChatName.setText(data.getName());
            // An empty or null add time hides the time view instead of showing a blank line.
            if (android.text.TextUtils.isEmpty(data.getAdd_time())) {
                mChatTime.setVisibility(View.GONE);
            } else {
                mChatTime.setVisibility(View.VISIBLE);
                mChatTime.setText(data.getAdd_time());
            }


            mChatName.setTextColor(activity.getResources().getColor(R.color.grey_dark));

            mChatIdentity.setVisibility(View.GONE);
            mChatPayLayout.setVisibility(View.GONE);
            mChatMessageLayout.setVisibility(View.VISIBLE);
            // The lambda captures this row's data, so a tap opens the profile of the user_id the
            // row was last bound with.
            mChatAvatar.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getUser_id());
                ActivityUtils.launchActivity(activity, UserHomeActivity.class, bundle);


            });

            mChanQuestionLayout.setVisibility(View.GONE);
            mChatQuestionRv.setVisibility(View.GONE);
            mChatVoiceHf.setVisibility(View.GONE);
            mChatVoiceLine.setVisibility(View.GONE);
            mChatVoiceQuestion.setVisibility(View.GONE);
            mChatVoiceQuestionLayout.setVisibility(View.GONE);


            // The send status ("1" sending, "0" sent, "2" failed): every row here is already sent
            // (the server's list, or a message added after its send's answer or from the socket),
            // and the bean has no status field.
            String messageType = "0";
            // Switching on a String throws NullPointerException when the type is null. A type
            // matching no case leaves just the shared reset above.
            String type = data.getType();
            switch (type) {
                case "1":


                    if (messageType.equals("1")) {
                        mVoiceLoading.setVisibility(View.VISIBLE);
                    } else if (messageType.equals("0")) {
                        mVoiceLoading.setVisibility(View.GONE);
                    } else if (messageType.equals("2")) {
                        mVoiceLoading.setImageResource(R.drawable.msg_sended_faild);
                        mVoiceLoading.setVisibility(View.VISIBLE);
                    }


                    // One tenth of the display width minus 80 px. For example, a 1080-px screen
                    // gives (1080 - 80) / 10 = 100 px per step.
                    int width = (activity.getWindowManager().getDefaultDisplay().getWidth() - 80) / 10;

                    // duration is 0 here, so the first branch below applies and the bubble is
                    // three steps wide: 300 px on that 1080-px screen.
                    int duration = Integer.parseInt("0");

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCh123.getLayoutParams();

                    // Each 10-second band adds half a step, from 3 steps under 10 seconds up to 7
                    // steps at 70 seconds or more. For example, 25 seconds would give 4 × 100 =
                    // 400 px.
                    if (duration < 10) {
                        params.width = width * 3;
                    } else if (duration >= 10 && duration < 20) {
                        params.width = (int) (width * 3.5);
                    } else if (duration >= 20 && duration < 30) {
                        params.width = width * 4;
                    } else if (duration >= 30 && duration < 40) {
                        params.width = (int) (width * 4.5);
                    } else if (duration >= 40 && duration < 50) {
                        params.width = width * 5;
                    } else if (duration >= 50 && duration < 60) {
                        params.width = (int) (width * 5.5);
                    } else if (duration >= 60 && duration < 70) {
                        params.width = width * 6;
                    } else if (duration >= 70) {
                        params.width = width * 7;
                    }


                    mCh123.setLayoutParams(params);

                    mChatVideoPlayLayout.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.GONE);
                    mChatVoiceLayout.setVisibility(View.VISIBLE);
                    mChatVoiceQuestionLayout.setVisibility(View.VISIBLE);
                    // The seek bar only displays progress; user dragging is turned off.
                    mChatVoiceSb.setEnabled(false);
                    mChatVoicePlay.setOnClickListener(v -> playVoice(data, position));
                    mChatVoiceTime.setText("0\"");
                    // Shows the idle play icon only while the shared player is not playing, so a
                    // row rebound during playback keeps its current icon.
                    if (voiceHelper != null && !voiceHelper.isPlaying()) {
                        mChatVoicePlay.setImageResource(R.mipmap.play_no_p_icon);

                    }

                    // When question_id is set and not "0", answer_info must be non-null and hold
                    // at least one entry, because get(0) is read without a check in this branch.
                    if (data.getQuestion_id() != null && !"0".equals(data.getQuestion_id())) {
                        mChatVoiceHf.setVisibility(View.VISIBLE);
                        mChatVoiceLine.setVisibility(View.VISIBLE);
                        mChatVoiceQuestion.setVisibility(View.VISIBLE);


                        String ask_message = data.getAnswer_info().get(0).getMessage();
                        String ask_name = data.getAnswer_info().get(0).getName();

                        // Name, one space, then the message. For example, name "Ann" and message
                        // "Hi?" give "Ann Hi?", with the color over characters 0 to 3.
                        SpannableString str = new SpannableString(ask_name + " " + ask_message);

                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_FF65BABB));
                        str.setSpan(colorSpan, 0, ask_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        Drawable d1 = activity.getResources().getDrawable(R.mipmap.qa_reply_arrow);
                        d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
                        // The image span covers exactly the single space at index
                        // ask_name.length(), so the arrow is drawn in place of that space between
                        // name and message.
                        str.setSpan(new CenteredImageSpan(d1), ask_name.length(), ask_name.length() + 1, 1);

                        mChatVoiceQuestion.setText(str);
                    } else {

                        mChatVoiceHf.setVisibility(View.GONE);
                        mChatVoiceLine.setVisibility(View.GONE);
                        mChatVoiceQuestion.setVisibility(View.GONE);
                    }


                    break;
                // Picture rows show the image area and hide the text view. The picture's path is
                // the item's message, as the tap handler below reads it.
                case "3":
                    if (messageType.equals("1")) {
                        Glide.with(activity).load(R.drawable.def_bg).asGif().into(mChatVideoPlay);
                        mChatVideoPlayLayout.setVisibility(View.VISIBLE);
                    } else if (messageType.equals("0")) {
                        mChatVideoPlayLayout.setVisibility(View.GONE);
                    } else if (messageType.equals("2")) {
                        Glide.with(activity).load(R.drawable.msg_sended_faild).into(mChatVideoPlay);
                        mChatVideoPlayLayout.setVisibility(View.VISIBLE);
                    }
                    mChatVideoProgress.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);
                    mChatPic.setVisibility(View.VISIBLE);
                    mChatMessage.setVisibility(View.GONE);
                    // Opens the image viewer on the adapter-wide imageUrls/imageIds lists, filled
                    // on each tap from the rows of type "3" with a picture (its path is the
                    // message), with the index looked up by row position in imagePositions.
                    mChatPic.setOnClickListener(v -> {
                        imageUrls.clear();
                        imageIds.clear();
                        imagePositions.clear();
                        // For example, rows typed ["msg", "3", "3" with an empty message, "3"]
                        // give imagePositions {1:0, 3:1}. Tapping row 3 then sends clickedIndex 1
                        // with two image urls.
                        for (int i = 0; i < dataList.size(); i++) {
                            VideoBarrageBean.DataBean.ListBean item = dataList.get(i);
                            if ("3".equals(item.getType()) && !TextUtils.isEmpty(item.getMessage())) {
                                imagePositions.put(i, imageUrls.size());
                                imageUrls.add(item.getMessage());
                                imageIds.add(item.getId());
                            }
                        }
                        Intent intent = new Intent(activity, ImageViewActivity.class);
                        intent.putStringArrayListExtra("images", imageUrls);
                        intent.putExtra("clickedIndex", imagePositions.get(position));
                        intent.putExtra("type", "wkt_chat");
                        intent.putExtra("ids", imageIds);
                        activity.startActivity(intent);
                    });
                    break;
                // Video rows of type "4" or "5" reuse the picture area and show the play overlay.
                // Nothing is attached to the picture tap here.
                case "4":
                case "5":
                    mChatVideoPlayLayout.setVisibility(View.VISIBLE);

                    if (messageType.equals("1")) {
                        mChatVideoProgress.setVisibility(View.VISIBLE);
                    } else if (messageType.equals("0")) {
                        mChatVideoProgress.setVisibility(View.GONE);
                    } else if (messageType.equals("2")) {
                        mChatVideoProgress.setVisibility(View.GONE);
                        Glide.with(activity).load(R.drawable.msg_sended_faild).into(mChatVideoPlay);
                    }
                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);
                    mChatPic.setVisibility(View.VISIBLE);
                    mChatMessage.setVisibility(View.GONE);
                    break;
                // Gift rows hide the time and the whole message area and show only the gift line:
                // the message followed by a fixed suffix.
                case "6":
                    mChatTime.setVisibility(View.GONE);
                    mChatMessageLayout.setVisibility(View.GONE);
                    mChatPayLayout.setVisibility(View.VISIBLE);
                    mChatPayName.setText(data.getMessage() + "一个");
                    break;
                // Text rows take one of three forms: an answer with its quoted question, a
                // question with its answers listed in a nested list, or plain text.
                case "msg":
                    if (messageType.equals("1")) {
                        mMsgLoading.setVisibility(View.VISIBLE);
                    } else if (messageType.equals("0")) {
                        mMsgLoading.setVisibility(View.GONE);
                    } else if (messageType.equals("2")) {
                        mMsgLoading.setImageResource(R.drawable.msg_sended_faild);
                        mMsgLoading.setVisibility(View.VISIBLE);
                    }

                    mChatVideoPlayLayout.setVisibility(View.GONE);
                    mChatMsgLayout.setVisibility(View.VISIBLE);
                    mChatVoiceLayout.setVisibility(View.GONE);
                    mChatVoiceQuestionLayout.setVisibility(View.GONE);
                    mChatPic.setVisibility(View.GONE);
                    mChatMessageTextLayout.setVisibility(View.VISIBLE);
                    mChatMessage.setVisibility(View.VISIBLE);

                    // The answer form needs a question_id that is non-empty and not "0", and at
                    // least one answer_info entry. Otherwise the row falls through to the next
                    // test.
                    if (!android.text.TextUtils.isEmpty(data.getQuestion_id()) && !"0".equals(data.getQuestion_id()) && data.getAnswer_info() != null && data.getAnswer_info().size() > 0) {

                        mChatMsgLayout.setVisibility(View.GONE);
                        mChatMessage.setVisibility(View.GONE);
                        mChatMessageTextLayout.setVisibility(View.GONE);
                        mChanQuestionLayout.setVisibility(View.VISIBLE);
                        // The reply text itself is rendered by the GifTextView, with the handler
                        // passed along; the quoted question below gets the same name, space and
                        // arrow layout as the voice case.
                        mChatMessageReply.setSpanText(handler, data.getMessage(), true);
                        String ask_message = data.getAnswer_info().get(0).getMessage();
                        String ask_name = data.getAnswer_info().get(0).getName();

                        SpannableString str = new SpannableString(ask_name + " " + ask_message);

                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_FF65BABB));
                        str.setSpan(colorSpan, 0, ask_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        Drawable d1 = activity.getResources().getDrawable(R.mipmap.qa_reply_arrow);
                        d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
                        str.setSpan(new CenteredImageSpan(d1), ask_name.length(), ask_name.length() + 1, 1);

                        mChatMessageQuestion.setText(str);


                    } else if (!TextUtils.isEmpty(data.getQuestion()) && "1".equals(data.getQuestion())) {
                        // Two leading spaces are added, and the arrow image replaces the first
                        // one, so one space stays between the arrow and the question text.
                        String message = "  " + data.getMessage();
                        SpannableString str = new SpannableString(message);
                        Drawable d1 = activity.getResources().getDrawable(R.mipmap.qa_reply_arrow);
                        d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
                        str.setSpan(new CenteredImageSpan(d1), 0, 0 + 1, 1);
                        mChatMessage.setText(str);
                        // Each answer becomes a child item of type "2" holding only its message;
                        // with no answers the nested list stays hidden.
                        List<ChatBean.ChatDataList> childList = new ArrayList<>();

                        if (data.getAnswer_info() != null && data.getAnswer_info().size() > 0) {


                            for (VideoBarrageBean.QuestionBean bean : data.getAnswer_info()) {
                                ChatBean.ChatDataList item = new ChatBean.ChatDataList();
                                item.setType("2");
                                item.setMessage(bean.getMessage());
                                childList.add(item);
                            }

                            // A new child adapter and layout manager are created on every bind of
                            // this row.
                            LiveChatChildAdapter childAdapter = new LiveChatChildAdapter(activity, childList, roomId, callbackListener, handler);
                            mChatQuestionRv.setVisibility(View.VISIBLE);
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            mChatQuestionRv.setLayoutManager(manager);
                            mChatQuestionRv.setAdapter(childAdapter);

                        }


                    } else {

                        // Plain text goes through the GifTextView with the handler.
                        mChatMessage.setSpanText(handler, data.getMessage(), true);
                    }
                    // The row's data is stored as the view's tag, so one shared listener can tell
                    // which item was clicked by reading getTag().
                    if (clickListener != null) {
                        mChatMessage.setTag(data);
                        mChatMessage.setOnClickListener(clickListener);
                    }
                    break;
            }


        }


        /**
         * Pauses the video player first if it is playing. It then switches only the icon: the idle
         * icon when the shared voice player is playing, otherwise the animated voice_right image.
         * Neither data nor position is read here.
         */
        public void playVoice(final VideoBarrageBean.DataBean.ListBean data, int position) {
            if (player.isPlaying()) {
                player.pause();
            }
            if (voiceHelper.isPlaying()) {
                mChatVoicePlay.setImageResource(R.mipmap.play_no_p_icon);


            } else {
                Glide.with(activity).load(R.drawable.voice_right).into(mChatVoicePlay);


            }

        }


    }


    public interface ChatCallback {

    }


    // One call-state listener acts on the shared voiceHelper while the list is on the window.
    private final CallStateWatcher callStateWatcher = new CallStateWatcher(new PhoneCallListener());

    /**
     * Hands the RecyclerView to callStateWatcher each time the adapter is attached;
     * onDetachedFromRecyclerView passes the same view back.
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
     * The id is just the position, so an item's id changes whenever prependItem shifts the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Every position gets its own view type. As a result, RecyclerView reuses a holder only for
     * the same position, never for another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Takes effect on the next bind of each text row, since bindData attaches the stored listener
     * at that point.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    // Suspends voice playback while the phone rings and resumes it when the line is idle again.
    private final class PhoneCallListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // OFFHOOK changes nothing, so a call answered after ringing stays suspended until the
            // line returns to IDLE.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    voiceHelper.resume();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    voiceHelper.suspend();
                    break;
                default:
                    break;
            }

        }
    }

}
