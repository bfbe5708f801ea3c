/*
 * Wires the settings screen: it looks up the title, nine list-item rows and a text view, stores
 * them in SettingActivity's fields, and routes clicks from twelve views to the single
 * onViewClicked method, which must tell them apart by the clicked view. Each clickable view is
 * also kept in a private field of this binder so unbind() can strip its listener. The constructor
 * runs once per bind; unbind() then nulls the activity's fields and every kept view, and a second
 * unbind call throws.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a second call can detect the bindings are already gone.
   */
  private SettingActivity target;

  /**
   * These twelve view fields mirror the clickable views; they exist so unbind() can call
   * setOnClickListener(null) on each, including the three views that have no field on the
   * activity.
   */
  private View aboutMeView;

  private View feedBackView;

  private View versionUpdateView;

  private View clearCacheView;

  private View phoneView;

  private View jobListView;

  private View yinsiView;

  private View xieyiView;

  private View setYsView;

  private View settingEntryView;

  private View permissionManageView;

  private View settingOptionView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: each is found once, cast into the activity's field when it
    // has one, stored in its own binder field, and given a listener.
    View view;
    // Throws when R.id.setting_title is absent or not a MyTitle; the quoted name appears in that
    // error.
    target.mSettingTitle = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'mSettingTitle'", MyTitle.class);
    // findRequiredView followed by castView splits lookup from the type check, so the uncast view
    // can be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.setting_about_me, "field 'mSettingAboutMe' and method 'onViewClicked'");
    target.mSettingAboutMe = Utils.castView(view, R.id.setting_about_me, "field 'mSettingAboutMe'", MineListItemLinearLayout.class);
    aboutMeView = view;
    // Debouncing drops rapid repeat clicks; all twelve listeners call the same
    // target.onViewClicked, passing the clicked view so the activity can choose by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedBack, "field 'mSettingFeedBack' and method 'onViewClicked'");
    target.mSettingFeedBack = Utils.castView(view, R.id.setting_feedBack, "field 'mSettingFeedBack'", MineListItemLinearLayout.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version_update, "field 'mSettingVersionUpdate' and method 'onViewClicked'");
    target.mSettingVersionUpdate = Utils.castView(view, R.id.setting_version_update, "field 'mSettingVersionUpdate'", MineListItemLinearLayout.class);
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "field 'mSettingClearCache' and method 'onViewClicked'");
    target.mSettingClearCache = Utils.castView(view, R.id.setting_clear_cache, "field 'mSettingClearCache'", MineListItemLinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_phone, "field 'mSettingPhone' and method 'onViewClicked'");
    target.mSettingPhone = Utils.castView(view, R.id.setting_phone, "field 'mSettingPhone'", MineListItemLinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_job_list, "field 'mSettingJobList' and method 'onViewClicked'");
    target.mSettingJobList = Utils.castView(view, R.id.setting_job_list, "field 'mSettingJobList'", MineListItemLinearLayout.class);
    jobListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yinsi, "field 'mSettingYinsi' and method 'onViewClicked'");
    target.mSettingYinsi = Utils.castView(view, R.id.setting_yinsi, "field 'mSettingYinsi'", MineListItemLinearLayout.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_xieyi, "field 'mSettingXieyi' and method 'onViewClicked'");
    target.mSettingXieyi = Utils.castView(view, R.id.setting_xieyi, "field 'mSettingXieyi'", MineListItemLinearLayout.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_set_ys, "field 'mSettingSetYs' and method 'onViewClicked'");
    target.mSettingSetYs = Utils.castView(view, R.id.setting_set_ys, "field 'mSettingSetYs'", MineListItemLinearLayout.class);
    setYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // beian is display-only, so it gets an activity field but no listener and no binder field.
    target.beian = Utils.findRequiredViewAsType(source, R.id.text_beian, "field 'beian'", TextView.class);
    // This view and the next two are looked up for clicks only; the activity has no field for
    // them, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onViewClicked'");
    // settingEntryView holds R.id.setting_logout, and permissionManageView below holds
    // R.id.setting_logout_btn; unbind detaches their listeners through these fields.
    settingEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_btn, "method 'onViewClicked'");
    permissionManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_edit, "method 'onViewClicked'");
    // R.id.my_info_edit is kept in settingOptionView.
    settingOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so a repeated unbind hits the check below
    // and throws instead of running on a half-cleared state.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout views.
    target.mSettingTitle = null;
    target.mSettingAboutMe = null;
    target.mSettingFeedBack = null;
    target.mSettingVersionUpdate = null;
    target.mSettingClearCache = null;
    target.mSettingPhone = null;
    target.mSettingJobList = null;
    target.mSettingYinsi = null;
    target.mSettingXieyi = null;
    target.mSettingSetYs = null;
    target.beian = null;

    // Listeners are removed before the views are forgotten; each anonymous listener holds the
    // activity, so a view left with one would keep the activity reachable.
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    jobListView.setOnClickListener(null);
    jobListView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    setYsView.setOnClickListener(null);
    setYsView = null;
    settingEntryView.setOnClickListener(null);
    settingEntryView = null;
    permissionManageView.setOnClickListener(null);
    permissionManageView = null;
    settingOptionView.setOnClickListener(null);
    settingOptionView = null;
  }
}
