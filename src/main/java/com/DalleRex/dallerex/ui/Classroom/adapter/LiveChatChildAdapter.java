/*
 * Lists the child chat messages of a live room, each shown either as a text reply or as a voice
 * bar whose width grows with the clip length. All rows share one AudioPlayer built in the
 * constructor from the callback, activity and room id. Tapping a voice row toggles that player,
 * and the first time an unread clip is played, the message is marked as listened and reported to
 * the server. While the adapter is attached to a RecyclerView, a call-state listener suspends the
 * player when the phone rings and resumes it when the line goes idle.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.app.Activity;
import android.app.Service;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.AudioPlayer;
import com.DalleRex.dallerex.ui.Classroom.AudioPlayer.PlaybackCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.ChatBean;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChatChildAdapter extends RecyclerView.Adapter<LiveChatChildAdapter.LiveChatHolder>{


	public Handler handler;

	/*
		变量
	 */
	Activity activity;
	PlaybackCallback listener;
	List<ChatBean.ChatDataList> chatList;

	String roomId;
	/**
	 * One player serves every row, so a clip started from any row goes through this same object.
	 */
	public AudioPlayer voicePlayer;

	public LiveChatChildAdapter(Activity activity, List<ChatBean.ChatDataList> chatList, String roomId, PlaybackCallback listener, Handler handler) {
		new ArrayList<>();
		new HashMap<>();
		new ArrayList<>();
		new ArrayList<>();
		this.activity = activity;
		this.chatList = chatList;
		this.roomId = roomId;
		this.listener = listener;
		this.voicePlayer = new AudioPlayer(listener, activity, roomId);
		this.handler = handler;
	}



	private final class PhoneCallListener extends PhoneStateListener {


		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// CALL_STATE_OFFHOOK has no case, so answering a call leaves the player in whatever
			// state the ringing case put it in.
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					voicePlayer.resume();
					break;
				case TelephonyManager.CALL_STATE_RINGING:

					voicePlayer.suspend();
					break;

			}
		}
	}

	/**
	 * onAttachedToRecyclerView and onDetachedFromRecyclerView pass it the RecyclerView, so its
	 * attach and detach follow the adapter's own attachment.
	 */
	private final CallStateWatcher callStateWatcher = new CallStateWatcher(new PhoneCallListener());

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






	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, and RecyclerView only reuses a holder for the same
		// type, so a holder is never rebound to another position's message.
		return position;
	}

	@Override
	public LiveChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_child_chat_layout, parent, false);
		return new LiveChatHolder(view);
	}

	@Override
	public void onBindViewHolder(LiveChatHolder holder, int position) {
		holder.bindItem(chatList.get(position), position);
	}


	@Override
	public int getItemCount() {
		return chatList.size();
	}

	/**
	 * 汇报自己已经听过该条语音
	 */
	private void reportListened(final ChatBean.ChatDataList chat){
		// A report is sent only when the chat, room id, message id, current user id, user type and
		// message time are all non-null; otherwise the method returns without making a request.
		if (chat != null && roomId != null && chat.getId() != null &&
				MyInfoManager.getInstance().getAppUserId() != null && chat.getUser_type() != null
				&& chat.getMsectime() != null) {
			Map<String, String> map = new HashMap<>();
			map.put("room_id", roomId);
			map.put("msg_id", chat.getId());
			map.put("user_id", MyInfoManager.getInstance().getAppUserId());
			map.put("user_type", chat.getUser_type());
			map.put("msg_msectime", chat.getMsectime());
			// The response is ignored and a failure is only logged, so the local listened flag the
			// caller already set stays "1" even if the report fails.
			HttpUtils.postSigned(map, "https://app.example/index.php?r=api/version2/Live/AddListened", new StringResultCallback() {
				@Override
				public void Success(String result) {
				}

				@Override
				public void Error(Throwable e) {
					LogUtils.e(e.toString());
				}
			});
		}
	}

	public class LiveChatHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.mChatMsgLayout)
		RelativeLayout mChatMsgLayout;

		@BindView(R.id.mChatMessage)
		GifTextView mChatMessage;

		@BindView(R.id.mChatVoiceLayout)
		RelativeLayout mChatVoiceLayout;

		@BindView(R.id.mCh123)
		LinearLayout mCh123;

		@BindView(R.id.mChatVoicePlay)
		ImageView mChatVoicePlay;

		@BindView(R.id.mChatVoiceSb)
		SeekBar mChatVoiceSb;

		@BindView(R.id.mChatVoiceTime)
		TextView mChatVoiceTime;

		@BindView(R.id.mChatChildText)
		TextView mChatChildText;

		@BindView(R.id.mChatVoiceUnread)
		TextView mChatVoiceUnread;

		LiveChatHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bindItem(final ChatBean.ChatDataList chat, final int position) {
			// Type "2" shows the text layout with a "回复：" prefix and type "1" shows the voice
			// layout; any other type changes no visibility and sets no click listener.
			if ("2".equals(chat.getType())) {
				mChatMsgLayout.setVisibility(View.VISIBLE);
				mChatVoiceLayout.setVisibility(View.GONE);
				mChatMessage.setSpanText(handler, "回复：" + chat.getMessage(), true);
				mChatChildText.setVisibility(View.GONE);
			} else if ("1".equals(chat.getType())) {
				mChatChildText.setVisibility(View.VISIBLE);
				mChatMsgLayout.setVisibility(View.GONE);
				mChatVoiceLayout.setVisibility(View.VISIBLE);
				// For the bar width, the display width minus 80 is split into ten slots. A clip
				// under 10 seconds gets three slots, each further ten seconds adds half a slot,
				// and 70 seconds or more gets seven. Example: a 1080-wide display gives ls 100, so
				// a 25-second clip gets 400 and a 15-second one gets (int) 350.0 = 350.
				int s = activity.getWindowManager().getDefaultDisplay().getWidth() - 80;
				int ls = s / 10;
				// long_time must be a decimal integer string; anything else makes parseInt throw
				// NumberFormatException during binding.
				int time = Integer.parseInt(chat.getLong_time());
				RelativeLayout.LayoutParams lp;
				lp = (RelativeLayout.LayoutParams) mCh123.getLayoutParams();
				if (time < 10) {
					lp.width = ls * 3;
				} else if (time >= 10 && time < 20) {
					lp.width = (int) (ls * 3.5);
				} else if (time >= 20 && time < 30) {
					lp.width = ls * 4;
				} else if (time >= 30 && time < 40) {
					lp.width = (int) (ls * 4.5);
				} else if (time >= 40 && time < 50) {
					lp.width = ls * 5;
				} else if (time >= 50 && time < 60) {
					lp.width = (int) (ls * 5.5);
				} else if (time >= 60 && time < 70) {
					lp.width = ls * 6;
				} else if (time >= 70) {
					lp.width = ls * 7;
				}

				mCh123.setLayoutParams(lp);
				mChatMsgLayout.setVisibility(View.GONE);
				mChatVoiceLayout.setVisibility(View.VISIBLE);
				// Disabled so the user cannot drag it; it is only handed to the player in
				// playVoice.
				mChatVoiceSb.setEnabled(false);

				mChatVoicePlay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playVoice(chat, position);
					}
				});
				mChatVoiceTime.setText(chat.getLong_time() + "\"");
				// The idle play icon is restored only while nothing is playing; during playback
				// the icon is left as it is.
				if (voicePlayer != null && !voicePlayer.isPlaying()) {
					mChatVoicePlay.setImageResource(R.mipmap.icon_voice_play);
				}
			}
		}

		public void playVoice(final ChatBean.ChatDataList chat, int position) {
			voicePlayer.togglePlay(mChatVoicePlay, mChatVoiceSb, chat.getVoice_path(), 99999);
			// 未读图标消失
			if (mChatVoiceUnread.getVisibility() == View.VISIBLE) {
				mChatVoiceUnread.setVisibility(View.GONE);
				// The badge is hidden first, so later taps on this holder skip this block.
				// getIs_listened must be non-null here, and the flag turns "1" before
				// reportListened, whose request may still be skipped or fail.
				if (chat.getIs_listened().equals("0")) {
					chat.setIs_listened("1");
					reportListened(chat);
				}
			}
		}
	}
}
