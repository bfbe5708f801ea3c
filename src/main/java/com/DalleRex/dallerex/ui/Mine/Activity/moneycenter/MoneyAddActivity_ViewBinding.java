/*
 * Wires up MoneyAddActivity's views from its inflated layout. The constructor fills moneyRecycler
 * and attaches the submit listener, and unbind undoes both; unbind can run only once.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.moneycenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Binds MoneyAddActivity's amount grid and sends the submit view to onViewClicked(View).
 */
public class MoneyAddActivity_ViewBinding implements Unbinder {
  private MoneyAddActivity target;

  /**
   * Kept so unbind can detach the click listener after the target has been released.
   */
  private View submitView;

  public MoneyAddActivity_ViewBinding(final MoneyAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id, or a view of another type, throws instead of leaving the
    // field null.
    target.moneyRecycler = Utils.findRequiredViewAsType(source, R.id.money_recycler, "field 'moneyRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // Debounced, so a second tap before the next frame is dropped instead of calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoneyAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyRecycler = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
