/*
 * Displays one training topic's detail page: an HTML description in a WebView, title, price, video
 * count, a horizontal row of buyers and an optional linked-course card. newInstance puts the HTML
 * and the TeacherData into the arguments bundle and hands the pager straight to the instance.
 * onCreateView inflates the layout, looks up every view and gives the root view to the
 * CustomViewPager. onActivityCreated, which runs after onCreateView, reads the arguments and fills
 * those views.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeacherDetailBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.SharePeopleAdapter;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends Fragment {

    /**
     * Copied from the arguments in onActivityCreated; an empty value switches the page to its
     * empty-tip state.
     */
    private String content;

    WebView webView;
    TextView emptyTipView;

    /**
     * Held by each instance, set from its own newInstance call. Unlike content and
     * data, it is not kept in the arguments bundle.
     */
    private CustomViewPager viewPager;

    /**
     * The HTML body and the topic data survive fragment re-creation through the bundle; the pager
     * reference is only a plain field.
     */
    public static ProductFragment newInstance(String content, TeacherDetailBean.TeacherData mData,CustomViewPager customViewpager) {

        Bundle args = new Bundle();
        ProductFragment fragment = new ProductFragment();
        args.putString("content", content);
        args.putSerializable("data", mData);
        fragment.setArguments(args);
        fragment.viewPager = customViewpager;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
            TeacherDetailBean.TeacherData data = (TeacherDetailBean.TeacherData) getArguments().getSerializable("data");
            if (!TextUtils.isEmpty(content)) {
                // The touch listener returns true for every event, so the WebView never gets to
                // scroll or follow links itself.
                webView.loadDataWithBaseURL(null, UiUtils.wrapHtml(content), "text/html", "utf-8", null);
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                emptyTipView.setVisibility(View.GONE);
            } else {
                // Even with no content the WebView loads a wrapped empty page, and the empty tip
                // is shown in its place.
                webView.loadDataWithBaseURL(null, UiUtils.wrapHtml(""), "text/html", "utf-8", null);
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                emptyTipView.setVisibility(View.VISIBLE);
            }
            titleView.setText("【培训专题】"+data.getSpecial_info().getSpecial_name());
            // activity_money wins only when it parses to a value above zero; e.g. "19.9" shows
            // ￥19.9, while "0" or an empty string shows getPrice() instead.
            String money = data.getSpecial_info().getActivity_money();
            if (!TextUtils.isEmpty(money)) {
                if (!(Double.parseDouble(money)>0)) {
                    money = data.getSpecial_info().getPrice();
                }
            } else {
                money = data.getSpecial_info().getPrice();
            }
            priceView.setText("￥"+money);
            lessonCountView.setText("共"+data.getList_nums()+"台手术视频");
            buyerCountView.setText("已有"+data.getSpecial_buy_info().getNum()+"人购买");
            // Copies the buyer entries into a new raw-typed list that is passed to
            // SharePeopleAdapter.
            List list = new ArrayList<>();
            for (int i = 0; i < data.getSpecial_buy_info().getList().size(); i++) {
                list.add(data.getSpecial_buy_info().getList().get(i));
            }
            SharePeopleAdapter adapter = new SharePeopleAdapter(getActivity(), list);
            buyerRecyclerView.setAdapter(adapter);

            // The course card is shown only when both the course info and its image path are
            // present; otherwise it is hidden.
            if (data.getCourse_info() != null && data.getCourse_info().getImg_path() != null) {
                courseLayout.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showRoundImage(courseCover, data.getCourse_info().getImg_path());
                courseTitle.setText(data.getCourse_info().getTitle());
                courseIntro.setText(data.getCourse_info().getInto());
                courseEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle mBundle = new Bundle();
                        // ZhiHuiSchoolActivity receives the course id under the key "id".
                        mBundle.putString("id", data.getCourse_info().getId());
                        ActivityUtils.launchActivity(getActivity(), ZhiHuiSchoolActivity.class, mBundle);
                    }
                });
            } else {
                courseLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looked up in onCreateView and filled in onActivityCreated.
     */
    TextView titleView;
    TextView priceView;
    TextView lessonCountView;
    TextView buyerCountView;
    RecyclerView buyerRecyclerView;
    /**
     * Set to horizontal so the buyer list scrolls sideways.
     */
    LinearLayoutManager layoutManager;

    ImageView courseCover;
    TextView courseTitle;
    TextView courseIntro;
    TextView courseEntry;
    RelativeLayout courseLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_* attributes on the layout's root element are not applied.
        View view = inflater.inflate(R.layout.fragment_product, null);
        emptyTipView = (TextView) view.findViewById(R.id.emptyTip);
        webView = (WebView) view.findViewById(R.id.web_view);
        titleView = (TextView) view.findViewById(R.id.program_detail_title);
        priceView = (TextView) view.findViewById(R.id.program_detail_price);
        lessonCountView = (TextView) view.findViewById(R.id.program_detail_lesson_count);
        buyerCountView = (TextView) view.findViewById(R.id.program_detail_buyer_count);
        buyerRecyclerView = (RecyclerView) view.findViewById(R.id.program_detail_buyer_list);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        buyerRecyclerView.setLayoutManager(layoutManager);

        courseCover = (ImageView) view.findViewById(R.id.course_cover);
        courseTitle = (TextView) view.findViewById(R.id.course_title);
        courseIntro = (TextView) view.findViewById(R.id.course_intro);
        courseEntry = (TextView) view.findViewById(R.id.course_entry);
        courseLayout = (RelativeLayout) view.findViewById(R.id.course_layout);

        // A CustomViewPager container takes precedence over the pager given to newInstance.
        if (container instanceof CustomViewPager) {
            viewPager = (CustomViewPager) container;
        }
        if (viewPager != null) {
            // Always registers the root view under position 0, whatever page this fragment
            // occupies.
            viewPager.setObjectForPosition(view, 0);
        }
        return view;
    }

}
