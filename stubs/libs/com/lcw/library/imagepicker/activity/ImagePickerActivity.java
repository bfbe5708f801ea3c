// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker): the picking screen; a grid of the device's images
// (and videos, if shown); taps toggle a pick up to the maximum; "确定" returns the picked paths in "selectItems".
// Its settings come in the intent's extras (the Album stand-in starts it too).
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    private final List<String> items = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private String title;
    private int maxCount;
    private boolean singleType;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        title = in.getStringExtra("title");
        maxCount = in.getIntExtra("maxCount", 1);
        singleType = in.getBooleanExtra("singleType", false);
        ArrayList<String> paths = in.getStringArrayListExtra("imagePaths");
        if (paths != null) picked.addAll(paths);
        // The media store is read on the main thread into one flat list with no folder choice,
        // unlike the lcw picker, which loads in the background and groups items by folder.
        if (in.getBooleanExtra("showImage", true)) query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (in.getBooleanExtra("showVideo", false)) query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, picked));
            finish();
        });
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        final int side = getResources().getDisplayMetrics().widthPixels / 4;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImagePickerActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(side, side));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = items.get(position);
                if (ImagePicker.getInstance().imageLoader != null) ImagePicker.getInstance().imageLoader.loadImage(iv, path);
                else Glide.with(ImagePickerActivity.this).load(path).into(iv);
                iv.setAlpha(picked.contains(path) ? 0.5f : 1f);
                return iv;
            }
        });
        // A tap toggles the pick at once, where the lcw picker opens a full-size preview;
        // loadPreImage is never called in this stub.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            toggle(items.get(position));
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void query(Uri uri) {
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) items.add(c.getString(0));
        } catch (RuntimeException e) {
            // no media store access: an empty grid
        }
    }

    private void toggle(String path) {
        if (picked.remove(path)) {
            showCount();
            return;
        }
        if (singleType && !picked.isEmpty() && MediaFileUtil.isVideoFileType(picked.get(0)) != MediaFileUtil.isVideoFileType(path)) {
            Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
            return;
        }
        if (picked.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        picked.add(path);
        showCount();
    }

    private void showCount() {
        done.setText("确定(" + picked.size() + "/" + maxCount + ")");
    }
}
