/*
 * Puts the member center screen's views into the activity's fields and clears them again. The
 * constructor looks up each view id under the given root view and casts the result to the field's
 * type. ButterKnife's Utils throws if a view is missing or has another type, and its message names
 * the field. The instance holds the activity from construction until unbind, which sets every one
 * of those fields back to null. After that, activity code that reads these fields gets null.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Ties one activity instance to its bound views; each binding object can clear its fields once
 * only.
 */
public class MemberCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is the only record that the
   * bindings were cleared.
   */
  private MemberCenterActivity target;

  /**
   * source is the root that every id is searched under. The lookups do not depend on each other,
   * so their order here carries no meaning.
   */
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    target.mMemberTitleIv = Utils.findRequiredViewAsType(source, R.id.member_title_iv, "field 'mMemberTitleIv'", ImageView.class);
    target.mMemberTitleRule = Utils.findRequiredViewAsType(source, R.id.member_title_rule, "field 'mMemberTitleRule'", TextView.class);
    target.mMemberCenterSv = Utils.findRequiredViewAsType(source, R.id.member_center_sv, "field 'mMemberCenterSv'", ScrollView.class);
    target.mMemberHeadImg = Utils.findRequiredViewAsType(source, R.id.member_head_img, "field 'mMemberHeadImg'", ImageView.class);
    target.mMemberUserName = Utils.findRequiredViewAsType(source, R.id.member_user_name, "field 'mMemberUserName'", TextView.class);
    target.mMemberUserVip = Utils.findRequiredViewAsType(source, R.id.member_user_vip, "field 'mMemberUserVip'", TextView.class);
    target.mMemberOpenVip = Utils.findRequiredViewAsType(source, R.id.member_open_vip, "field 'mMemberOpenVip'", TextView.class);
    target.mMemberMyEquity = Utils.findRequiredViewAsType(source, R.id.member_my_equity, "field 'mMemberMyEquity'", TextView.class);
    target.mMemberMyDegree = Utils.findRequiredViewAsType(source, R.id.member_my_degree, "field 'mMemberMyDegree'", TextView.class);
    target.mMemberSumData = Utils.findRequiredViewAsType(source, R.id.member_sum_data, "field 'mMemberSumData'", TextView.class);
    target.mMemberSumMedal = Utils.findRequiredViewAsType(source, R.id.member_sum_medal, "field 'mMemberSumMedal'", TextView.class);
    target.mMemberSumCredential = Utils.findRequiredViewAsType(source, R.id.member_sum_credential, "field 'mMemberSumCredential'", TextView.class);
    target.mMemberSumScore = Utils.findRequiredViewAsType(source, R.id.member_sum_score, "field 'mMemberSumScore'", TextView.class);
    // Ids ending in ll or layout are bound as LinearLayout. If the XML changes one of those
    // containers to another view class, binding throws here.
    target.mMemberSumDataLl = Utils.findRequiredViewAsType(source, R.id.member_sum_data_ll, "field 'mMemberSumDataLl'", LinearLayout.class);
    target.mMemberMedalLayout = Utils.findRequiredViewAsType(source, R.id.member_medal_layout, "field 'mMemberMedalLayout'", LinearLayout.class);
    target.mMemberSumCredentialLl = Utils.findRequiredViewAsType(source, R.id.member_sum_credential_ll, "field 'mMemberSumCredentialLl'", LinearLayout.class);
    target.mMemberScoreLayout = Utils.findRequiredViewAsType(source, R.id.member_score_layout, "field 'mMemberScoreLayout'", LinearLayout.class);
    target.mMemberOpenVipLl = Utils.findRequiredViewAsType(source, R.id.member_open_vip_ll, "field 'mMemberOpenVipLl'", LinearLayout.class);
    target.mMemberSvipLogo = Utils.findRequiredViewAsType(source, R.id.member_svip_logo, "field 'mMemberSvipLogo'", ImageView.class);
    // mMemberSvipRl is typed as RecyclerView, so the view at member_svip_rl must be a RecyclerView
    // or the cast check throws.
    target.mMemberSvipRl = Utils.findRequiredViewAsType(source, R.id.member_svip_rl, "field 'mMemberSvipRl'", RecyclerView.class);
    target.mMemberCouponLl = Utils.findRequiredViewAsType(source, R.id.member_coupon_ll, "field 'mMemberCouponLl'", LinearLayout.class);
    target.mMemberCouponIv = Utils.findRequiredViewAsType(source, R.id.member_coupon_iv, "field 'mMemberCouponIv'", ImageView.class);
    target.mMemberCouponRv = Utils.findRequiredViewAsType(source, R.id.member_coupon_rv, "field 'mMemberCouponRv'", RecyclerView.class);
    target.mMemberNoData = Utils.findRequiredViewAsType(source, R.id.member_no_data, "field 'mMemberNoData'", TextView.class);
    target.mMemberRenwuLogo = Utils.findRequiredViewAsType(source, R.id.member_renwu_logo, "field 'mMemberRenwuLogo'", ImageView.class);
    target.mMemberRenwuRv = Utils.findRequiredViewAsType(source, R.id.member_renwu_rv, "field 'mMemberRenwuRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor has a matching null here (26 in both places). A field
    // added above must be added here too, or the activity keeps a reference to the old view.
    target.mMemberTitleIv = null;
    target.mMemberTitleRule = null;
    target.mMemberCenterSv = null;
    target.mMemberHeadImg = null;
    target.mMemberUserName = null;
    target.mMemberUserVip = null;
    target.mMemberOpenVip = null;
    target.mMemberMyEquity = null;
    target.mMemberMyDegree = null;
    target.mMemberSumData = null;
    target.mMemberSumMedal = null;
    target.mMemberSumCredential = null;
    target.mMemberSumScore = null;
    target.mMemberSumDataLl = null;
    target.mMemberMedalLayout = null;
    target.mMemberSumCredentialLl = null;
    target.mMemberScoreLayout = null;
    target.mMemberOpenVipLl = null;
    target.mMemberSvipLogo = null;
    target.mMemberSvipRl = null;
    target.mMemberCouponLl = null;
    target.mMemberCouponIv = null;
    target.mMemberCouponRv = null;
    target.mMemberNoData = null;
    target.mMemberRenwuLogo = null;
    target.mMemberRenwuRv = null;
  }
}
