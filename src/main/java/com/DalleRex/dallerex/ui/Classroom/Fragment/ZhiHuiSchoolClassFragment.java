/*
 * Shows the course list of a school item in a vertical RecyclerView. The data comes from the
 * "data" argument. Tapping an item opens TeachActivity with that course's id. A text view is shown
 * when the adapter has no items. Views are looked up in onCreateView, and onActivityCreated fills
 * them. If a CustomViewPager is available, the list is registered with it at position 1, once in
 * each of those callbacks.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.ZhihuiSchollBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.ZhiHuiSchoolClassesAdapter;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.utils.ActivityUtils;

public class ZhiHuiSchoolClassFragment extends Fragment {


    /**
     * Pager passed to newInstance for this instance only.
     */
    private CustomViewPager viewPager;
    /**
     * Assigned in onCreateView. onActivityCreated relies on it, so it must not be used before the
     * view exists.
     */
    RecyclerView recyclerView;

    public ZhiHuiSchoolClassFragment() {
        // Required empty public constructor
    }


    /**
     * data goes into the arguments so that it is restored with the fragment. The pager is not an
     * argument; it is kept only in an instance field.
     */
    public static ZhiHuiSchoolClassFragment newInstance(ZhihuiSchollBean.ZhiHuiSchoolData data, CustomViewPager viewPager) {
        ZhiHuiSchoolClassFragment zhiHuiSchoolClassFragment = new ZhiHuiSchoolClassFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        zhiHuiSchoolClassFragment.viewPager = viewPager;
        zhiHuiSchoolClassFragment.setArguments(args);
        return zhiHuiSchoolClassFragment;
    }

    /**
     * Made visible only when the adapter starts empty. Nothing in this class hides it again.
     */
    TextView emptyView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // The list registered here is the same one registered in onCreateView. This call repeats
        // that registration once the activity exists.
        if (viewPager != null) {
            viewPager.setObjectForPosition(recyclerView, 1);
        }
        if (args != null) {
            ZhihuiSchollBean.ZhiHuiSchoolData data = (ZhihuiSchollBean.ZhiHuiSchoolData) args.getSerializable("data");
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            ZhiHuiSchoolClassesAdapter adapter = new ZhiHuiSchoolClassesAdapter(getContext(), data);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's tag is cast to CourseVideo. A view tagged with anything
                    // else throws ClassCastException here.
                    ZhihuiSchollBean.ZhiHuiSchoolData.CourseVideo cv = (ZhihuiSchollBean.ZhiHuiSchoolData.CourseVideo) v.getTag();

                    Bundle bundle = new Bundle();
                    bundle.putString("id", cv.getId());
                    ActivityUtils.launchActivity(getActivity(), TeachActivity.class, bundle);
                }
            });
            // Checked once, right after the adapter is built. If the args bundle is missing,
            // nothing here runs and the empty text stays in its layout state.
            if (adapter.getItemCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_zhi_hui_school_class, null);
        recyclerView = view.findViewById(R.id.zhi_hui_school_class_rv);
        emptyView = view.findViewById(R.id.zhi_hui_school_class_empty);
        // When the fragment is recreated, the field set by newInstance is lost. A container that
        // is a CustomViewPager supplies the pager again and replaces any pager passed to
        // newInstance.
        if (container instanceof CustomViewPager) {
            viewPager = (CustomViewPager) container;
        }
        if (viewPager != null) {
            viewPager.setObjectForPosition(recyclerView, 1);
        }
        return view;
    }
}
