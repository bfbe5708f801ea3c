/*
 * Lists the user's coupons requested with type "1", loaded the first time the fragment is shown.
 * onFragmentFirstShow builds the list and takes the Handler from the inherited myHandler before
 * loadCards posts a signed request. The request's callback stores the reply and sends 1 on
 * success, 0 on a server error or -1 on failure. handleMessage, which overrides the base class's,
 * turns these into an adapter update or a toast.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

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
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已使用优惠券
 */
public class MineCardUserFragment extends LazyBaseFragment {
   //已使用优惠券
    RecyclerView recyclerView;

    MineCardAdapter adapter;
    LinearLayoutManager layoutManager;

    List<CardBean.CardList> cards;

    /**
     * Reply envelope from the last successful request; case 0 shows its error message if it has
     * one.
     */
    Result result;
    private Handler handler;

    @Override
    public int getContentView() {
        return R.layout.fragment_mine_card_use;
    }


    @Override
    protected void onFragmentFirstShow() {

        // initViews assigns handler, so it must run before loadCards, whose callbacks post to it.
        initViews();
        loadCards();
    }

    @Override
    protected void onFragmentChange(boolean show) {

    }

    private void initViews() {
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.mine_card_user_rv);
        cards = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MineCardAdapter(getActivity(), cards, 1);
        recyclerView.setAdapter(adapter);
        handler = myHandler.getHandler();
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles the message first, then this fragment's own codes are checked.
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                //服务器返回错误
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // A missing reply or message falls back to the network-error toast of case -1.
                    handler.sendEmptyMessage(-1);
                }
                break;

            case 1:
                // Pushes the list that loadCards' success callback replaced into the adapter.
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
        // Type "1" picks this list from the same endpoint the unused-coupon screen calls with "2".
        params.put("type", "1");


        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/account/QuanList",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable throwable) {
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String response) {
                        result = GsonUtils.fromJson(response, Result.class);

                        // An error value of 1 is success, and only then is the reply parsed as
                        // CardBean.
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
}
