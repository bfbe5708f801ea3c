/*
 * Fills WendaActivity's back icon, tab bar, release text, pager and search field from its layout,
 * and sends clicks on the release view to the activity's onViewClicked. After unbind the activity
 * holds none of these views and the release view has no listener.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class WendaActivity_ViewBinding implements Unbinder {
  private WendaActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View releaseView;

  public WendaActivity_ViewBinding(final WendaActivity target, View source) {
    this.target = target;

    target.mBackActionBar = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'mBackActionBar'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Looked up once as a plain view and then cast, so the same instance serves both the field and
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.release, "field 'mRelease' and method 'onViewClicked'");
    target.mRelease = Utils.castView(view, R.id.release, "field 'mRelease'", TextView.class);
    releaseView = view;
    // The debouncing listener drops further clicks until the main thread has processed the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    WendaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackActionBar = null;
    target.tabLayout = null;
    target.mRelease = null;
    target.viewPager = null;
    target.editSearch = null;

    // The anonymous listener captures target, so it is detached here before the view reference is
    // dropped.
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
