/*
 * Assigns six views from a FragmentMeting layout into the fragment's fields by resource id and
 * type. A missing or mistyped view makes construction throw. unbind, callable once, clears the
 * stored fragment and nulls the same six fields.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The Class FragmentMeting_ViewBinding.
 */
public class FragmentMeting_ViewBinding implements Unbinder {
  private FragmentMeting target;

  /**
   * Instantiates a new fragment meting_ view binding.
   *
   * @param target
   *            the target
   * @param source
   *            the source
   */
  public FragmentMeting_ViewBinding(FragmentMeting target, View source) {
    this.target = target;

    // The refresh layout is looked up under meeting_refresh_layout; any id that is not in the
    // inflated layout makes this constructor throw an IllegalStateException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.meeting_refresh_layout,
        "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner,
        "field 'banner'", Banner.class);
    target.mYimeiActive = Utils.findRequiredViewAsType(source, R.id.yimei_active,
        "field 'mYimeiActive'", RecyclerView.class);
    target.mHangyeActive = Utils.findRequiredViewAsType(source, R.id.hangye_active,
        "field 'mHangyeActive'", RecyclerView.class);
    target.hangyeLayout = Utils.findRequiredViewAsType(source, R.id.hangye_layout,
        "field 'hangyeLayout'", LinearLayout.class);
    target.mMeetingLookAll = Utils.findRequiredViewAsType(source, R.id.meeting_look_all,
        "field 'mMeetingLookAll'", RelativeLayout.class);
  }

    @Override
    public void unbind() {
    FragmentMeting target = this.target;
    // Throws on a second call because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.banner = null;
    target.mYimeiActive = null;
    target.mHangyeActive = null;
    target.hangyeLayout = null;
    target.mMeetingLookAll = null;
  }
}
