/*
 * Binds the write area, avatar and title fields of a write-answer row holder to views looked up by
 * id, and sets all three back to null on unbind.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class WriteAnswerAdapter$Viewholder_ViewBinding implements Unbinder {
  private WriteAnswerAdapter.Viewholder target;

  public WriteAnswerAdapter$Viewholder_ViewBinding(WriteAnswerAdapter.Viewholder target, View source) {
    this.target = target;

    target.writeAnswer = Utils.findRequiredViewAsType(source, R.id.write_answer, "field 'writeAnswer'", RelativeLayout.class);
    // The questUserAvatar field is bound from the quest_user_img id, so the field name and the id
    // differ.
    target.questUserAvatar = Utils.findRequiredViewAsType(source, R.id.quest_user_img, "field 'questUserAvatar'", ImageView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteAnswerAdapter.Viewholder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding is released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeAnswer = null;
    target.questUserAvatar = null;
    target.questionTitle = null;
  }
}
