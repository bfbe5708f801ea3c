/*
 * Wires an activity's views through ButterKnife. The constructor finds fourteen required views by
 * id and type and assigns them to fields of target. It then attaches debounced click listeners to
 * five share-related views, and all five call target.onViewClicked. Those five views are kept in
 * fields so that unbind can detach their listeners. unbind also nulls the bound fields and the
 * target, and a second call throws.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;

public class ZhiHuiSchoolActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here is how a repeated unbind is detected.
     */
    private ZhiHuiSchoolActivity target;
    /**
     * Holds the share_title view. The next four fields hold share_cancle, share, share_friend and
     * share_moments, in that order, and each is kept only so unbind can remove its listener.
     */
    private View viewPrologue;
    private View viewGoodsDetailBack;
    private View viewGoodsDetailStore;
    private View viewGoodsDetailCart;
    private View viewGoodsDetailShare;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public ZhiHuiSchoolActivity_ViewBinding(final ZhiHuiSchoolActivity target, View source) {
        this.target = target;

        View view;
        target.mZhihuiCover = Utils.findRequiredViewAsType(source, R.id.zhihui_cover, "field 'mZhihuiCover'", ImageView.class);
        target.mZhihuiBack = Utils.findRequiredViewAsType(source, R.id.zhihui_back, "field 'mZhihuiBack'", ImageView.class);
        target.mZhihuiShare = Utils.findRequiredViewAsType(source, R.id.zhihui_share, "field 'mZhihuiShare'", ImageView.class);
        target.mZhihuiQuest = Utils.findRequiredViewAsType(source, R.id.zhihui_quest, "field 'mZhihuiQuest'", LinearLayout.class);
        target.mZhihuiPay = Utils.findRequiredViewAsType(source, R.id.zhihui_pay, "field 'mZhihuiPay'", Button.class);
        target.mZhihuiBottomLayout = Utils.findRequiredViewAsType(source, R.id.zhihui_bottom_layout, "field 'mZhihuiBottomLayout'", LinearLayout.class);
        target.mZhihuiBottomLayout1 = Utils.findRequiredViewAsType(source, R.id.zhihui_bottom_layout1, "field 'mZhihuiBottomLayout1'", LinearLayout.class);
        target.mZhihuiSpecial = Utils.findRequiredViewAsType(source, R.id.zhihui_special, "field 'mZhihuiSpecial'", TextView.class);
        target.mZhihuiScroll = Utils.findRequiredViewAsType(source, R.id.zhihui_scroll, "field 'mZhihuiScroll'", ObservableScrollView.class);
        target.mZhihuiHeadTitle = Utils.findRequiredViewAsType(source, R.id.zhihui_head_title, "field 'mZhihuiHeadTitle'", MyTitle.class);
        target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareLayout'", LinearLayout.class);
        target.mProductAndClassTl = Utils.findRequiredViewAsType(source, R.id.product_and_class_tl, "field 'mProductAndClassTl'", TabLayout.class);
        target.mProductAndClassVp = Utils.findRequiredViewAsType(source, R.id.product_and_class_vp, "field 'mProductAndClassVp'", CustomViewPager.class);
        target.mProductAndClassTl1 = Utils.findRequiredViewAsType(source, R.id.product_and_class_tl1, "field 'mProductAndClassTl1'", TabLayout.class);
        // All five listeners go to the same onViewClicked, which receives the clicked view as its
        // only way to tell which one was pressed. DebouncingOnClickListener ignores repeat clicks
        // that arrive in quick succession.
        view = Utils.findRequiredView(source, R.id.share_title, "method 'onViewClicked'");
        viewPrologue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_cancle, "method 'onViewClicked'");
        viewGoodsDetailBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
        viewGoodsDetailStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_friend, "method 'onViewClicked'");
        viewGoodsDetailCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_moments, "method 'onViewClicked'");
        viewGoodsDetailShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZhiHuiSchoolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that any later unbind call hits the check above instead of
        // nulling fields twice.
        this.target = null;

        target.mZhihuiCover = null;
        target.mZhihuiBack = null;
        target.mZhihuiShare = null;
        target.mZhihuiQuest = null;
        target.mZhihuiPay = null;
        target.mZhihuiBottomLayout = null;
        target.mZhihuiBottomLayout1 = null;
        target.mZhihuiSpecial = null;
        target.mZhihuiScroll = null;
        target.mZhihuiHeadTitle = null;
        target.mShareLayout = null;
        target.mProductAndClassTl = null;
        target.mProductAndClassVp = null;
        target.mProductAndClassTl1 = null;

        // Each listener captures target, so removing the listeners stops these views from keeping
        // the activity reachable after unbind.
        viewPrologue.setOnClickListener(null);
        viewPrologue = null;
        viewGoodsDetailBack.setOnClickListener(null);
        viewGoodsDetailBack = null;
        viewGoodsDetailStore.setOnClickListener(null);
        viewGoodsDetailStore = null;
        viewGoodsDetailCart.setOnClickListener(null);
        viewGoodsDetailCart = null;
        viewGoodsDetailShare.setOnClickListener(null);
        viewGoodsDetailShare = null;
    }
}
