/*
 * Assigns PayMoneyActivity's view fields by looking up each id in a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so the content layout must already be set. Each binding can be unbound only once.
 */
package com.DalleRex.dallerex.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class PayMoneyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PayMoneyActivity target;

  public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is missing from the root or
   * the view is not of the given class; the quoted field name appears only in that error message.
   */
  public PayMoneyActivity_ViewBinding(PayMoneyActivity target, View source) {
    this.target = target;

    target.mPayMoneyTitle = Utils.findRequiredViewAsType(source, R.id.pay_money_title, "field 'mPayMoneyTitle'", MyTitle.class);
    target.mPayMoneyCover = Utils.findRequiredViewAsType(source, R.id.pay_money_cover, "field 'mPayMoneyCover'", ImageView.class);
    target.mPayMoneyName = Utils.findRequiredViewAsType(source, R.id.pay_money_name, "field 'mPayMoneyName'", TextView.class);
    target.mPayMoneyPoint = Utils.findRequiredViewAsType(source, R.id.pay_money_point, "field 'mPayMoneyPoint'", TextView.class);
    target.mPayMoneyPrice = Utils.findRequiredViewAsType(source, R.id.pay_money_price, "field 'mPayMoneyPrice'", TextView.class);
    target.mPayMoneyMoney = Utils.findRequiredViewAsType(source, R.id.pay_money_money, "field 'mPayMoneyMoney'", TextView.class);
    target.mPayUserMoney = Utils.findRequiredViewAsType(source, R.id.pay_user_money, "field 'mPayUserMoney'", MineListItemLinearLayout.class);
    target.mPayUserPoint = Utils.findRequiredViewAsType(source, R.id.pay_user_point, "field 'mPayUserPoint'", MineListItemLinearLayout.class);
    target.mPayUserCoupons = Utils.findRequiredViewAsType(source, R.id.pay_user_coupons, "field 'mPayUserCoupons'", MineListItemLinearLayout.class);
    target.mWxSelectIcon = Utils.findRequiredViewAsType(source, R.id.wx_select_icon, "field 'mWxSelectIcon'", ImageView.class);
    target.mWxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'mWxPay'", LinearLayout.class);
    target.mAliSelectIcon = Utils.findRequiredViewAsType(source, R.id.ali_select_icon, "field 'mAliSelectIcon'", ImageView.class);
    target.mAliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'mAliPay'", LinearLayout.class);
    target.mPayMoneyBtn = Utils.findRequiredViewAsType(source, R.id.pay_money_btn, "field 'mPayMoneyBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PayMoneyActivity target = this.target;
    // A second call throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to the views.
    target.mPayMoneyTitle = null;
    target.mPayMoneyCover = null;
    target.mPayMoneyName = null;
    target.mPayMoneyPoint = null;
    target.mPayMoneyPrice = null;
    target.mPayMoneyMoney = null;
    target.mPayUserMoney = null;
    target.mPayUserPoint = null;
    target.mPayUserCoupons = null;
    target.mWxSelectIcon = null;
    target.mWxPay = null;
    target.mAliSelectIcon = null;
    target.mAliPay = null;
    target.mPayMoneyBtn = null;
  }
}
