/*
 * Shows the detail page for one brand: init reads the brand id and title from the launching
 * Intent, sets up the title bar and a horizontal list, then posts a signed request for the brand
 * info. The network callback parses the reply into detailBean and posts a message to handler, so
 * all view updates run on the handler's thread. Case 1 of the handler then sizes and fills the
 * header image, course list, news banner, logo, accent colour, background and service section. The
 * share button, the guanzhu click handler and showDialog all read the same detailBean and do
 * nothing until a successful reply has been stored.
 */
package com.DalleRex.dallerex.ui.Classroom.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.adapter.BrandClassAdapter;
import com.DalleRex.dallerex.ui.Classroom.brand.bean.BrandDetailBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.ImagePopup;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ShareDialog2;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandDetailActivity extends BaseActivity {
    /**
     * These view fields are assigned by the BrandDetailActivity_ViewBinding constructor from the
     * inflated layout, and cleared again by its unbind.
     */
    @BindView(R.id.topImg)
    ImageView topImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.myTitle)
    MyTitle myTitle;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.brandLogon)
    ImageView brandLogon;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.serviceLayout)
    RelativeLayout serviceLayout;
    @BindView(R.id.brandTip)
    TextView brandTip;

    /**
     * Read from the "id" Intent extra in init and sent as brand_id; a missing extra is sent as an
     * empty string.
     */
    private String brandId;
    /**
     * Written by the Success callback and read by the handler and by the click handlers; it stays
     * null until a reply has been parsed.
     */
    private BrandDetailBean detailBean;
    /**
     * Pixel size of the decoded logo bitmap, used only to keep the logo's aspect ratio when it is
     * scaled to half the screen width.
     */
    private int logoHeight, logoWidth;

    /**
     * Created during activity construction, so it is bound to that thread's Looper and runs the UI
     * updates there, whatever thread the HTTP callback uses.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 0 means the request failed and shows a toast; 1 means the server code was 1 and
            // detailBean holds the data.
            switch (msg.what) {
                case 0:
                    Toast.makeText(BrandDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    BrandDetailBean.BrandDetail data = detailBean.getData();
                    if (data != null) {
                        // The params object is changed in place so the header keeps a 750:1096
                        // ratio; with screenWidth 1080, height = 1080 * 1096 / 750 = 1578 (integer
                        // division).
                        ViewGroup.LayoutParams layoutParams = topImg.getLayoutParams();
                        layoutParams.width = MyApplication.screenWidth;
                        layoutParams.height = layoutParams.width * 1096 / 750;

                        BitmapUtils.INSTANCE.ShowBitmap(topImg, data.getBrand_info().getBanner());

                        // The adapter is attached only when there is at least one course, so an
                        // empty or missing list leaves the RecyclerView with no adapter.
                        if (data.getVideo_course_list() != null && data.getVideo_course_list().size() != 0) {
                            recyclerView.setAdapter(new BrandClassAdapter(BrandDetailActivity.this, data.getVideo_course_list()));
                        }
                        // The news list is walked in order, and banner clicks use the same index
                        // to pick the link.
                        loadNewsBanner(data.getNews());
                        // The logo is decoded to a Bitmap here only to learn its size. A 400x200
                        // logo on a 1080-wide screen gets width 540 and height 200 * 540 / 400 =
                        // 270.
                        Glide.with(MyApplication.getInstance()).
                                load(data.getBrand_info().getLogo()).asBitmap().
                                into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        logoHeight = resource.getHeight();
                                        logoWidth = resource.getWidth();
                                        LogUtils.e(logoWidth);
                                        ViewGroup.LayoutParams lParms = brandLogon.getLayoutParams();
                                        lParms.width = MyApplication.screenWidth / 2;
                                        lParms.height = logoHeight * lParms.width / logoWidth;
                                        brandLogon.setLayoutParams(lParms);
                                    }
                                });
                        // Color.parseColor throws IllegalArgumentException when the server colour
                        // string is not a format it accepts, such as #RRGGBB.
                        guanzhu.setTextColor(Color.parseColor(data.getBrand_info().getColor()));
                        // This second load is the one that shows the logo in brandLogon; the
                        // bitmap target above only resizes the view.
                        Glide.with(MyApplication.getInstance()).load(data.getBrand_info().getLogo()).
                                into(brandLogon);

                        BitmapUtils.INSTANCE.ShowBitmap(background, data.getBrand_info().getBg_img());
                        // The service section is shown only when a group image exists, because
                        // showDialog has nothing to display without it.
                        if (!TextUtils.isEmpty(data.getBrand_info().getGroup_img())) {
                            serviceLayout.setVisibility(View.VISIBLE);
                        }
                        // The scroll view's height is only known after layout, so the background
                        // is sized just before the next draw. The listener removes itself so it
                        // runs once, and returning true lets that draw go ahead.
                        scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                                ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
                                layoutParams.height = scrollView.getHeight();
                                layoutParams.width = MyApplication.screenWidth;
                                background.setLayoutParams(layoutParams);
                                return true;
                            }
                        });
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Sets the banner to a 5:3 box across the screen width, gives it the news images and titles,
     * and opens a news item's link in HrefActivity when it is tapped.
     */
    private void loadNewsBanner(List<BrandDetailBean.BrandDetail.BrandNewsData> newsList) {
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = MyApplication.screenWidth;
        // With screenWidth 1080 the banner is 1080 * 3 / 5 = 648 pixels tall.
        layoutParams.height = layoutParams.width * 3 / 5;
        mBanner.setLayoutParams(layoutParams);
        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // urls and titles are filled in the same order, so index i in each belongs to
        // newsList.get(i).
        for (BrandDetailBean.BrandDetail.BrandNewsData data : newsList) {
            urls.add(data.getImg());
            titles.add(data.getTitle());
        }
        mBanner.setImages(urls);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(BrandDetailActivity.this).load(path).into(imageView);
            }
        });
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int pos) {
                Bundle bundle = new Bundle();
                // pos is the index of the tapped page, which matches newsList because the image
                // list was built in that order.
                bundle.putString("href", newsList.get(pos).getUrl());
                ActivityUtils.launchActivity(BrandDetailActivity.this, HrefActivity.class, bundle);
            }
        });
        // The title list is set after the style so that this style's title bar can show it.
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        mBanner.setBannerTitles(titles);//设置标题
        mBanner.setIndicatorGravity(Gravity.CENTER);
        // start() must come after every setter; it builds the pages from the images, loader and
        // titles set above.
        mBanner.start();
    }

    /**
     * Posts brand_id and sends handler message 0 on failure, 1 when the parsed code is 1, and 2
     * for any other code.
     */
    private void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("brand_id", brandId == null ? "" : brandId);
        HttpUtils.postSigned(param, "https://www.classroom-app.example/index.php?r=api/version2/brand/info", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                // detailBean is assigned before the message is sent, so case 1 always sees the
                // reply that triggered it.
                detailBean = GsonUtils.fromJson(result, BrandDetailBean.class);
                if (detailBean.getCode() == 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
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
        Intent intent = getIntent();
        brandId = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        myTitle.setTitle(title);
        // The title from the Intent is placed inside the fixed consult text shown by the service
        // section.
        brandTip.setText("点击咨询" + title + "品牌客服");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The layout manager must be set before case 1 attaches the adapter, or the RecyclerView
        // cannot lay out any items.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        // The request starts before the share and follow listeners are attached; those listeners
        // check detailBean because a tap can arrive before the reply.
        initData();

        myTitle.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null)
                    return;
                BrandDetailBean.BrandDetail data = detailBean.getData();
                if (data == null)
                    return;
                BrandDetailBean.BrandDetail.ShareInfo info = data.getShare_info();
                // The icon, title, description and link all come from the share block of the
                // loaded reply; the last two strings are passed as given.
                new ShareDialog2(BrandDetailActivity.this, R.style.shareDialog, info.getShare_icon(), info.getShare_title(),
                        info.getShare_desc(), info.getShare_url(), "0", "brand").show();
            }
        });

        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null || detailBean.getData() == null)
                    return;
                BrandDetailBean.BrandDetail.BrandInfo info = detailBean.getData().getBrand_info();
                if (info == null)
                    return;
                if (!TextUtils.isEmpty(info.getMp_img())) {
                    // Shows the brand's mp_img in a square popup two thirds of the screen wide,
                    // 720x720 on a 1080-wide screen, centred over the scroll view.
                    int popupWidth = MyApplication.screenWidth * 2 / 3;
                    // The popup's click listener does nothing, so taps on the image have no
                    // effect.
                    PopupWindow window = ImagePopup.createImagePopup(BrandDetailActivity.this, 3, popupWidth, popupWidth, info.getMp_img(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    window.showAtLocation(scrollView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    protected int setMyLayoutId(Bundle bundle) {
        return R.layout.activity_brand_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending messages so a reply that arrives after destroy does not run handler
        // code against this activity's views.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Same popup as the guanzhu click handler, but it shows group_img; the View argument is not
     * used.
     */
    public void showDialog(View view) {
        if (detailBean == null || detailBean.getData() == null)
            return;
        BrandDetailBean.BrandDetail.BrandInfo info = detailBean.getData().getBrand_info();
        if (info == null)
            return;
        if (!TextUtils.isEmpty(info.getGroup_img())) {
            int popupWidth = MyApplication.screenWidth * 2 / 3;
            PopupWindow window = ImagePopup.createImagePopup(BrandDetailActivity.this, 3, popupWidth, popupWidth, info.getGroup_img(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            window.showAtLocation(scrollView, Gravity.CENTER, 0, 0);
        }
    }

}
