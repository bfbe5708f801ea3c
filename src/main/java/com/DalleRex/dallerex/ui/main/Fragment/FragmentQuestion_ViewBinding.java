/*
 * Binds three FragmentQuestion view fields by id from a source view, and unbind sets them back to
 * null. After the first unbind the target is cleared, so a second call throws.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentQuestion_ViewBinding implements Unbinder {
  private FragmentQuestion target;

  public FragmentQuestion_ViewBinding(FragmentQuestion target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes this lookup throw, so the layout must contain
    // all three ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.questionListRv = Utils.findRequiredViewAsType(source, R.id.question_list_rv, "field 'questionListRv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentQuestion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.questionListRv = null;
    target.emptyLayout = null;
  }
}
