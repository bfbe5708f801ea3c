/*
 * Fills the five QuestHolder view fields (article image, title, content, author image and name)
 * from an item_quest row when constructed. unbind nulls them and the stored target. A second
 * unbind finds target already null and throws IllegalStateException, so each binding can be
 * released only once.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class IndexQuestAdapter$QuestHolder_ViewBinding implements Unbinder {
  private IndexQuestAdapter.QuestHolder target;

  public IndexQuestAdapter$QuestHolder_ViewBinding(IndexQuestAdapter.QuestHolder target,
      View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or the view is not of the requested type.
    target.mQuestImg = Utils.findRequiredViewAsType(source, R.id.mQuestImg, "field 'mQuestImg'", ImageView.class);
    target.mQuestTitle = Utils.findRequiredViewAsType(source, R.id.mQuestTitle, "field 'mQuestTitle'", TextView.class);
    target.mQuestContent = Utils.findRequiredViewAsType(source, R.id.mQuestContent, "field 'mQuestContent'", TextView.class);
    target.mQuestUserImg = Utils.findRequiredViewAsType(source, R.id.mQuest_user_img, "field 'mQuestUserImg'", ImageView.class);
    target.mQuestName = Utils.findRequiredViewAsType(source, R.id.mQuestName, "field 'mQuestName'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexQuestAdapter.QuestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestImg = null;
    target.mQuestTitle = null;
    target.mQuestContent = null;
    target.mQuestUserImg = null;
    target.mQuestName = null;
  }
}
