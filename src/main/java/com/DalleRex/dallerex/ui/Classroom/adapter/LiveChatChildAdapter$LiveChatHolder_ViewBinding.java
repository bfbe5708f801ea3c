/*
 * Binds the nine view fields of a live chat child row holder to views found by id, and unbind sets
 * them back to null. ButterKnife.bind locates this class from the holder's binary name plus
 * "_ViewBinding", so the class name has to keep the outer$inner form.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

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

public class LiveChatChildAdapter$LiveChatHolder_ViewBinding implements Unbinder {
  private LiveChatChildAdapter.LiveChatHolder target;

  public LiveChatChildAdapter$LiveChatHolder_ViewBinding(LiveChatChildAdapter.LiveChatHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of a different type throws with the quoted
    // field name in the message, so the row layout must hold all nine ids with these types,
    // including a GifTextView for mChatMessage.
    target.mChatMsgLayout = Utils.findRequiredViewAsType(source, R.id.mChatMsgLayout, "field 'mChatMsgLayout'", RelativeLayout.class);
    target.mChatMessage = Utils.findRequiredViewAsType(source, R.id.mChatMessage, "field 'mChatMessage'", GifTextView.class);
    target.mChatVoiceLayout = Utils.findRequiredViewAsType(source, R.id.mChatVoiceLayout, "field 'mChatVoiceLayout'", RelativeLayout.class);
    target.mCh123 = Utils.findRequiredViewAsType(source, R.id.mCh123, "field 'mCh123'", LinearLayout.class);
    target.mChatVoicePlay = Utils.findRequiredViewAsType(source, R.id.mChatVoicePlay, "field 'mChatVoicePlay'", ImageView.class);
    target.mChatVoiceSb = Utils.findRequiredViewAsType(source, R.id.mChatVoiceSb, "field 'mChatVoiceSb'", SeekBar.class);
    target.mChatVoiceTime = Utils.findRequiredViewAsType(source, R.id.mChatVoiceTime, "field 'mChatVoiceTime'", TextView.class);
    target.mChatChildText = Utils.findRequiredViewAsType(source, R.id.mChatChildText, "field 'mChatChildText'", TextView.class);
    target.mChatVoiceUnread = Utils.findRequiredViewAsType(source, R.id.mChatVoiceUnread, "field 'mChatVoiceUnread'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveChatChildAdapter.LiveChatHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind sees the cleared state
    // and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatMsgLayout = null;
    target.mChatMessage = null;
    target.mChatVoiceLayout = null;
    target.mCh123 = null;
    target.mChatVoicePlay = null;
    target.mChatVoiceSb = null;
    target.mChatVoiceTime = null;
    target.mChatChildText = null;
    target.mChatVoiceUnread = null;
  }
}
