/*
 * Robolectric tests drive the checkout screen (PayMoneyActivity) and the reward dialog, then check
 * both the on-screen results and the rows that the inherited backend stored. checkout() logs in,
 * opens the checkout for item 502 of type 3 and waits for its quote. The tests then act on that
 * screen through its views and answer its started activities with shadow results. Asynchronous
 * steps are awaited with waitFor before any assertion reads toasts or backend rows.
 */
package com.DalleRex.dallerex.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCouponsSelectActivity;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.RewardDialog;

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
        // Login comes first because setup() runs the activity lifecycle at once, and the quote is
        // requested during that start.
        login();
        Intent intent = new Intent(app(), PayMoneyActivity.class).putExtra("type", "3").putExtra("id", "502");
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class, intent).setup().get();
        // The item name being filled in is what shows the quote response was applied; the amount
        // checks that follow depend on it.
        waitFor("the quote", () -> "影像诊断系列".equals(((TextView) pay.findViewById(R.id.pay_money_name)).getText().toString()));
        return pay;
    }

    /**
     * The pay button's text carries the quoted amount, so the tests read prices from it.
     */
    private static String button(Activity a) {
        return ((Button) a.findViewById(R.id.pay_money_btn)).getText().toString();
    }

    /** Quote, coupon pick (re-quoted), then WeChat pay: the order is made but stays unpaid, as WeChat is absent. */
    @Test
    public void checkoutQuotesAndEndsUnpaid() {
        PayMoneyActivity pay = checkout();
        // The optional "(.00)" lets 99 match with or without decimals; the button text is passed
        // as the failure message so a mismatch shows what was displayed.
        assertTrue(button(pay), button(pay).matches("确认支付 ￥99(\\.00)?"));
        assertEquals("有2张可用", ((MineListItemLinearLayout) pay.findViewById(R.id.pay_user_coupons)).getRightText());

        pay.findViewById(R.id.pay_user_coupons).performClick();
        // The coupon row starts the picker for a result; keeping that intent lets receiveResult
        // answer exactly that request.
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(MineCouponsSelectActivity.class.getName(), pick.getComponent().getClassName());
        // Returning couponId "2" makes the screen quote again: 99 drops to 89, a 10 discount.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("couponId", "2"));
        waitFor("the new quote", () -> button(pay).matches("确认支付 ￥89(\\.00)?"));

        pay.findViewById(R.id.pay_money_btn).performClick();
        // This toast comes only after the order request, so waiting for it makes the backend
        // lookup below reliable.
        waitFor("the order", () -> "您当前未安装微信".equals(toast()));
        Map<String, Object> order = backend.first("orders", "coupon_id", "2");
        // Status "0" is the unpaid state, and the stored money is the re-quoted 89, not the first
        // 99.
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
        // The freshly logged-in user has 0 points, which the dialog shows as its balance.
        assertEquals("您的账户可用积分为：0", ((TextView) exchange.findViewById(R.id.dialog_exchange_balance)).getText().toString());
        // Confirming closes the dialog and triggers a new quote; only the prefix is checked
        // because this test does not pin the amount.
        exchange.findViewById(R.id.dialog_exchange_confirm).performClick();
        assertFalse(exchange.isShowing());
        waitFor("the new quote", () -> button(pay).startsWith("确认支付"));

        pay.findViewById(R.id.ali_pay).performClick();
        pay.findViewById(R.id.pay_money_btn).performClick();
        waitFor("Alipay's answer", () -> "取消支付".equals(toast()) || "支付失败".equals(toast()));
        assertFalse(MyInfoManager.getInstance().isPay());
    }

    /** A checkout whose quote failed (the item is gone): tapping pay tells so instead of crashing. */
    @Test
    public void payingWithoutAQuoteIsRefused() {
        login();
        Intent intent = new Intent(app(), PayMoneyActivity.class).putExtra("type", "3").putExtra("id", "999");
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class, intent).setup().get();
        // Id 999 has no item, so the quote fails and the screen is left without one.
        waitFor("the quote's answer", () -> "商品不存在".equals(toast()));
        // Counting orders before the tap lets the final equality prove that no order was created.
        int orders = backend.list("orders").size();
        pay.findViewById(R.id.pay_money_btn).performClick();
        // The refusal is read right after the click without waiting, so it is decided on the
        // screen and not after a request.
        assertEquals("网络异常，请稍后重试", toast());
        assertEquals(orders, backend.list("orders").size());
    }

    /** A refused reward amount, cleared, is not sent; an unreadable one is refused; tapping the field keeps what was typed. */
    @Test
    public void aRewardTakesOnlyAValidTypedAmount() {
        // login() returns the main activity, used here as the dialog's context.
        RewardDialog reward = new RewardDialog(login(), "3004", "2001", "video");
        reward.show();
        EditText input = reward.findViewById(R.id.body_input_amount);
        input.performClick();
        input.setText("0.5");
        reward.findViewById(R.id.reward_submit_button).performClick();
        // 0.5 is below the 1 yuan minimum.
        assertEquals("最低金额不能少于1元", toast());
        input.setText("");
        reward.findViewById(R.id.reward_submit_button).performClick();
        assertEquals("打赏金额不能为空", toast());
        // "." is not empty but does not parse as an amount, so it gets its own message.
        input.setText(".");
        reward.findViewById(R.id.reward_submit_button).performClick();
        assertEquals("请输入正确的金额", toast());
        input.setText("8");
        // Tapping the field after typing must keep "8", which the next assertion checks.
        input.performClick();
        assertEquals("8", input.getText().toString());
        reward.findViewById(R.id.reward_submit_button).performClick();
        // A valid amount passes every check and reaches the WeChat step, which then stops.
        assertEquals("您当前未安装微信", toast());
    }

    /** Without a phone on the profile, paying leads to the real-name form instead. */
    @Test
    public void payingWithoutAPhoneAsksForIt() {
        PayMoneyActivity pay = checkout();
        // The phone is cleared after the quote has loaded, so only the pay tap sees the empty
        // phone.
        MyInfoManager.getInstance().setPhone("");
        pay.findViewById(R.id.pay_money_btn).performClick();
        // The real-name form is started through the application, so the application shadow is
        // queried and not the activity.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MineCheckNameActivity.class.getName(), next.getComponent().getClassName());
    }
}
