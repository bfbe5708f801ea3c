/*
 * Binds FragmentQuest's list and refresh layout by resource id, throwing if either view is missing
 * or of another type. unbind, allowed once, nulls both fields; FragmentQuest.handleMessage checks
 * mMainRefresh for null to ignore responses that arrive after this.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The Class FragmentQuest_ViewBinding.
 */
public class FragmentQuest_ViewBinding implements Unbinder {
  private FragmentQuest target;

  /**
   * Instantiates a new fragment quest_ view binding.
   *
   * @param target
   *            the target
   * @param source
   *            the source
   */
  public FragmentQuest_ViewBinding(FragmentQuest target, View source) {
    this.target = target;

    target.mQuestRv = Utils.findRequiredViewAsType(source, R.id.quest_rv, "field 'mQuestRv'",
        RecyclerView.class);
    target.mMainRefresh = Utils.findRequiredViewAsType(source, R.id.main_refresh,
        "field 'mMainRefresh'", SmartRefreshLayout.class);
  }

    @Override
    public void unbind() {
    FragmentQuest target = this.target;
    // A repeated unbind throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestRv = null;
    target.mMainRefresh = null;
  }
}
