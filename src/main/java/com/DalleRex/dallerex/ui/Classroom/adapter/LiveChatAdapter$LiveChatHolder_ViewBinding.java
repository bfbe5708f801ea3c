/*
 * Connects the view fields of a LiveChatAdapter.LiveChatHolder to the views inside one inflated
 * chat item, and later disconnects them. The constructor looks up each view by resource id in the
 * given root and stores it on the holder. unbind() reverses this by clearing every one of those
 * fields. An instance keeps its holder until unbind() runs, and unbind() succeeds only once per
 * instance.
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

/**
 * Implements Butter Knife's Unbinder, so the views can be released through that common interface
 * without knowing the holder's fields.
 */
public class LiveChatAdapter$LiveChatHolder_ViewBinding implements Unbinder {
	/**
	 * The holder whose fields were filled. unbind() sets it to null, and that null is how a
	 * repeated unbind() is detected.
	 */
	private LiveChatAdapter.LiveChatHolder holder;

	/**
	 * Each lookup searches source for the id and casts the result to the requested type. Butter
	 * Knife throws an IllegalStateException naming the quoted field when a required view is
	 * absent, so the item layout must contain every id listed here or construction stops at the
	 * first missing one.
	 */
	public LiveChatAdapter$LiveChatHolder_ViewBinding(LiveChatAdapter.LiveChatHolder target, View source) {
		this.holder = target;

		target.mChatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'mChatTime'", TextView.class);
		target.mLastListenerHere = Utils.findRequiredViewAsType(source, R.id.last_listen_here, "field 'mLastListenerHere'", TextView.class);
		target.mChatPayName = Utils.findRequiredViewAsType(source, R.id.chat_pay_name, "field 'mChatPayName'", TextView.class);
		target.mChatPayLayout = Utils.findRequiredViewAsType(source, R.id.chat_pay_layout, "field 'mChatPayLayout'", LinearLayout.class);
		target.mChatAvatar = Utils.findRequiredViewAsType(source, R.id.chat_avatar, "field 'mChatAvatar'", ImageView.class);
		target.mChatShang = Utils.findRequiredViewAsType(source, R.id.chat_shang, "field 'mChatShang'", ImageView.class);
		target.mChatName = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'mChatName'", TextView.class);
		target.mChatIdentity = Utils.findRequiredViewAsType(source, R.id.chat_identity, "field 'mChatIdentity'", TextView.class);
		target.mChatMessageTextLayout = Utils.findRequiredViewAsType(source, R.id.chat_msg_text_layout, "field 'mChatMessageTextLayout'", RelativeLayout.class);
		target.mChatMessage = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'mChatMessage'", GifTextView.class);
		target.mChatQuestionRv = Utils.findRequiredViewAsType(source, R.id.msg_chat_question_rv, "field 'mChatQuestionRv'", RecyclerView.class);
		target.mChatPic = Utils.findRequiredViewAsType(source, R.id.chat_pic, "field 'mChatPic'", ImageView.class);
		target.mChatMsgLayout = Utils.findRequiredViewAsType(source, R.id.chat_msg_layout, "field 'mChatMsgLayout'", RelativeLayout.class);
		target.mCh123 = Utils.findRequiredViewAsType(source, R.id.ch123, "field 'mCh123'", LinearLayout.class);
		target.mChatVoicePlay = Utils.findRequiredViewAsType(source, R.id.chat_voice_play, "field 'mChatVoicePlay'", ImageView.class);
		target.mChatVideoPlayLayout = Utils.findRequiredViewAsType(source, R.id.chat_video_play_layout, "field 'mChatVideoPlayLayout'", RelativeLayout.class);
		target.mChatVideoPlay = Utils.findRequiredViewAsType(source, R.id.chat_video_play, "field 'mChatVideoPlay'", ImageView.class);
		target.mChatVideoProgress = Utils.findRequiredViewAsType(source, R.id.chat_video_progress, "field 'mChatVideoProgress'", ProcessImageView.class);
		target.mChatVoiceSb = Utils.findRequiredViewAsType(source, R.id.chat_voice_sb, "field 'mChatVoiceSb'", SeekBar.class);
		target.mChatVoiceLayout = Utils.findRequiredViewAsType(source, R.id.chat_voice_layout, "field 'mChatVoiceLayout'", RelativeLayout.class);
		target.mChatVoiceHf = Utils.findRequiredViewAsType(source, R.id.chat_voice_hf, "field 'mChatVoiceHf'", TextView.class);
		// The voice divider field is a plain View, so it is looked up without a type cast.
		target.mChatVoiceLine = Utils.findRequiredView(source, R.id.chat_voice_line, "field 'mChatVoiceLine'");
		target.mChatVoiceQuestion = Utils.findRequiredViewAsType(source, R.id.chat_voice_question, "field 'mChatVoiceQuestion'", TextView.class);
		target.mChatVoiceQuestionLayout = Utils.findRequiredViewAsType(source, R.id.chat_voice_question_layout, "field 'mChatVoiceQuestionLayout'", RelativeLayout.class);
		target.mChatMessageLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_layout, "field 'mChatMessageLayout'", RelativeLayout.class);
		target.mChatVoiceUnread = Utils.findRequiredViewAsType(source, R.id.chat_voice_unread, "field 'mChatVoiceUnread'", TextView.class);
		target.mChatVoiceTime = Utils.findRequiredViewAsType(source, R.id.chat_voice_time, "field 'mChatVoiceTime'", TextView.class);
		target.mMsgLoading = Utils.findRequiredViewAsType(source, R.id.msg_loading, "field 'mMsgLoading'", ImageView.class);
		target.mVoiceLoading = Utils.findRequiredViewAsType(source, R.id.voice_loading, "field 'mVoiceLoading'", ImageView.class);
		target.mChanQuestionLayout = Utils.findRequiredViewAsType(source, R.id.chat_question_layout, "field 'mChanQuestionLayout'", RelativeLayout.class);
		target.mChatMessageReply = Utils.findRequiredViewAsType(source, R.id.chat_message_reply, "field 'mChatMessageReply'", GifTextView.class);
		target.mChatMessageQuestion = Utils.findRequiredViewAsType(source, R.id.chat_message_question, "field 'mChatMessageQuestion'", GifTextView.class);
	}

	@Override
	public void unbind() {
		// The holder is read into a local and the field is nulled before clearing, so this
		// instance already counts as unbound while the holder's fields are still reachable through
		// target.
		LiveChatAdapter.LiveChatHolder target = this.holder;
		// A second call finds the field already null and fails here instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.holder = null;

		// Clearing each reference lets the item views be released even if the holder object
		// outlives them. Any holder code that touches these fields after this point sees null.
		target.mChatTime = null;
		target.mLastListenerHere = null;
		target.mChatPayName = null;
		target.mChatPayLayout = null;
		target.mChatAvatar = null;
		target.mChatShang = null;
		target.mChatName = null;
		target.mChatIdentity = null;
		target.mChatMessageTextLayout = null;
		target.mChatMessage = null;
		target.mChatQuestionRv = null;
		target.mChatPic = null;
		target.mChatMsgLayout = null;
		target.mCh123 = null;
		target.mChatVoicePlay = null;
		target.mChatVideoPlayLayout = null;
		target.mChatVideoPlay = null;
		target.mChatVideoProgress = null;
		target.mChatVoiceSb = null;
		target.mChatVoiceLayout = null;
		target.mChatVoiceHf = null;
		target.mChatVoiceLine = null;
		target.mChatVoiceQuestion = null;
		target.mChatVoiceQuestionLayout = null;
		target.mChatMessageLayout = null;
		target.mChatVoiceUnread = null;
		target.mChatVoiceTime = null;
		target.mMsgLoading = null;
		target.mVoiceLoading = null;
		target.mChanQuestionLayout = null;
		target.mChatMessageReply = null;
		target.mChatMessageQuestion = null;
	}
}
