/*
 * Looks up the five views of an article row and stores them in an ArticleHolder's fields, then
 * clears those fields again on unbind, so each binder serves exactly one holder.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchMoreAdapter$ArticleHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as spent.
   */
  private SearchMoreAdapter.ArticleHolder target;

  public SearchMoreAdapter$ArticleHolder_ViewBinding(SearchMoreAdapter.ArticleHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source lacks the id or holds a
    // view of another type there.
    target.mQuestImg = Utils.findRequiredViewAsType(source, R.id.quest_img, "field 'mQuestImg'", ImageView.class);
    target.mQuestTitle = Utils.findRequiredViewAsType(source, R.id.quest_title, "field 'mQuestTitle'", TextView.class);
    target.mQuestContent = Utils.findRequiredViewAsType(source, R.id.quest_content, "field 'mQuestContent'", TextView.class);
    target.mQuestUserImg = Utils.findRequiredViewAsType(source, R.id.quest_user_img, "field 'mQuestUserImg'", ImageView.class);
    target.mQuestName = Utils.findRequiredViewAsType(source, R.id.quest_name, "field 'mQuestName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMoreAdapter.ArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestImg = null;
    target.mQuestTitle = null;
    target.mQuestContent = null;
    target.mQuestUserImg = null;
    target.mQuestName = null;
  }
}
