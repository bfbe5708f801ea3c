/*
 * Shows the details of one school item: title, time, location, teacher, sign-up limit, tags and
 * HTML content. There is also a map button. onCreateView finds the views and registers the root
 * with a CustomViewPager at position 0 when one is known. onActivityCreated then reads the "data"
 * argument and fills the views. A null argument bundle or null data leaves the views as they were
 * inflated. The map button opens MapActivity with the item's city and address. Tags are rendered
 * by an inner adapter, one TextView per string.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.MapActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.ZhihuiSchollBean;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class ZhiHuiSchoolContentFragment extends Fragment {

    /**
     * These are looked up in onCreateView and filled in onActivityCreated, so they are null before
     * the view is created.
     */
    TextView title,time,signLimit,location,mapButton,teacher;
    WebView contentView;
    TagFlowLayout tagLayout;

    public ZhiHuiSchoolContentFragment() {
        // Required empty public constructor
    }


    /**
     * Pager passed to newInstance for this instance only.
     */
    private CustomViewPager viewPager;
    /**
     * data is stored in the arguments so it is kept across recreation. The pager is stored only in
     * an instance field.
     */
    public static ZhiHuiSchoolContentFragment newInstance(ZhihuiSchollBean.ZhiHuiSchoolData data, CustomViewPager viewPager) {
        ZhiHuiSchoolContentFragment zhiHuiSchoolClassFragment = new ZhiHuiSchoolContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("data",data);
        zhiHuiSchoolClassFragment.viewPager = viewPager;
        zhiHuiSchoolClassFragment.setArguments(args);
        return zhiHuiSchoolClassFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args!=null){
            final ZhihuiSchollBean.ZhiHuiSchoolData data = (ZhihuiSchollBean.ZhiHuiSchoolData) args.getSerializable("data");
            // With no data the method returns before the listener is set. The views keep their
            // layout text and the map button does nothing.
            if (data==null){
                return;
            }
            title.setText(data.getTitle());
            // The time is followed by " | ", which separates it from the sign-up limit. A time of
            // 9:00 shows as "9:00 | ".
            time.setText(data.getTime()+" | ");
            location.setText(data.getCity()+" · "+data.getAddress());
            teacher.setText("培训专家："+data.getTeacher());
            // For a limit of 30 this shows "仅限30人".
            signLimit.setText("仅限"+data.getMax_sign_users()+"人");
            TagsAdapter adapter = new TagsAdapter(data.getTags_map());
            tagLayout.setAdapter(adapter);
            // The content is wrapped by UiUtils.wrapHtml, then loaded as UTF-8 HTML with an empty
            // base URL.
            contentView.loadDataWithBaseURL("", UiUtils.wrapHtml(data.getContent()), "text/html", "utf-8", "");
            // data is final so the listener can read it. Each tap opens MapActivity with the
            // item's city and address.
            mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("city",data.getCity());
                    bundle.putString("address",data.getAddress());
                    ActivityUtils.launchActivity(getActivity(),MapActivity.class,bundle);
                }
            });


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_zhi_hui_school_content,null);

        title = view.findViewById(R.id.zhi_hui_school_content_title);
        time = view.findViewById(R.id.zhi_hui_school_content_time);
        signLimit = view.findViewById(R.id.zhi_hui_school_content_sign_limit);
        location = view.findViewById(R.id.zhi_hui_school_content_address_detail);
        mapButton = view.findViewById(R.id.zhi_hui_school_content_map);
        teacher = view.findViewById(R.id.zhi_hui_school_content_teacher);
        TextView signCount = view.findViewById(R.id.zhi_hui_school_content_sign_count);
        TextView status = view.findViewById(R.id.zhi_hui_school_content_status);
        contentView = view.findViewById(R.id.zhi_hui_school_content);
        tagLayout = view.findViewById(R.id.zhi_hui_school_content_tags);
        // A CustomViewPager container overrides any pager passed to newInstance. This also covers
        // a recreated fragment whose field was lost.
        if (container instanceof CustomViewPager) {
            viewPager = (CustomViewPager) container;
        }
        if (viewPager!=null){
            viewPager.setObjectForPosition(view,0);
        }
        return view;
    }


    /**
     * An inner class, so getView can use the enclosing fragment's getContext.
     */
    public class TagsAdapter extends TagAdapter{
        private ArrayList<String> tags;
        /**
         * The same list goes to the superclass and is kept here. The count and labels come from
         * this field, and a null list makes getCount throw.
         */
        public TagsAdapter(ArrayList<String> datas) {
            super(datas);
            tags = datas;
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // The root of the item layout must itself be a TextView, because the inflated view is
            // cast to one directly.
            View view = View.inflate(getContext(),R.layout.item_school_tags,null);
            TextView textView = (TextView) view;
            textView.setText(tags.get(position));
            return view;
        }
    }
}
