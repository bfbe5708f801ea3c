/*
 * Looks up each view field of a LiveDiscussHolder inside one inflated chat item and stores the
 * found view directly on the holder, then sets the fields back to null when unbind is called. The
 * constructor runs once per holder, from the ButterKnife.bind call in the LiveDiscussHolder
 * constructor, so every field is set before bindMessage reads it. Each lookup is required: an id
 * missing from the layout, or a view of the wrong class, makes construction fail instead of
 * leaving a null field. unbind may run only once per binding; a second call throws.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.ProcessImageView;

public class LiveDiscussAdapter$LiveDiscussHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is kept so unbind can reach the same object, and unbind
   * sets it to null to mark the binding as cleared.
   */
  private LiveDiscussAdapter.LiveDiscussHolder holder;

  /**
   * source is the root item view inflated from item_chat in onCreateViewHolder, and every id
   * looked up below must exist under it.
   */
  public LiveDiscussAdapter$LiveDiscussHolder_ViewBinding(LiveDiscussAdapter.LiveDiscussHolder holder,
      View source) {
    this.holder = holder;

    // The quoted text names the target field and appears in the error ButterKnife raises when the
    // id is not found or the view has another class.
    holder.mChatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'mChatTime'", TextView.class);
    holder.mLastListenerHere = Utils.findRequiredViewAsType(source, R.id.last_listener_here, "field 'mLastListenerHere'", TextView.class);
    holder.mChatPayName = Utils.findRequiredViewAsType(source, R.id.chat_pay_name, "field 'mChatPayName'", TextView.class);
    holder.mChatPayLayout = Utils.findRequiredViewAsType(source, R.id.chat_pay_layout, "field 'mChatPayLayout'", LinearLayout.class);
    holder.mChatAvatar = Utils.findRequiredViewAsType(source, R.id.chat_avatar, "field 'mChatAvatar'", ImageView.class);
    holder.mChatShang = Utils.findRequiredViewAsType(source, R.id.chat_shang, "field 'mChatShang'", ImageView.class);
    holder.mChatName = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'mChatName'", TextView.class);
    holder.mChatIdentity = Utils.findRequiredViewAsType(source, R.id.chat_identity, "field 'mChatIdentity'", TextView.class);
    holder.mChatMessageTextLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_text_layout, "field 'mChatMessageTextLayout'", RelativeLayout.class);
    holder.mChatMessage = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'mChatMessage'", GifTextView.class);
    holder.mChatQuestionRv = Utils.findRequiredViewAsType(source, R.id.chat_question_rv, "field 'mChatQuestionRv'", RecyclerView.class);
    holder.mChatPic = Utils.findRequiredViewAsType(source, R.id.chat_pic, "field 'mChatPic'", ImageView.class);
    holder.mChatMsgLayout = Utils.findRequiredViewAsType(source, R.id.chat_msg_layout, "field 'mChatMsgLayout'", RelativeLayout.class);
    // The voice_bubble view goes into mCh123, and bindMessage later rewrites its width from the
    // voice length.
    holder.mCh123 = Utils.findRequiredViewAsType(source, R.id.voice_bubble, "field 'mCh123'", LinearLayout.class);
    holder.mChatVoicePlay = Utils.findRequiredViewAsType(source, R.id.chat_voice_play, "field 'mChatVoicePlay'", ImageView.class);
    holder.mChatVideoPlayLayout = Utils.findRequiredViewAsType(source, R.id.chat_video_play_layout, "field 'mChatVideoPlayLayout'", RelativeLayout.class);
    holder.mChatVideoPlay = Utils.findRequiredViewAsType(source, R.id.chat_video_play, "field 'mChatVideoPlay'", ImageView.class);
    holder.mChatVideoProgress = Utils.findRequiredViewAsType(source, R.id.chat_video_progress, "field 'mChatVideoProgress'", ProcessImageView.class);
    holder.mChatVoiceSb = Utils.findRequiredViewAsType(source, R.id.chat_voice_sb, "field 'mChatVoiceSb'", SeekBar.class);
    holder.mChatVoiceLayout = Utils.findRequiredViewAsType(source, R.id.chat_voice_layout, "field 'mChatVoiceLayout'", RelativeLayout.class);
    holder.mChatVoiceHf = Utils.findRequiredViewAsType(source, R.id.chat_voice_hf, "field 'mChatVoiceHf'", TextView.class);
    // This field is a plain View, so only its presence is checked and no cast is made.
    holder.mChatVoiceLine = Utils.findRequiredView(source, R.id.chat_voice_line, "field 'mChatVoiceLine'");
    holder.mChatVoiceQuestion = Utils.findRequiredViewAsType(source, R.id.chat_voice_question, "field 'mChatVoiceQuestion'", TextView.class);
    holder.mChatVoiceQuestionLayout = Utils.findRequiredViewAsType(source, R.id.chat_voice_question_layout, "field 'mChatVoiceQuestionLayout'", RelativeLayout.class);
    holder.mChatMessageLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_layout, "field 'mChatMessageLayout'", RelativeLayout.class);
    holder.mChatVoiceUnread = Utils.findRequiredViewAsType(source, R.id.chat_voice_unread, "field 'mChatVoiceUnread'", TextView.class);
    holder.mChatVoiceTime = Utils.findRequiredViewAsType(source, R.id.chat_voice_time, "field 'mChatVoiceTime'", TextView.class);
    holder.mMsgLoading = Utils.findRequiredViewAsType(source, R.id.msg_loading, "field 'mMsgLoading'", ImageView.class);
    holder.mVoiceLoading = Utils.findRequiredViewAsType(source, R.id.voice_loading, "field 'mVoiceLoading'", ImageView.class);
    holder.mChanQuestionLayout = Utils.findRequiredViewAsType(source, R.id.chan_question_layout, "field 'mChanQuestionLayout'", RelativeLayout.class);
    holder.mChatMessageReply = Utils.findRequiredViewAsType(source, R.id.chat_message_reply, "field 'mChatMessageReply'", GifTextView.class);
    holder.mChatMessageQuestion = Utils.findRequiredViewAsType(source, R.id.chat_message_question, "field 'mChatMessageQuestion'", GifTextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local first, so the null check and the clearing below act on one
    // snapshot of it.
    LiveDiscussAdapter.LiveDiscussHolder holder = this.holder;
    if (holder == null) {
      // A null holder means unbind already ran for this binding, and a second call is treated as a
      // usage error.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared before the fields, so the same binding cannot be unbound again.
    this.holder = null;

    // Setting each reference to null means the holder no longer keeps the item views reachable
    // after unbind.
    holder.mChatTime = null;
    holder.mLastListenerHere = null;
    holder.mChatPayName = null;
    holder.mChatPayLayout = null;
    holder.mChatAvatar = null;
    holder.mChatShang = null;
    holder.mChatName = null;
    holder.mChatIdentity = null;
    holder.mChatMessageTextLayout = null;
    holder.mChatMessage = null;
    holder.mChatQuestionRv = null;
    holder.mChatPic = null;
    holder.mChatMsgLayout = null;
    holder.mCh123 = null;
    holder.mChatVoicePlay = null;
    holder.mChatVideoPlayLayout = null;
    holder.mChatVideoPlay = null;
    holder.mChatVideoProgress = null;
    holder.mChatVoiceSb = null;
    holder.mChatVoiceLayout = null;
    holder.mChatVoiceHf = null;
    holder.mChatVoiceLine = null;
    holder.mChatVoiceQuestion = null;
    holder.mChatVoiceQuestionLayout = null;
    holder.mChatMessageLayout = null;
    holder.mChatVoiceUnread = null;
    holder.mChatVoiceTime = null;
    holder.mMsgLoading = null;
    holder.mVoiceLoading = null;
    holder.mChanQuestionLayout = null;
    holder.mChatMessageReply = null;
    holder.mChatMessageQuestion = null;
  }
}
