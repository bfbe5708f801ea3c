/*
 * Fills the fourteen view fields of a VideoChatAdapter row holder from the row's view, casting
 * each one to its declared type, and nulls them again on unbind. The three text fields declared as
 * GifTextView must be that class in the layout, or the lookup fails. unbind may run only once per
 * binding.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.chat.GifTextView;

public class VideoChatAdapter$VideoChatHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards is how a repeated unbind is
   * detected.
   */
  private VideoChatAdapter.VideoChatHolder target;

  /**
   * Every lookup is required, so the row layout must contain all fourteen ids or construction
   * throws before any later field is set.
   */
  public VideoChatAdapter$VideoChatHolder_ViewBinding(VideoChatAdapter.VideoChatHolder target,
      View source) {
    this.target = target;

    target.mVChatAvatar = Utils.findRequiredViewAsType(source, R.id.v_chat_avatar, "field 'mVChatAvatar'", ImageView.class);
    target.mVChatType = Utils.findRequiredViewAsType(source, R.id.v_chat_type, "field 'mVChatType'", TextView.class);
    target.mVChatName = Utils.findRequiredViewAsType(source, R.id.v_chat_name, "field 'mVChatName'", TextView.class);
    target.mVChatTime = Utils.findRequiredViewAsType(source, R.id.v_chat_time, "field 'mVChatTime'", TextView.class);
    // Content, reply and question text use GifTextView rather than TextView, because the holder
    // calls setSpanText on them.
    target.mVChatContent = Utils.findRequiredViewAsType(source, R.id.v_chat_content, "field 'mVChatContent'", GifTextView.class);
    target.mVChatContentLayout = Utils.findRequiredViewAsType(source, R.id.v_chat_content_layout, "field 'mVChatContentLayout'", RelativeLayout.class);
    target.mVChatRedName = Utils.findRequiredViewAsType(source, R.id.v_chat_red_name, "field 'mVChatRedName'", TextView.class);
    target.mVChatRedLayout = Utils.findRequiredViewAsType(source, R.id.v_chat_red_layout, "field 'mVChatRedLayout'", LinearLayout.class);
    target.mVChatContentImg = Utils.findRequiredViewAsType(source, R.id.v_chat_content_img, "field 'mVChatContentImg'", ImageView.class);
    target.mVRedImg = Utils.findRequiredViewAsType(source, R.id.v_red_img, "field 'mVRedImg'", ImageView.class);
    target.mVRedText = Utils.findRequiredViewAsType(source, R.id.v_red_text, "field 'mVRedText'", TextView.class);
    // The question/reply block and the two text views inside it are bound here even though many
    // rows keep the block hidden.
    target.mChanQuestionLayout = Utils.findRequiredViewAsType(source, R.id.chan_question_layout, "field 'mChanQuestionLayout'", RelativeLayout.class);
    target.mChatMessageReply = Utils.findRequiredViewAsType(source, R.id.chat_message_reply, "field 'mChatMessageReply'", GifTextView.class);
    target.mChatMessageQuestion = Utils.findRequiredViewAsType(source, R.id.chat_message_question, "field 'mChatMessageQuestion'", GifTextView.class);
  }

  @Override
  public void unbind() {
    VideoChatAdapter.VideoChatHolder target = this.target;
    // Calling unbind twice throws instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVChatAvatar = null;
    target.mVChatType = null;
    target.mVChatName = null;
    target.mVChatTime = null;
    target.mVChatContent = null;
    target.mVChatContentLayout = null;
    target.mVChatRedName = null;
    target.mVChatRedLayout = null;
    target.mVChatContentImg = null;
    target.mVRedImg = null;
    target.mVRedText = null;
    target.mChanQuestionLayout = null;
    target.mChatMessageReply = null;
    target.mChatMessageQuestion = null;
  }
}
