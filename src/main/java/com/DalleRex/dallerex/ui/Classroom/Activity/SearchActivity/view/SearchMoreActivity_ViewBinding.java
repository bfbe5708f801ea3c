/*
 * Binds SearchMoreActivity's four annotated fields to views found under the given source view, and
 * sends clicks on the delete and close views to onViewClicked through ButterKnife's debouncing
 * listener. The constructor does every lookup and fails if a required view is missing. unbind
 * reverses it by clearing the fields and click listeners, and it can run only once.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SearchMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null the bindings are live.
   */
  private SearchMoreActivity target;

  private View viewSearchMoreDelete;

  private View viewSearchMoreClose;

  public SearchMoreActivity_ViewBinding(final SearchMoreActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchMoreEt = Utils.findRequiredViewAsType(source, R.id.mSearchMoreEt, "field 'mSearchMoreEt'", EditText.class);
    // The delete view is both a field and a click target, so it is found once, cast, and kept so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.mSearchMoreDelete, "field 'mSearchMoreDelete' and method 'onViewClicked'");
    target.mSearchMoreDelete = Utils.castView(view, R.id.mSearchMoreDelete, "field 'mSearchMoreDelete'", ImageView.class);
    viewSearchMoreDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSearchMoreType = Utils.findRequiredViewAsType(source, R.id.mSearchMoreType, "field 'mSearchMoreType'", TextView.class);
    target.mSearchMoreRv = Utils.findRequiredViewAsType(source, R.id.mSearchMoreRv, "field 'mSearchMoreRv'", PullLoadMoreRecyclerView.class);
    // The close view is only a click target with no field; it is kept only so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.mSearchMoreClose, "method 'onViewClicked'");
    viewSearchMoreClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMoreActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchMoreEt = null;
    target.mSearchMoreDelete = null;
    target.mSearchMoreType = null;
    target.mSearchMoreRv = null;

    viewSearchMoreDelete.setOnClickListener(null);
    viewSearchMoreDelete = null;
    viewSearchMoreClose.setOnClickListener(null);
    viewSearchMoreClose = null;
  }
}
