/*
 * Shows a vertical list of a special's rooms from a serialized SpecialData argument and opens a
 * detail screen for a tapped room. onCreateView inflates the layout and keeps its RecyclerView.
 * onActivityCreated runs after it and installs the layout manager and adapter, so the field is
 * already set by then. If the fragment has no arguments, the list is left without a manager or an
 * adapter.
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.SpecialDetailBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.SpecialDetailAdapter;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.utils.ActivityUtils;

public class LikeClassFragment extends Fragment {
    /**
     * Static, so every instance shares it; when it is non-null, each inflated view is passed to it
     * with position 1.
     */
    private static CustomViewPager viewPager;
    RecyclerView recyclerView;

    public LikeClassFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing "data" key yields null, which is handed to the adapter as is.
            SpecialDetailBean.SpecialData data = (SpecialDetailBean.SpecialData) args.getSerializable("data");
            LinearLayoutManager linelaymanger = new LinearLayoutManager(getContext());
            linelaymanger.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linelaymanger);
            SpecialDetailAdapter adapter = new SpecialDetailAdapter(getContext(), data);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's tag must hold a SpecialRoom or the cast fails; the room
                    // type then picks the screen to open and the bundle keys it gets.
                    SpecialDetailBean.SpecialRoom room = (SpecialDetailBean.SpecialRoom) v.getTag();
                    //1代表微课堂，其余为流媒体课堂
                    if (room.getType() == 1) {
                        Bundle bundle = new Bundle();
                        // WktDetailsActivity receives the room id under "uid", while the other
                        // branch uses "room_id".
                        bundle.putString("uid", room.getRoom_id());
                        bundle.putString("title", room.getRoom_name());
                        ActivityUtils.launchActivity(getContext(), WktDetailsActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("room_id", room.getRoom_id());
                        bundle.putString("title", room.getRoom_name());
                        // total_users is sent as an empty string rather than left out.
                        bundle.putString("total_users", "");
                        ActivityUtils.launchActivity(getContext(), VideoDetailActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, layout parameters on the layout's root element are not applied from a
        // parent and the view is not attached here; the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.fragment_like_class_layout, null);
        recyclerView = view.findViewById(R.id.special_details_recyclerView);
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, 1);
        }
        return view;
    }
}
