/*
 * Connects a FragmentIndex to the views of its layout and releases them again. The constructor
 * resolves thirteen ids in the given source view, casts each to the stated widget type and assigns
 * it to the matching fragment field. It throws an IllegalStateException naming the field when an
 * id is absent or the type does not match. unbind, allowed once, forgets the fragment and sets
 * each of those fields back to null.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * The Class FragmentIndex_ViewBinding.
 */
public class FragmentIndex_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards, which makes a repeated
   * unbind throw.
   */
  private FragmentIndex target;

  /**
   * Instantiates a new fragment index_ view binding.
   *
   * @param target
   *            the target
   * @param source
   *            the source
   */
  public FragmentIndex_ViewBinding(FragmentIndex target, View source) {
    this.target = target;

    // Lookups write directly into package-visible fragment fields, so the field names and types
    // here must match the declarations in FragmentIndex.
    target.mDoctorNotarizeLayout = Utils.findRequiredViewAsType(source,
        R.id.doctor_notarize_layout, "field 'mDoctorNotarizeLayout'", RelativeLayout.class);
    target.mDoctorNotarizeText = Utils.findRequiredViewAsType(source, R.id.doctor_notarize_text,
        "field 'mDoctorNotarizeText'", TextView.class);
    target.mDoctorNotarizeCheckinedIv = Utils.findRequiredViewAsType(source,
        R.id.doctor_notarize_checkined_iv, "field 'mDoctorNotarizeCheckinedIv'",
        ImageView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout,
        "field 'mSearchLayout'", LinearLayout.class);
    // The TabLayout is found under the id tab_LayoutMusic, not an id named after the field, so
    // renaming that layout id requires changing this line.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_LayoutMusic,
        "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager,
        "field 'mViewPager'", ViewPager.class);
    target.mMusicControllerContainer = Utils.findRequiredViewAsType(source,
        R.id.fl_music_controller_container, "field 'mMusicControllerContainer'", FrameLayout.class);
    target.relaAds = Utils.findRequiredViewAsType(source, R.id.rela_ads, "field 'relaAds'",
        RelativeLayout.class);
    target.ivShanchu = Utils.findRequiredViewAsType(source, R.id.iv_shanchu, "field 'ivShanchu'",
        ImageView.class);
    target.ivAdsGif = Utils.findRequiredViewAsType(source, R.id.iv_ads_gif, "field 'ivAdsGif'",
        ImageView.class);
      target.groupView = Utils.findRequiredViewAsType(source, R.id.groupView, "field 'groupView'",
              RelativeLayout.class);
      target.ivClassSchedule = Utils.findRequiredViewAsType(source, R.id.iv_class_schedule,
              "field 'ivClassSchedule'", ImageView.class);
      target.ivNewSchedule = Utils.findRequiredViewAsType(source, R.id.iv_new_schedule,
              "field 'ivNewSchedule'", ImageView.class);
  }

    @Override
    public void unbind() {
    FragmentIndex target = this.target;
    // Guards against a double unbind; the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so the fragment no longer refers to
    // views from a destroyed hierarchy.
    target.mDoctorNotarizeLayout = null;
    target.mDoctorNotarizeText = null;
    target.mDoctorNotarizeCheckinedIv = null;
    target.mSearchLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMusicControllerContainer = null;
    target.relaAds = null;
    target.ivShanchu = null;
    target.ivAdsGif = null;
    target.groupView = null;
    target.ivClassSchedule = null;
    target.ivNewSchedule = null;
  }
}
