/*
 * Shows a paged list of brands with pull-to-refresh and load-more. Each refresh or load-more
 * changes page and calls initData, which posts a signed request. The callback stores the parsed
 * reply in listBean and posts a message to handler, which ends the pull animation and either
 * replaces or appends the adapter's brands. Tapping a brand opens BrandDetailActivity or
 * SpecialNewDetailActivity depending on its type. A non-empty banner URL is shown as an image
 * header on the adapter.
 */
package com.DalleRex.dallerex.ui.Classroom.brand;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.brand.a.BrandAdapter;
import com.DalleRex.dallerex.ui.Classroom.brand.bean.BrandDataBean;
import com.DalleRex.dallerex.ui.Classroom.brand.bean.BrandList;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandListActivity extends BaseActivity {

    @BindView(R.id.brandTitle)
    MyTitle myTitle;
    @BindView(R.id.brandRecyclerView)
    PullLoadMoreRecyclerView recyclerView;

    /**
     * The first request uses page 1, and a refresh resets it to 1. Handler case 1 replaces the list
     * only when page is 1, otherwise it appends.
     */
    int page = 1;
    /**
     * Sent as "limit"; the server is asked for at most this many brands per page.
     */
    int pageSize = 10;

    /**
     * Built in init with brandList and attached to the RecyclerView before the first request, so
     * the handler can always update it.
     */
    BrandAdapter adapter;

    private ImageView bannerView;

    /**
     * Written by the Success callback and read by the handler; it holds only the most recent
     * reply.
     */
    private BrandDataBean listBean;

    private List<BrandList> brandList = new ArrayList<>();

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_brand_list;
    }

    /**
     * Each call inflates a new header ImageView and hands it to the adapter, which stores it
     * through setHeaderView; bannerView then points to this newest header.
     */
    private void addBannerHeader() {
        bannerView = (ImageView) LayoutInflater.from(this).
                inflate(R.layout.item_brand_header, recyclerView, false);
        adapter.setHeaderView(bannerView);
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    public void init() {
        super.init();
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        recyclerView.setLinearLayout();
        adapter = new BrandAdapter(this, brandList);
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each item view with its BrandList, so the tag identifies the
                // tapped brand.
                BrandList brandList = (BrandList) v.getTag();
                Bundle bundle = new Bundle();
                // The "id" and "title" keys are the ones BrandDetailActivity.init reads.
                bundle.putString("id", brandList.getId());
                bundle.putString("title", brandList.getTitle());
                // Type "0" opens the brand detail page and "1" opens the special detail page; any
                // other type is ignored.
                if ("0".equals(brandList.getType())) {
                    ActivityUtils.launchActivity(BrandListActivity.this, BrandDetailActivity.class, bundle);
                } else if ("1".equals(brandList.getType())) {
                    ActivityUtils.launchActivity(BrandListActivity.this, SpecialNewDetailActivity.class, bundle);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes case 1 replace the list instead of appending to it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request, so on the reply case 1 sees page > 1 and
                // appends.
                page++;
                initData();
            }
        });
        initData();
    }

    /**
     * The page number, not an item offset, is sent as "start"; loading the third page sends
     * start=3 and limit=10.
     */
    private void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("start", "" + page);
        param.put("limit", "" + pageSize);
        HttpUtils.postSigned(param, "https://www.classroom-app.example/index.php?r=api/version2/brand/list", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                listBean = GsonUtils.fromJson(result, BrandDataBean.class);
                // A code of 1 means success; any other code sends message 2, so the server's
                // message can be shown.
                if (listBean.getCode() == 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The pull or load-more indicator is stopped for every reply, so it never stays
            // spinning; the null check covers the case where recyclerView is no longer bound.
            if (null != recyclerView)
                recyclerView.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 0:
                    Toast.makeText(BrandListActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    BrandDataBean.BrandData data = listBean.getData();
                    if (data != null) {
                        // page == 1 covers both the first load and a refresh, so the list is
                        // replaced; later pages are appended.
                        if (page == 1) {
                            adapter.replaceBrands(data.getList());
                        } else {
                            adapter.addBrands(data.getList());
                        }
                        // The header is added only when the reply has a non-empty banner URL; the
                        // image is then loaded into the newest header.
                        if (data.getBanner() != null && !TextUtils.isEmpty(data.getBanner())) {
                            addBannerHeader();
                            BitmapUtils.INSTANCE.ShowBitmap(bannerView, data.getBanner());
                        }
                    }
                    break;
                case 2:
                    // The toast appears only when the server sent a non-empty message.
                    if (!TextUtils.isEmpty(listBean.getMessage()))
                        Toast.makeText(BrandListActivity.this, listBean.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a reply that arrives after destroy does not reach the adapter
        // or views.
        handler.removeCallbacksAndMessages(null);
    }
}
