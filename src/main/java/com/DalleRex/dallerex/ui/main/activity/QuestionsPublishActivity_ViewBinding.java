/*
 * ButterKnife view binding for QuestionsPublishActivity. The constructor looks up each of the four
 * views by id in the given root view and casts it into the activity's matching field. If a view is
 * missing or has another type, it fails and reports the quoted field name. unbind clears the
 * fields again.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Find.span.FontStylePanel;
import com.DalleRex.dallerex.ui.Find.span.RichEditText;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class QuestionsPublishActivity_ViewBinding implements Unbinder {
  private QuestionsPublishActivity target;

  public QuestionsPublishActivity_ViewBinding(QuestionsPublishActivity target, View source) {
    this.target = target;

    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitle.class);
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'mQuestionTitle'", EditText.class);
    target.mQuestionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'mQuestionContent'", RichEditText.class);
    target.mFontStylePanel = Utils.findRequiredViewAsType(source, R.id.font_panel, "field 'mFontStylePanel'", FontStylePanel.class);
  }

  @Override
  public void unbind() {
    QuestionsPublishActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.mQuestionTitle = null;
    target.mQuestionContent = null;
    target.mFontStylePanel = null;
  }
}
