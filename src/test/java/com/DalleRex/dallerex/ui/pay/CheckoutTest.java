package com.DalleRex.dallerex.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCouponsSelectActivity;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class CheckoutTest extends AppTest {

    /** The checkout of a special (type 3), as its detail page opens it. */
    private static PayMoneyActivity checkout() {
        login();
        Intent intent = new Intent(app(), PayMoneyActivity.class).putExtra("type", "3").putExtra("id", "502");
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class, intent).setup().get();
        waitFor("the quote", () -> "影像诊断系列".equals(((TextView) pay.findViewById(R.id.pay_money_name)).getText().toString()));
        return pay;
    }

    private static String button(Activity a) {
        return ((Button) a.findViewById(R.id.pay_money_btn)).getText().toString();
    }

    /** Quote, coupon pick (re-quoted), then WeChat pay: the order is made but stays unpaid, as WeChat is absent. */
    @Test
    public void checkoutQuotesAndEndsUnpaid() {
        PayMoneyActivity pay = checkout();
        assertTrue(button(pay), button(pay).matches("确认支付 ￥99(\\.00)?"));
        assertEquals("有2张可用", ((MineListItemLinearLayout) pay.findViewById(R.id.pay_user_coupons)).getRightText());

        pay.findViewById(R.id.pay_user_coupons).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(MineCouponsSelectActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("couponId", "2"));
        waitFor("the new quote", () -> button(pay).matches("确认支付 ￥89(\\.00)?"));

        pay.findViewById(R.id.pay_money_btn).performClick();
        waitFor("the order", () -> "您当前未安装微信".equals(toast()));
        Map<String, Object> order = backend.first("orders", "coupon_id", "2");
        assertEquals("0", str(order.get("status")));
        assertEquals(89.0, Double.parseDouble(str(order.get("money"))), 0.001);
        assertFalse(pay.isFinishing());
        assertFalse(MyInfoManager.getInstance().isPay());
    }

    /** The points row opens the exchange dialog with what the user has; Alipay answers the stand-in's "not paid". */
    @Test
    public void pointsDialogAndAlipayStayUnpaid() {
        PayMoneyActivity pay = checkout();
        pay.findViewById(R.id.pay_user_point).performClick();
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertTrue(exchange.isShowing());
        exchange.findViewById(R.id.dialog_exchange_confirm).performClick();
        assertFalse(exchange.isShowing());
        waitFor("the new quote", () -> button(pay).startsWith("确认支付"));

        pay.findViewById(R.id.ali_pay).performClick();
        pay.findViewById(R.id.pay_money_btn).performClick();
        waitFor("Alipay's answer", () -> "取消支付".equals(toast()) || "支付失败".equals(toast()));
        assertFalse(MyInfoManager.getInstance().isPay());
    }

    /** Without a phone on the profile, paying leads to the real-name form instead. */
    @Test
    public void payingWithoutAPhoneAsksForIt() {
        PayMoneyActivity pay = checkout();
        MyInfoManager.getInstance().setPhone("");
        pay.findViewById(R.id.pay_money_btn).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MineCheckNameActivity.class.getName(), next.getComponent().getClassName());
    }
}
