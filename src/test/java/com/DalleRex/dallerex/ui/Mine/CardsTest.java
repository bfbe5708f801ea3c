/*
 * Opens the cards and coupons screen from the mine tab and checks the first card and coupon titles
 * once each list holds two rows. It then builds the separate card list and coupon list screens
 * directly and waits for two rows in each.
 */
package com.DalleRex.dallerex.ui.Mine;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCardActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCardCouponsActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCouponsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CardsTest extends MineTestBase {

    /** Cards and coupons lists the user's cards and usable coupons from the stand-in. */
    @Test
    public void cardsAndCouponsAreListed() {
        MineCardCouponsActivity screen = openFromMine(R.id.fragment_mine_account_list_lump_coupon_layout, MineCardCouponsActivity.class);
        waitRows(screen, R.id.mMineCardRv, 2);
        waitRows(screen, R.id.mMineCouponsRv, 2);
        assertEquals("课程体验卡", text(item(screen, R.id.mMineCardRv, 0).findViewById(R.id.mine_card_title)));
        assertEquals("5元通用券", text(item(screen, R.id.mMineCouponsRv, 0).findViewById(R.id.coupon_t_name)));

        // Both screens are built without going through the mine tab, and both fill a list with the
        // id mine_card_user_rv.
        MineCardActivity cards = Robolectric.buildActivity(MineCardActivity.class).setup().get();
        waitRows(cards, R.id.mine_card_user_rv, 2);
        MineCouponsActivity coupons = Robolectric.buildActivity(MineCouponsActivity.class).setup().get();
        waitRows(coupons, R.id.mine_card_user_rv, 2);
    }
}
