/*
 * Looks up the title bar, refresh layout and list in LookAllMeetingActivity's layout and stores
 * them in the activity's fields, then clears those fields on unbind so the activity no longer
 * holds the views.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookAllMeetingActivity_ViewBinding implements Unbinder {
  private LookAllMeetingActivity target;

  public LookAllMeetingActivity_ViewBinding(LookAllMeetingActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.myTitle, "field 'myTitle'", MyTitle.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pullRecycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LookAllMeetingActivity target = this.target;
    // A second unbind is refused because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
