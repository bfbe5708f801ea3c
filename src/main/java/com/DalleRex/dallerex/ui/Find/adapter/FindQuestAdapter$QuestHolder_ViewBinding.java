/*
 * Connects a quest list row's views to the holder's fields: the constructor looks up five views by
 * id inside the row and stores each, cast to its widget type, on the holder, and unbind reverses
 * that once.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FindQuestAdapter$QuestHolder_ViewBinding implements Unbinder {
  private FindQuestAdapter.QuestHolder target;

  public FindQuestAdapter$QuestHolder_ViewBinding(FindQuestAdapter.QuestHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks the id or the view is not of the stated class; the quoted
    // text names the field in that error message.
    target.mQuestImg = Utils.findRequiredViewAsType(source, R.id.quest_img, "field 'mQuestImg'", ImageView.class);
    target.mQuestTitle = Utils.findRequiredViewAsType(source, R.id.quest_title, "field 'mQuestTitle'", TextView.class);
    target.mQuestContent = Utils.findRequiredViewAsType(source, R.id.quest_content, "field 'mQuestContent'", TextView.class);
    target.mQuestUserImg = Utils.findRequiredViewAsType(source, R.id.quest_user_img, "field 'mQuestUserImg'", ImageView.class);
    target.mQuestName = Utils.findRequiredViewAsType(source, R.id.quest_name, "field 'mQuestName'", TextView.class);
  }

  @Override
  public void unbind() {
    FindQuestAdapter.QuestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestImg = null;
    target.mQuestTitle = null;
    target.mQuestContent = null;
    target.mQuestUserImg = null;
    target.mQuestName = null;
  }
}
