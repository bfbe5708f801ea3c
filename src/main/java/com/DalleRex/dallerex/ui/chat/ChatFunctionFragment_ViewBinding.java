/*
 * Connects the fragment's photo and video icons to its onClick through ButterKnife's debounced
 * click listeners, and removes those listeners in unbind. Both views must be present in the source
 * layout, because findRequiredView throws when an id is missing. unbind clears the target, so a
 * second call throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ChatFunctionFragment_ViewBinding implements Unbinder {
  private ChatFunctionFragment target;

  private View viewChatPhoto;

  private View viewChatVideo;

  public ChatFunctionFragment_ViewBinding(final ChatFunctionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_chat_photo, "method 'onClick'");
    viewChatPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_video, "method 'onClick'");
    viewChatVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewChatPhoto.setOnClickListener(null);
    viewChatPhoto = null;
    viewChatVideo.setOnClickListener(null);
    viewChatVideo = null;
  }
}
