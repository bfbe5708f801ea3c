/*
 * Builds the emotion panel as a seven-column grid over the names from
 * EmotionUtils.EMOTION_STATIC_MAP. A tap on a name inserts that emotion through
 * EmotionClickManager, and a tap on the cell past the last name deletes.
 */
package com.DalleRex.dallerex.ui.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Emotion panel: a grid of emotions plus a delete cell, writing into the EditText attached to the
 * host screen's EmotionClickManager.
 */
public class ChatEmotionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The names list fixes each cell's position, so the click handler and the adapter must
        // both read this same list.
        final List<String> names = new ArrayList<>(EmotionUtils.EMOTION_STATIC_MAP.keySet());
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        // Each cell gets one seventh of the screen width. On a 1080-pixel-wide screen that is 154
        // pixels, since integer division drops the remainder.
        int itemSize = getResources().getDisplayMetrics().widthPixels / 7;
        grid.setAdapter(new EmotionGridAdapter(getActivity(), names, itemSize));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmotionClickManager manager = EmotionClickManager.getInstance(getActivity());
                // The index equal to names.size() is the cell after the last emotion, which is the
                // delete cell. With 20 names, position 20 deletes and positions 0 to 19 insert.
                if (position == names.size()) {
                    manager.delete();
                } else {
                    manager.insert(names.get(position));
                }
            }
        });
        return grid;
    }
}
