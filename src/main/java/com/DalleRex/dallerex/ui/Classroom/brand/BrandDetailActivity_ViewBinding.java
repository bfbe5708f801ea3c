/*
 * Binds BrandDetailActivity's view fields to the views in a layout by id, and clears them again on
 * unbind. The constructor must run before the activity uses any bound field. unbind can be called
 * only once per instance, because it clears the target reference.
 */
package com.DalleRex.dallerex.ui.Classroom.brand;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.youth.banner.Banner;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  private BrandDetailActivity target;

  /**
   * Each lookup checks the view's id and type; ButterKnife throws IllegalStateException when a
   * view is missing or has the wrong type, and the quoted field name appears in that error.
   */
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
    this.target = target;

    target.topImg = Utils.findRequiredViewAsType(source, R.id.topImg, "field 'topImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.myTitle, "field 'myTitle'", MyTitle.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.brandLogon = Utils.findRequiredViewAsType(source, R.id.brandLogon, "field 'brandLogon'", ImageView.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.serviceLayout, "field 'serviceLayout'", RelativeLayout.class);
    target.brandTip = Utils.findRequiredViewAsType(source, R.id.brandTip, "field 'brandTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandDetailActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views after unbinding.
    target.topImg = null;
    target.recyclerView = null;
    target.myTitle = null;
    target.mBanner = null;
    target.brandLogon = null;
    target.guanzhu = null;
    target.background = null;
    target.scrollView = null;
    target.serviceLayout = null;
    target.brandTip = null;
  }
}
