/*
 * Supplies the cells of an emotion picker grid: one square ImageView per emotion name, with its
 * image looked up in EmotionUtils.EMOTION_STATIC_MAP, plus a final delete cell.
 */
package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.DalleRex.dallerex.R;
import java.util.List;

public class EmotionGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> emotionNames;
    private int itemSize;


    public EmotionGridAdapter(Context context, List<String> emotionNames, int itemSize) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // one extra cell for the delete button
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is built on every call; convertView is not reused.
        ImageView imageView = new ImageView(context);
        // Each edge is padded by an eighth of the side; with itemSize 80 that is 10 px per edge,
        // leaving 60 px for the icon.
        imageView.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        // Names fill positions 0 to size-1, so the extra last position is the delete cell; with 20
        // names, position 20 shows the delete icon.
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.emotion_delete);
        } else {
            String emotionName = emotionNames.get(position);
            imageView.setImageResource(EmotionUtils.EMOTION_STATIC_MAP.get(emotionName));
        }
        return imageView;
    }


}
