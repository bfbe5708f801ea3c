/*
 * Shows the user's cards and coupons in two lists, loaded by two separate signed POST requests.
 * Each reply is parsed in its network callback, stored in a field, and reported to the handler as
 * a numeric code; handleMessage then hands the stored list to the matching adapter. The fields
 * cardList and couponsList are shared between the callbacks and handleMessage, and the message
 * carries only the code. The handler must exist before initData runs, because both callbacks post
 * to it.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.adapter.MineCardTAdapter;
import com.DalleRex.dallerex.ui.Mine.adapter.MineCouponsTAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.CardBean;
import com.DalleRex.dallerex.ui.Mine.bean.CouponsBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCardCouponsActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, UiHandler.MessageCallback {

    @BindView(R.id.mMineCardCouponsTitle)
    MyTitle mMineCardCouponsTitle;

    @BindView(R.id.mMineCardRv)
    RecyclerView mMineCardRv;
    @BindView(R.id.mMineCouponsRv)
    RecyclerView mMineCouponsRv;

    @BindView(R.id.mObservableScrollView)
    ObservableScrollView mObservableScrollView;

    /**
     * Replaced wholesale by the card reply; the adapter keeps the empty list it was built with, so
     * new data reaches it only through updateCards.
     */
    List<CardBean.CardList> cardList;
    List<CouponsBean.DataBean.ListBean> couponsList;

    MineCardTAdapter cardAdapter;
    MineCouponsTAdapter couponsAdapter;

    /**
     * Taken from a UiHandler built with this activity as its MessageCallback; the network
     * callbacks post their codes through it.
     */
    private Handler handler;

    Result result;

    /**
     * Holds the whole last coupons reply; only its list is passed on.
     */
    CouponsBean couponsBean;

    @Override
    public void init() {
        super.init();
        // Created before initData so the handler field is set when the callbacks run.
        UiHandler  uiHandler = new UiHandler(this);
        uiHandler.setActivity(this);
        handler = uiHandler.getHandler();
        initView();
        initData();
    }

    private void initView(){
        mMineCardCouponsTitle.setTitle("我的卡券");
        mMineCardCouponsTitle.setShowLeftImg(true);
        mMineCardCouponsTitle.setLeftImage(R.mipmap.ic_back);
        mMineCardCouponsTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMineCardRv.setLayoutManager(linearLayoutManager);
        cardList = new ArrayList<>();
        // Raw cast to ArrayList, because the adapter takes an ArrayList and the field is declared
        // as a List.
        cardAdapter = new MineCardTAdapter(this, (ArrayList) cardList);
        mMineCardRv.setAdapter(cardAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mMineCouponsRv.setLayoutManager(linearLayoutManager1);
        couponsList = new ArrayList<>();
        couponsAdapter = new MineCouponsTAdapter(this, (ArrayList) couponsList);
        mMineCouponsRv.setAdapter(couponsAdapter);
        // This listener is never removed, so every layout pass sets the same scroll listener
        // again.
        mMineCardCouponsTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mObservableScrollView.setScrollViewListener(MineCardCouponsActivity.this);
            }
        });
    }

    private void initData(){
        // One loading indicator covers both requests and is closed by whichever message arrives
        // first.
        UiUtils.showLoading(this);
        Map<String, String> params0 = new HashMap<>();
        params0.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params0.put("type", "1");
        HttpUtils.postSigned(params0, "https://www.shop.example/index.php?r=api/version2/account/QuanList", new StringResultCallback() {

            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                // Each callback parses its own reply into a local result.
                Result result = GsonUtils.fromJson(s, Result.class);
                // An error value of 1 counts as success here; any other value sends code 2.
                if(result.getError()==1){
                    CardBean cardBean = GsonUtils.fromJson(s, CardBean.class);
                    // Written before the message is sent, so handleMessage reads the new list.
                    cardList = cardBean.getData().getList();
                    handler.sendEmptyMessage(0);
                }else {
                    handler.sendEmptyMessage(2);
                }
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("user_id",MyInfoManager.getInstance().getAppUserId());
        params.put("state","1");
        params.put("live_id","0");
        params.put("type","0");
        // This request runs alongside the first, and the replies can arrive in either order; each
        // one updates only its own list.
        HttpUtils.postSigned(params, "https://www.shop.example/index.php?r=api/version2/account/couponList", new StringResultCallback() {


            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                Result result = GsonUtils.fromJson(s, Result.class);
                if(result.getError()==1){
                    // Kept in a field as well as its list; the callback sends code 1 after storing
                    // both.
                    couponsBean = GsonUtils.fromJson(s, CouponsBean.class);
                    couponsList = couponsBean.getData().getList();
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    // -1: network error, 0: cards loaded, 1: coupons loaded, 2: request rejected
    @Override
    public void handleMessage(Message msg) {
        // Runs for every code, so the indicator closes on the first reply. For example, if the
        // card reply arrives first with code 0, loading ends while the coupons are still loading,
        // and they show later on code 1.
        UiUtils.dismissLoading();
        // Code 2 has no case, so a rejected request only closes the indicator and leaves its list
        // empty.
        switch (msg.what){
            case 1:
                couponsAdapter.replaceCoupons(couponsList);
                break;
            case 0:
                cardAdapter.updateCards(cardList);
                break;
            // A network error in either request closes the whole screen, even if the other list
            // has already loaded.
            case -1:
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                myFinish();
                break;
        }
    }

    /**
     * Scroll changes are received but have no effect.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_minecard_coupons;
    }

    /**
     * Adds nothing beyond the base teardown; pending replies can still post to the handler
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
