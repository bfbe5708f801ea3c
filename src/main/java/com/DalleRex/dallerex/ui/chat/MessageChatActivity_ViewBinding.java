/*
 * Binds the views of a MessageChatActivity layout to its fields and later releases them. The
 * constructor finds each id inside source and assigns it with the expected type, and unbind sets
 * every field back to null. One instance serves one binding, and unbind may run only once.
 */
package com.DalleRex.dallerex.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageChatActivity_ViewBinding implements Unbinder {
  private MessageChatActivity target;

  public MessageChatActivity_ViewBinding(MessageChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error. A layout missing any of these
    // eleven ids therefore stops binding at the first one missing.
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", EasyRecyclerView.class);
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", TextView.class);
    target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
    target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    target.mChatTitle = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'mChatTitle'", MyTitle1.class);
    target.mChatBottomLayout = Utils.findRequiredViewAsType(source, R.id.chat_bottom_layout, "field 'mChatBottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the exception above instead
    // of running again.
    this.target = null;

    target.chatList = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionButton = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.mChatTitle = null;
    target.mChatBottomLayout = null;
  }
}
