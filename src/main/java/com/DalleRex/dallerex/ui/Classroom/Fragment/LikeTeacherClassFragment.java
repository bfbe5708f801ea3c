/*
 * Lists a teacher's special rooms from a serialized TeacherData argument. newInstance packs the
 * data into the arguments and stores the pager on the instance. onCreateView inflates the list
 * layout, keeps its RecyclerView and passes the view to the pager at position 1. onActivityCreated
 * runs after that and sets a vertical layout manager and a TeacherDetailAdapter over
 * data.getSpecial_room_list().
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeacherDetailBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.TeacherDetailAdapter;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;

public class LikeTeacherClassFragment extends Fragment {
    private CustomViewPager viewPager;
    RecyclerView recyclerView;

    public LikeTeacherClassFragment() {
    }

    public static LikeTeacherClassFragment newInstance(TeacherDetailBean.TeacherData data,CustomViewPager cus) {
        LikeTeacherClassFragment fragment = new LikeTeacherClassFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        // The pager is kept by this instance; a recreated one takes it from its container.
        fragment.viewPager=cus;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the list gets no layout manager or adapter.
        if (args != null) {
            TeacherDetailBean.TeacherData data = (TeacherDetailBean.TeacherData) args.getSerializable("data");
            LinearLayoutManager linelaymanger = new LinearLayoutManager(getContext());
            linelaymanger.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linelaymanger);
            // The adapter receives only the room list rather than the whole TeacherData, together
            // with the fixed string "-1".
            TeacherDetailAdapter adapter = new TeacherDetailAdapter(getContext(), data.getSpecial_room_list(), "-1");
            recyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like_class_layout, null);
        recyclerView = view.findViewById(R.id.special_details_recyclerView);
        // When the container is a CustomViewPager, it overrides whatever newInstance stored, so
        // the view is registered with the pager that hosts it.
        if (container instanceof CustomViewPager) {
            viewPager = (CustomViewPager) container;
        }
        if (viewPager!=null){
            viewPager.setObjectForPosition(view, 1);
        }
        return view;
    }
}
