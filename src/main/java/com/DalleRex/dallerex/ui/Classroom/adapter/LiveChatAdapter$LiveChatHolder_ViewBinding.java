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

import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.ProcessImageView;

public class LiveChatAdapter$LiveChatHolder_ViewBinding implements Unbinder {
	private LiveChatAdapter.LiveChatHolder holder;

	/**
	 * Each lookup throws if the id is missing from the layout or the view has another type. A
	 * layout change that drops a view therefore fails here when the holder is created, not later
	 * in bind().
	 */
	public LiveChatAdapter$LiveChatHolder_ViewBinding(LiveChatAdapter.LiveChatHolder target, View source) {
		this.holder = target;

		target.mChatTime = Utils.findRequiredViewAsType(source, 2131231007, "field 'mChatTime'", TextView.class);
		target.mLastListenerHere = Utils.findRequiredViewAsType(source, 2131231644, "field 'mLastListenerHere'", TextView.class);
		target.mChatPayName = Utils.findRequiredViewAsType(source, 2131231002, "field 'mChatPayName'", TextView.class);
		target.mChatPayLayout = Utils.findRequiredViewAsType(source, 2131231001, "field 'mChatPayLayout'", LinearLayout.class);
		target.mChatAvatar = Utils.findRequiredViewAsType(source, 2131230966, "field 'mChatAvatar'", ImageView.class);
		target.mChatShang = Utils.findRequiredViewAsType(source, 2131231006, "field 'mChatShang'", ImageView.class);
		target.mChatName = Utils.findRequiredViewAsType(source, 2131231000, "field 'mChatName'", TextView.class);
		target.mChatIdentity = Utils.findRequiredViewAsType(source, 2131230977, "field 'mChatIdentity'", TextView.class);
		target.mChatMessageTextLayout = Utils.findRequiredViewAsType(source, 2131230999, "field 'mChatMessageTextLayout'", RelativeLayout.class);
		target.mChatMessage = Utils.findRequiredViewAsType(source, 2131230992, "field 'mChatMessage'", GifTextView.class);
		target.mChatQuestionRv = Utils.findRequiredViewAsType(source, 2131231918, "field 'mChatQuestionRv'", RecyclerView.class);
		target.mChatPic = Utils.findRequiredViewAsType(source, 2131231003, "field 'mChatPic'", ImageView.class);
		target.mChatMsgLayout = Utils.findRequiredViewAsType(source, 2131230998, "field 'mChatMsgLayout'", RelativeLayout.class);
		target.mCh123 = Utils.findRequiredViewAsType(source, 2131230954, "field 'mCh123'", LinearLayout.class);
		target.mChatVoicePlay = Utils.findRequiredViewAsType(source, 2131231016, "field 'mChatVoicePlay'", ImageView.class);
		target.mChatVideoPlayLayout = Utils.findRequiredViewAsType(source, 2131231010, "field 'mChatVideoPlayLayout'", RelativeLayout.class);
		target.mChatVideoPlay = Utils.findRequiredViewAsType(source, 2131231009, "field 'mChatVideoPlay'", ImageView.class);
		target.mChatVideoProgress = Utils.findRequiredViewAsType(source, 2131231011, "field 'mChatVideoProgress'", ProcessImageView.class);
		target.mChatVoiceSb = Utils.findRequiredViewAsType(source, 2131231019, "field 'mChatVoiceSb'", SeekBar.class);
		target.mChatVoiceLayout = Utils.findRequiredViewAsType(source, 2131231014, "field 'mChatVoiceLayout'", RelativeLayout.class);
		target.mChatVoiceHf = Utils.findRequiredViewAsType(source, 2131231013, "field 'mChatVoiceHf'", TextView.class);
		// Looked up as a plain View because the field is declared as View, so no cast is needed.
		target.mChatVoiceLine = Utils.findRequiredView(source, 2131231015, "field 'mChatVoiceLine'");
		target.mChatVoiceQuestion = Utils.findRequiredViewAsType(source, 2131231017, "field 'mChatVoiceQuestion'", TextView.class);
		target.mChatVoiceQuestionLayout = Utils.findRequiredViewAsType(source, 2131231018, "field 'mChatVoiceQuestionLayout'", RelativeLayout.class);
		target.mChatMessageLayout = Utils.findRequiredViewAsType(source, 2131230994, "field 'mChatMessageLayout'", RelativeLayout.class);
		target.mChatVoiceUnread = Utils.findRequiredViewAsType(source, 2131231021, "field 'mChatVoiceUnread'", TextView.class);
		target.mChatVoiceTime = Utils.findRequiredViewAsType(source, 2131231020, "field 'mChatVoiceTime'", TextView.class);
		target.mMsgLoading = Utils.findRequiredViewAsType(source, 2131231920, "field 'mMsgLoading'", ImageView.class);
		target.mVoiceLoading = Utils.findRequiredViewAsType(source, 2131232999, "field 'mVoiceLoading'", ImageView.class);
		target.mChanQuestionLayout = Utils.findRequiredViewAsType(source, 2131231004, "field 'mChanQuestionLayout'", RelativeLayout.class);
		target.mChatMessageReply = Utils.findRequiredViewAsType(source, 2131230997, "field 'mChatMessageReply'", GifTextView.class);
		target.mChatMessageQuestion = Utils.findRequiredViewAsType(source, 2131230996, "field 'mChatMessageQuestion'", GifTextView.class);
	}

	@Override
	public void unbind() {
		LiveChatAdapter.LiveChatHolder target = this.holder;
		// A second unbind fails at once. The holder reference is cleared first, so the binding
		// keeps nothing afterwards.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.holder = null;

		// Nulling each field drops the holder's references to its views, so they can be collected
		// along with the layout.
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
