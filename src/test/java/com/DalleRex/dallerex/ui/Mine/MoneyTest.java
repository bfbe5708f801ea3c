/*
 * Drives the money centre reached from the balance lump: recharging, buying points with balance,
 * withdrawing and the three record lists, with outcomes checked in the backend's users, orders and
 * log tables. Sub-screens are started for a result. openForResult takes that request and builds
 * the screen from its intent, and the exchange test hands the finished screen's result back to the
 * centre so it shows the new balance. The exchange test restores the user's balance, points and
 * frozen money and trims each log back to its starting size in a finally block.
 */
package com.DalleRex.dallerex.ui.Mine;

import android.app.Activity;
import android.widget.EditText;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMoneyCenterActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyAddActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyChangeActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyListActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyPointDetailActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneySubActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneySubListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class MoneyTest extends MineTestBase {

    /**
     * Waits until the balance text is filled, since the account arrives asynchronously.
     */
    private static MineMoneyCenterActivity openCentre() {
        MineMoneyCenterActivity centre = openFromMine(R.id.fragment_mine_account_list_lump_balance_layout, MineMoneyCenterActivity.class);
        waitFor("the account", () -> text(centre, R.id.tv_pay_price).isEmpty() ? null : true);
        return centre;
    }

    /** The seeded user in the stand-in (by phone: a test may look before it logged in). */
    private static Map<String, Object> me() {
        return backend.first("users", "phone", PHONE);
    }

    /** Opens a row of the account centre for a result. */
    private static <T extends Activity> T openForResult(Activity from, int row, Class<T> cls, ShadowActivity.IntentForResult[] asked) {
        click(from.findViewById(row));
        asked[0] = askedFor(from);
        return open(cls, asked[0].intent);
    }

    /** Recharge: no amount (also after a refused or unreadable one) is refused, WeChat needs its app, an Alipay recharge of 100 is ordered and ends unpaid. */
    @Test
    public void rechargeIsOrderedAndEndsUnpaid() {
        MineMoneyCenterActivity centre = openCentre();
        // The seeded user starts with no balance.
        assertEquals("￥0.0", text(centre, R.id.tv_pay_price));
        MoneyAddActivity add = openForResult(centre, R.id.item_cash, MoneyAddActivity.class, new ShadowActivity.IntentForResult[1]);
        click(add.findViewById(R.id.ali_pay_button));
        assertEquals("最低金额为10元", toast());
        // Row 5 of the amount grid is tapped first, yet each typed value, unreadable, below 10 or
        // empty, must still give the minimum-amount toast.
        click(item(add, R.id.money_recycler, 5));
        for (String typed : new String[]{".", "5", ""}) {
            ((EditText) add.findViewById(R.id.custom_money_input)).setText(typed);
            click(add.findViewById(R.id.wx_pay_button));
            assertEquals("最低金额为10元", toast());
        }

        // Row 1 is the preset that yields the order of 100 checked below.
        click(item(add, R.id.money_recycler, 1));
        click(add.findViewById(R.id.wx_pay_button));
        // WeChat is not installed here, so that path stops with a toast and orders nothing.
        assertEquals("您当前未安装微信", toast());
        int orders = backend.list("orders").size();
        click(add.findViewById(R.id.ali_pay_button));
        // The order is created, then payment is cancelled, so it stays at status 0 and the balance
        // stays 0.
        waitFor("the payment answer", () -> "取消支付".equals(toast()) ? true : null);
        // get(0) relies on the new order being put at the front of the list.
        Map<String, Object> order = backend.list("orders").get(0);
        assertEquals(orders + 1, backend.list("orders").size());
        assertEquals("recharge", order.get("kind"));
        assertEquals("100", str(order.get("money")));
        assertEquals("0", str(order.get("status")));
        assertEquals("0", str(me().get("balance")));
        // Drops the created order so later order counts start from the seeded set.
        backend.list("orders").remove(order);
    }

    /** With a balance of 10 (set by the test): at most 100 points can be bought, more than the balance cannot be withdrawn; unreadable amounts are refused. */
    @Test
    public void pointsExchangeAndWithdrawStayWithinTheBalance() {
        // Written straight into the user's row before the centre loads it.
        me().put("balance", "10");
        // Sizes taken first so the finally block can trim each log back to them.
        int logs = backend.list("account_log").size(), points = backend.list("points_log").size(), subs = backend.list("withdrawals").size();
        try {
            MineMoneyCenterActivity centre = openCentre();
            assertEquals("￥10.0", text(centre, R.id.tv_pay_price));
            ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
            MoneyChangeActivity change = openForResult(centre, R.id.item_cash_detail, MoneyChangeActivity.class, asked);
            ((EditText) change.findViewById(R.id.edit_surplus_points)).setText("200");
            click(change.findViewById(R.id.btn_points_change));
            // The numbers below imply 10 points per unit: 50 points cost 5 of the balance of 10,
            // so 200 would cost 20 and is refused, and 100 is the most affordable.
            assertEquals("账户兑换余额不足", text(change, R.id.tv_points_low_hint));
            ((EditText) change.findViewById(R.id.edit_surplus_points)).setText("99999999999");
            click(change.findViewById(R.id.btn_points_change));
            // A value too long to read as an amount gives the fill-error hint, not the low-balance
            // one.
            assertEquals("填写错误", text(change, R.id.tv_points_low_hint));
            ((EditText) change.findViewById(R.id.edit_surplus_points)).setText("50");
            click(change.findViewById(R.id.btn_points_change));
            waitFor("the exchange", () -> change.isFinishing());
            assertEquals("50", str(me().get("points")));
            assertEquals("5", str(me().get("balance")));
            // Hands the finished screen's RESULT_OK intent back to the centre, which must then
            // show the balance of 5.
            shadowOf(centre).receiveResult(asked[0].intent, Activity.RESULT_OK, result(change));
            waitFor("the new balance", () -> "￥5.0".equals(text(centre, R.id.tv_pay_price)) ? true : null);

            MoneySubActivity sub = openForResult(centre, R.id.item_recharge, MoneySubActivity.class, asked);
            // Each wrong amount with the tip it must show: empty, over the balance of 5, below the
            // 1.04 minimum, unreadable.
            for (String[] wrong : new String[][]{{"", "金额不能为空"}, {"6", "账户余额不足"}, {"1", "提现金额不能低于1.04元"}, {".", "填写错误"}}) {
                ((EditText) sub.findViewById(R.id.amount)).setText(wrong[0]);
                click(sub.findViewById(R.id.submit));
                assertEquals(wrong[1], text(sub, R.id.tip));
            }
            ((EditText) sub.findViewById(R.id.amount)).setText("2");
            // 2 is within the balance and above the minimum; it must show up as frozen money and
            // as the newest withdrawal row.
            click(sub.findViewById(R.id.submit));
            waitFor("the withdrawal", () -> sub.isFinishing());
            assertEquals("2", str(me().get("freeze_money")));
            assertEquals("2", str(backend.list("withdrawals").get(0).get("money")));
        } finally {
            // Restores the seeded user's values so other tests see the seeded state.
            me().put("balance", "0");
            me().put("points", "0");
            me().put("freeze_money", "0");
            while (backend.list("account_log").size() > logs) backend.list("account_log").remove(0);
            while (backend.list("points_log").size() > points) backend.list("points_log").remove(0);
            while (backend.list("withdrawals").size() > subs) backend.list("withdrawals").remove(0);
        }
    }

    /** The bill list, the points detail and the withdraw records list the user's lines from the stand-in. */
    @Test
    public void billsPointsAndWithdrawRecordsAreListed() {
        MineMoneyCenterActivity centre = openCentre();
        // Lists are compared with every row of this user id, whichever test added them.
        Object uid = me().get("user_id");
        MoneyListActivity bills = tap(centre, R.id.item_recharge_detail, MoneyListActivity.class);
        waitRows(bills, R.id.recyclerView, backend.where("account_log", "user_id", uid).size());
        // The first bill line must be a course purchase, as seeded.
        assertEquals("购买课程", text(item(bills, R.id.recyclerView, 0).findViewById(R.id.money_list_type)));
        MoneyPointDetailActivity points = tap(centre, R.id.item_score_detail, MoneyPointDetailActivity.class);
        waitRows(points, R.id.point_detail_recyclerView, backend.where("points_log", "user_id", uid).size());
        MoneySubListActivity subs = tap(centre, R.id.item_recharge_invite, MoneySubListActivity.class);
        waitRows(subs, R.id.recyclerView, backend.where("withdrawals", "user_id", uid).size());
        // Only checks that the first withdrawal row's type label is not empty.
        assertTrue(text(item(subs, R.id.recyclerView, 0).findViewById(R.id.money_sub_type_tv)).length() > 0);
    }
}
