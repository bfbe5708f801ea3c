/*
 * Connects the activity's view fields to views under a given root and later clears them. The
 * constructor looks up each id in source and stores the cast view in the matching field of target,
 * so those fields are only usable after it runs. unbind sets every field back to null and drops
 * the target reference, and it works once per binding.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class NewMemberCenterActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which object to clear; null afterwards, which marks the binding as
   * released.
   */
  private NewMemberCenterActivity target;

  /**
   * source is the root searched for every id; target receives the results.
   */
  public NewMemberCenterActivity_ViewBinding(NewMemberCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, with the quoted field text in the message, so a layout lacking any of these ids
    // fails here rather than later in a click handler.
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
    target.mMemberSumDataLl = Utils.findRequiredViewAsType(source, R.id.member_sum_data_ll, "field 'mMemberSumDataLl'", LinearLayout.class);
    target.mMemberMedalLayout = Utils.findRequiredViewAsType(source, R.id.member_medal_layout, "field 'mMemberMedalLayout'", LinearLayout.class);
    target.mMemberSumCredentialLl = Utils.findRequiredViewAsType(source, R.id.member_sum_credential_ll, "field 'mMemberSumCredentialLl'", LinearLayout.class);
    target.mMemberScoreLayout = Utils.findRequiredViewAsType(source, R.id.member_score_layout, "field 'mMemberScoreLayout'", LinearLayout.class);
    target.mMemberOpenVipLl = Utils.findRequiredViewAsType(source, R.id.member_open_vip_ll, "field 'mMemberOpenVipLl'", LinearLayout.class);
    target.mMemberSvipLogo = Utils.findRequiredViewAsType(source, R.id.member_svip_logo, "field 'mMemberSvipLogo'", ImageView.class);
    target.mMemberSvipRl = Utils.findRequiredViewAsType(source, R.id.member_svip_rl, "field 'mMemberSvipRl'", RecyclerView.class);
    target.mMemberCouponLl = Utils.findRequiredViewAsType(source, R.id.member_coupon_ll, "field 'mMemberCouponLl'", LinearLayout.class);
    target.mMemberCouponIv = Utils.findRequiredViewAsType(source, R.id.member_coupon_iv, "field 'mMemberCouponIv'", ImageView.class);
    target.mMemberCouponRv = Utils.findRequiredViewAsType(source, R.id.member_coupon_rv, "field 'mMemberCouponRv'", RecyclerView.class);
    target.mMemberNoData = Utils.findRequiredViewAsType(source, R.id.member_no_data, "field 'mMemberNoData'", TextView.class);
    target.mMemberRenwuLogo = Utils.findRequiredViewAsType(source, R.id.member_renwu_logo, "field 'mMemberRenwuLogo'", ImageView.class);
    target.mMemberRenwuRv = Utils.findRequiredViewAsType(source, R.id.member_renwu_rv, "field 'mMemberRenwuRv'", RecyclerView.class);
    // recyclerView1 and recyclerView2 get their layout managers and adapters later from the
    // activity, not here.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tvVipTab = Utils.findRequiredViewAsType(source, R.id.tv_vip_tab, "field 'tvVipTab'", TextView.class);
    target.tvSvipTab = Utils.findRequiredViewAsType(source, R.id.tv_svip_tab, "field 'tvSvipTab'", TextView.class);
    target.tvChengxianTitle = Utils.findRequiredViewAsType(source, R.id.tv_chengxian_title, "field 'tvChengxianTitle'", TextView.class);
    target.tvYimeiquanTitle = Utils.findRequiredViewAsType(source, R.id.tv_yimeiquan_title, "field 'tvYimeiquanTitle'", TextView.class);
    // Each line pairs one layout id with one field, so a new BindView field in the activity needs
    // a matching line here and in unbind.
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", Button.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'userInfo'", RelativeLayout.class);
    target.vipOpenHint = Utils.findRequiredViewAsType(source, R.id.vip_open_hint, "field 'vipOpenHint'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewMemberCenterActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released from this point on.
    this.target = null;

    // After this, any activity code that reads these fields sees null, so view work must not run
    // after unbind.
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
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tvVipTab = null;
    target.tvSvipTab = null;
    target.tvChengxianTitle = null;
    target.tvYimeiquanTitle = null;
    target.btnOpen = null;
    target.userInfo = null;
    target.vipOpenHint = null;
    target.checkBox = null;
  }
}
