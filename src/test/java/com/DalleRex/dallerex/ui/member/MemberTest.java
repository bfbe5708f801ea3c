/*
 * Drives the membership screens from the Me tab and checks both what they show and which rows the
 * backend's lists hold afterwards. Each test starts from openCentre, which returns only once the
 * VIP offer has loaded. It then taps, ticks and waits through the centre, the payment screen and
 * the coupon picker. Any row a test adds to or removes from the backend is put back at the end or
 * in a finally block, so later tests count from the same lists.
 */
package com.DalleRex.dallerex.ui.member;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCouponsSelectActivity;
import com.DalleRex.dallerex.ui.Mine.MineTestBase;
import com.DalleRex.dallerex.ui.member.activity.MemberCenterActivity;
import com.DalleRex.dallerex.ui.member.activity.MemberCreditActivity;
import com.DalleRex.dallerex.ui.member.activity.MemberEquityActivity;
import com.DalleRex.dallerex.ui.member.activity.MemberMyCredentialActivity;
import com.DalleRex.dallerex.ui.member.activity.MemberMyDegreeActivity;
import com.DalleRex.dallerex.ui.member.activity.MemberMyMedalActivity;
import com.DalleRex.dallerex.ui.member.activity.MemberStudyDataActivity;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.row;
import static server.Backend.str;

/**
 * Methods called without a prefix, such as openFromMine, tap, waitFor, text, toast and askedFor,
 * and the backend field come from MineTestBase or its ancestors; only row and str are statically
 * imported.
 */
public class MemberTest extends MineTestBase {

    /**
     * Opens the centre through the Me tab's VIP entry. The wait ends when the open button carries
     * the ￥198 VIP price: the lambda yields true then and null before, so callers can read the
     * offer text at once.
     */
    private static NewMemberCenterActivity openCentre() {
        NewMemberCenterActivity centre = openFromMine(R.id.fragment_mine_vip_center_layout, NewMemberCenterActivity.class);
        waitFor("the VIP offer", () -> text(centre, R.id.btn_open).contains("￥198") ? true : null);
        return centre;
    }

    /** VIP and SVIP tabs show their price and benefits; buying needs the agreement tick, takes a coupon and ends unpaid. */
    @Test
    public void buyingVipNeedsTheTickAndEndsUnpaid() {
        NewMemberCenterActivity centre = openCentre();
        // The exact label, including the double space and the per-year suffix, is asserted, not
        // just the price.
        assertEquals("立即开通  ￥198/年", text(centre, R.id.btn_open));
        waitRows(centre, R.id.recyclerView1, 2);
        // Switching tabs changes the price only after that tab's offer arrives, so each switch
        // waits on the button text rather than asserting at once.
        click(centre.findViewById(R.id.tv_svip_tab));
        waitFor("the SVIP offer", () -> text(centre, R.id.btn_open).contains("￥398") ? true : null);
        click(centre.findViewById(R.id.tv_vip_tab));
        waitFor("the VIP offer", () -> text(centre, R.id.btn_open).contains("￥198") ? true : null);

        // Without the agreement ticked, the tap only shows a toast and starts no payment screen.
        click(centre.findViewById(R.id.btn_open));
        assertEquals("开通前请确认《会员服务协议》", toast());
        ((CheckBox) centre.findViewById(R.id.check_box)).setChecked(true);
        // Order type 17 travels on the intent and is checked again on the backend order below.
        PayMoneyActivity pay = tap(centre, R.id.btn_open, PayMoneyActivity.class);
        assertEquals("17", pay.getIntent().getStringExtra("type"));
        MineListItemLinearLayout coupons = pay.findViewById(R.id.pay_user_coupons);
        // The coupon row reads 2张 once the quote has loaded, which is the number of usable coupons
        // for this order.
        waitFor("the quote", () -> coupons.getRightText().contains("2张") ? true : null);

        click(coupons);
        // The picker is started for a result, so the test builds it from that same intent, taps
        // the first coupon and hands the picker's result back to the payment screen by hand.
        ShadowActivity.IntentForResult asked = askedFor(pay);
        MineCouponsSelectActivity pick = open(MineCouponsSelectActivity.class, asked.intent);
        waitRows(pick, R.id.main_coupons_select_rv, 2);
        click(item(pick, R.id.main_coupons_select_rv, 0).findViewById(R.id.coupon_context));
        shadowOf(pay).receiveResult(asked.intent, Activity.RESULT_OK, result(pick));
        // A right-hand text starting with -￥ means a discount is now applied to the quote.
        waitFor("the coupon applied", () -> coupons.getRightText().startsWith("-￥") ? true : null);

        // The order count is taken before paying so the wait can tell when a new order row
        // appears.
        int orders = backend.list("orders").size();
        click(pay.findViewById(R.id.pay_money_btn));
        waitFor("the order", () -> backend.list("orders").size() > orders ? true : null);
        // Index 0 is read as the order just placed.
        Map<String, Object> order = backend.list("orders").get(0);
        assertEquals("17", str(order.get("type")));
        // Status 0 and paid() false show that the order exists but stays unpaid, because no
        // payment completes here.
        assertEquals("0", str(order.get("status")));
        assertFalse(backend.paid(order.get("user_id"), "17", "1"));
        // The order is removed so the other tests start from the original orders list.
        backend.list("orders").remove(order);
    }

    /** A tab whose offer the server no longer has: the user is told, instead of a loading spinner that never ends. */
    @Test
    public void aTabTheServerRefusesIsReported() {
        NewMemberCenterActivity centre = openCentre();
        // The SVIP rank (type 1) is removed, and its index is recorded first so the finally block
        // puts it back at the same position.
        Map<String, Object> svip = backend.first("member_ranks", "type", "1");
        int at = backend.list("member_ranks").indexOf(svip);
        backend.list("member_ranks").remove(svip);
        try {
            click(centre.findViewById(R.id.tv_svip_tab));
            // With the rank gone, the tab reports a network error toast; the wait passes only on
            // that exact text.
            waitFor("the error", () -> "网络异常，请稍后重试".equals(toast()) ? true : null);
        } finally {
            backend.list("member_ranks").add(at, svip);
        }
    }

    /** Once the VIP order is paid, the Me tab shows the VIP rank, its rank info and badge, as the centre says 已开通. */
    @Test
    public void aPaidVipShowsOnTheMeTab() {
        MainActivity main = openMine();
        NewMemberCenterActivity centre = tap(main, R.id.fragment_mine_vip_center_layout, NewMemberCenterActivity.class);
        waitFor("the VIP offer", () -> text(centre, R.id.btn_open).contains("￥198") ? true : null);
        ((CheckBox) centre.findViewById(R.id.check_box)).setChecked(true);
        PayMoneyActivity pay = tap(centre, R.id.btn_open, PayMoneyActivity.class);
        int orders = backend.list("orders").size();
        click(pay.findViewById(R.id.pay_money_btn));
        waitFor("the order", () -> backend.list("orders").size() > orders ? true : null);
        // markPaid turns the new order into a paid one and returns that row, which is kept for
        // removal in the finally block.
        Map<String, Object> order = backend.markPaid(str(backend.list("orders").get(0).get("order_id")));
        try {
            ((SmartRefreshLayout) main.findViewById(R.id.fragment_mine_header_refresh)).autoRefresh();
            waitFor("the rank", () -> "VIP会员".equals(text(main, R.id.fragment_mine_rank_name_text)) ? true : null);
            assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mine_rank_vip_tag).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mine_rank_layout).getVisibility());
            // A second visit to the centre must report the membership as opened, confirming the
            // paid state reaches that screen too.
            NewMemberCenterActivity again = tap(main, R.id.fragment_mine_vip_center_layout, NewMemberCenterActivity.class);
            waitFor("the centre", () -> text(again, R.id.member_user_vip).contains("已开通") ? true : null);
        } finally {
            // The paid order is removed so later tests do not see this user as a VIP.
            backend.list("orders").remove(order);
        }
    }

    /** Credits, degree, medals, certificates and the study chart show the stand-in's member data. */
    @Test
    public void memberDataScreens() {
        NewMemberCenterActivity centre = openCentre();
        String uid = MyInfoManager.getInstance().getAppUserId();
        // A learning row for today, 5400 seconds long (1.5 hours), gives the study-data screen
        // figures to show. The day uses BASIC_ISO_DATE, so it has the form yyyyMMdd.
        Map<String, Object> learned = backend.insert("learning", row("user_id", uid,
                "day", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                "type", "1", "typeid", "401", "seconds", "5400", "into_time", "2024-01-02 10:00:00"));
        try {
            MemberCreditActivity credits = tap(centre, R.id.member_score_layout, MemberCreditActivity.class);
            // The credit list must have one row per score rule in the backend.
            waitRows(credits, R.id.credit_rv, backend.list("score_rules").size());
            MemberMyDegreeActivity degree = tap(centre, R.id.member_my_degree, MemberMyDegreeActivity.class);
            waitFor("the degree", () -> "学士".equals(text(degree, R.id.degree_class_tv)) ? true : null);
            MemberMyMedalActivity medals = tap(centre, R.id.member_medal_layout, MemberMyMedalActivity.class);
            waitFor("the medals", () -> "已获得1枚".equals(text(medals, R.id.medal_number)) ? true : null);
            MemberMyCredentialActivity certs = tap(centre, R.id.member_sum_credential_ll, MemberMyCredentialActivity.class);
            waitRows(certs, R.id.credential_rv, 2);
            MemberStudyDataActivity study = tap(centre, R.id.member_sum_data_ll, MemberStudyDataActivity.class);
            waitFor("the study data", () -> text(study, R.id.study_continuous_time).endsWith("天") ? true : null);
            assertTrue(text(study, R.id.study_date).endsWith("小时"));
            // The chart is laid out at 720 by 400 and drawn onto a bitmap so that its drawing code
            // actually runs; nothing asserts on the pixels.
            android.view.View chart = study.findViewById(R.id.chart_view);
            chart.layout(0, 0, 720, 400);
            chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 400, android.graphics.Bitmap.Config.ARGB_8888)));
            // The equity screen and the older centre are built directly rather than reached by
            // taps; the old centre passes once its score text ends in 分.
            assertNotNull(Robolectric.buildActivity(MemberEquityActivity.class).setup().get());
            MemberCenterActivity old = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
            waitFor("the old centre", () -> text(old, R.id.member_sum_score).endsWith("分") ? true : null);
        } finally {
            // The learning row is removed even if a wait above fails.
            backend.list("learning").remove(learned);
        }
    }
}
