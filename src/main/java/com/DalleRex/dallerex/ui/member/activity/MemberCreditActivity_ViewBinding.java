/*
 * Finds the credit screen's title, indicator, count text and paged list under the root view and
 * stores them in the activity's fields. A missing view or a view of another type throws. unbind
 * nulls the same four fields once and throws on a second call.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.IndicatorView;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MemberCreditActivity_ViewBinding implements Unbinder {
  private MemberCreditActivity target;

  public MemberCreditActivity_ViewBinding(MemberCreditActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.credit_title, "field 'mTitle'", MyTitle1.class);
    target.mCreditIv = Utils.findRequiredViewAsType(source, R.id.credit_iv, "field 'mCreditIv'", IndicatorView.class);
    target.mCreditNewNum = Utils.findRequiredViewAsType(source, R.id.credit_new_num, "field 'mCreditNewNum'", TextView.class);
    // Must be the library's PullLoadMoreRecyclerView, because the activity calls its pull and
    // load-more methods.
    target.mCreditRv = Utils.findRequiredViewAsType(source, R.id.credit_rv, "field 'mCreditRv'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCreditIv = null;
    target.mCreditNewNum = null;
    target.mCreditRv = null;
  }
}
