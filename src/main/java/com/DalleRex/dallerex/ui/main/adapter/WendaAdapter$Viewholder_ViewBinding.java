/*
 * Binds the fifteen view fields of a question row holder to views looked up by id in the row's
 * view, and sets every one of them back to null on unbind.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class WendaAdapter$Viewholder_ViewBinding implements Unbinder {
  private WendaAdapter.Viewholder target;

  /**
   * Every lookup throws if the row has no view with that id or the view is of another type, with
   * the quoted field name in the error. The holder can therefore assume all fifteen fields are
   * non-null after construction.
   */
  public WendaAdapter$Viewholder_ViewBinding(WendaAdapter.Viewholder target, View source) {
    this.target = target;

    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", RelativeLayout.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.questionImg = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'questionImg'", ImageView.class);
    target.questionUserName = Utils.findRequiredViewAsType(source, R.id.question_user_name, "field 'questionUserName'", TextView.class);
    target.lookData = Utils.findRequiredViewAsType(source, R.id.look_data, "field 'lookData'", TextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answerContent'", RelativeLayout.class);
    // The questUserImg field uses the quest_user_img id, which WriteAnswerAdapter's holder also
    // uses, under a different field name.
    target.questUserImg = Utils.findRequiredViewAsType(source, R.id.quest_user_img, "field 'questUserImg'", ImageView.class);
    target.goWrite = Utils.findRequiredViewAsType(source, R.id.go_write, "field 'goWrite'", TextView.class);
    // The field name and the id differ here, so renaming either one means updating the quoted text
    // as well.
    target.mVoiceLength = Utils.findRequiredViewAsType(source, R.id.voice_length, "field 'mVoiceLength'", TextView.class);
    target.ivShengbo = Utils.findRequiredViewAsType(source, R.id.iv_shengbo, "field 'ivShengbo'", ImageView.class);
    target.voicePro = Utils.findRequiredViewAsType(source, R.id.voice_pro, "field 'voicePro'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WendaAdapter.Viewholder target = this.target;
    // The target reference is the only record of whether bindings are live; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are nulled, any use of these views by the holder would throw a
    // NullPointerException, so unbind must come after the last bind.
    target.questionTitle = null;
    target.videoCover = null;
    target.videoLayout = null;
    target.voiceLayout = null;
    target.questionContent = null;
    target.questionImg = null;
    target.questionUserName = null;
    target.lookData = null;
    target.linearBottom = null;
    target.answerContent = null;
    target.questUserImg = null;
    target.goWrite = null;
    target.mVoiceLength = null;
    target.ivShengbo = null;
    target.voicePro = null;
  }
}
