/*
 * Binds the three views of ArticleMoreActivity from the source view by id, and clears them again
 * on unbind, which may run only once.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleMoreActivity_ViewBinding implements Unbinder {
  private ArticleMoreActivity target;

  public ArticleMoreActivity_ViewBinding(ArticleMoreActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here instead of leaving a
    // null field.
    target.mArticleMoreTitle = Utils.findRequiredViewAsType(source, R.id.article_more_title, "field 'mArticleMoreTitle'", MyTitle.class);
    target.mArticleListRv = Utils.findRequiredViewAsType(source, R.id.article_list_rv, "field 'mArticleListRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArticleMoreActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleMoreTitle = null;
    target.mArticleListRv = null;
    target.refreshLayout = null;
  }
}
