/*
 * Binds LogoutNoticeActivity's title and logout text view through ButterKnife and sends clicks on
 * the logout view to its onViewClicked; unbind() clears the fields and detaches that listener.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class LogoutNoticeActivity_ViewBinding implements Unbinder {
  private LogoutNoticeActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after
   * target.tvLogout is nulled.
   */
  private View tvLogoutView;

  public LogoutNoticeActivity_ViewBinding(final LogoutNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.myTitle, "field 'myTitle'", MyTitle.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    // The debouncing listener drops clicks that follow each other too closely, so onViewClicked
    // does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.tvLogout = null;

    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
