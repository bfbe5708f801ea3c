/*
 * Fills the name, time, edit and intro text views of a job list row holder from the row's view,
 * each looked up by layout id and TextView type. unbind nulls those fields and drops its holder
 * reference. A second call then finds the reference null and throws IllegalStateException instead
 * of clearing again.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class JobListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobListAdapter.ViewHolder holder;

  public JobListAdapter$ViewHolder_ViewBinding(JobListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mJobName = Utils.findRequiredViewAsType(source, R.id.item_job_name, "field 'mJobName'", TextView.class);
    holder.mJobTime = Utils.findRequiredViewAsType(source, R.id.item_job_time, "field 'mJobTime'", TextView.class);
    holder.mJobEdit = Utils.findRequiredViewAsType(source, R.id.item_job_edit, "field 'mJobEdit'", TextView.class);
    holder.mJobIntro = Utils.findRequiredViewAsType(source, R.id.item_job_intro, "field 'mJobIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    JobListAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mJobName = null;
    holder.mJobTime = null;
    holder.mJobEdit = null;
    holder.mJobIntro = null;
  }
}
