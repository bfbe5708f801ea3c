/*
 * Lists the user's coupons requested with type "2", which the class comment marks as unused. When
 * the activity is created, it sets up a UiHandler with this fragment as its callback, builds the
 * list and adapter, and then calls loadCards. The Handler has to exist first because the request
 * callbacks post to it. A successful reply replaces cards and sends 1, which passes the list to
 * the adapter. A server error sends 0 and a failure sends -1.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.adapter.MineCardAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.CardBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未使用优惠券
 */
public class MineCardNoUserFragment extends BaseFragment implements UiHandler.MessageCallback {

    RecyclerView recyclerView;

    MineCardAdapter adapter;
    LinearLayoutManager layoutManager;

    List<CardBean.CardList> cards;

    /**
     * Reply envelope from the last successful request; case 0 shows its error message when there
     * is one.
     */
    Result result;
    private Handler handler;

    @Override
    public int setContextView() {
        return R.layout.fragment_mine_card_no_use;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This fragment's handleMessage is the callback given to this UiHandler, and the Handler
        // it exposes is what loadCards' callbacks post to.
        UiHandler uiHandler = new UiHandler(this);
        uiHandler.setActivity(getActivity());
        handler = uiHandler.getHandler();

        initViews();
        loadCards();
    }

    private void initViews() {
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.mine_card_no_user_rv);
        cards = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with the empty cards list; the third argument is 2 here and 1 in the used-coupon
        // list.
        adapter = new MineCardAdapter(getActivity(), cards, 2);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                //服务器返回错误
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // Without a server message, the error is reported through case -1 as a network
                    // failure.
                    handler.sendEmptyMessage(-1);
                }
                break;

            case 1:
                // cards now refers to the list parsed from the reply, not the one the adapter was
                // built with, so it is passed in explicitly.
                adapter.updateCards(cards);
                break;

            case -1:
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void loadCards() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Type "2" selects this list; the used-coupon screen sends "1" to the same endpoint.
        params.put("type", "2");


        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/account/QuanList",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable throwable) {
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String response) {
                        result = GsonUtils.fromJson(response, Result.class);
                        // An error value of 1 means success, and only then is the reply parsed
                        // again as CardBean.
                        if (result.getError() == 1) {
                            CardBean cardBean = GsonUtils.fromJson(response, CardBean.class);
                            cards = cardBean.getData().getList();
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
