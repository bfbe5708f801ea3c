/*
 * Shows one image from a list of URLs passed in the intent, chosen by the position extra, in a
 * zoomable PhotoView. A tap closes the screen. A long press opens an action sheet whose first
 * entry saves the shown image, first asking for storage write permission if it has not been
 * granted.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bm.library.PhotoView;

import java.util.ArrayList;

public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.image_pager)
    PhotoView mImagePager;


    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_show_image;
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // Defaults to 0 when no position is passed. The images extra must be present and contain
        // that index, or images.get throws.
        final int position = intent.getIntExtra("position", 0);
        final ArrayList<String> images = intent.getStringArrayListExtra("images");
        mImagePager.enable();
        mImagePager.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only the image at position is loaded; the other URLs in the list are used for nothing
        // but this lookup.
        BitmapUtils.INSTANCE.ShowBitmapLoading(mImagePager, images.get(position));
        mImagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        mImagePager.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Action sheet with two entries: index 0 saves and index 1 cancels, and the
                // listener ignores every index but 0.
                final AlertView alertView = new AlertView(null, null, null, null, new String[]{"保存到本地", "取消"}, ShowImageActivity.this, AlertView.Style.ActionSheet,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int index) {
                                // 判断是否是第0个item
                                if (index == 0) {
                                    // 判断是否已经获取WRITE_EXTERNAL_STORAGE权限
                                    if (ContextCompat.checkSelfPermission(ShowImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        // 请求写入存储权限
                                        ActivityCompat.requestPermissions(ShowImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                                    } else {
                                        MediaUtils.saveImageFromUrl(ShowImageActivity.this, images.get(position));
                                    }
                                }
                            }
                        });
                alertView.setCancelable(true);
                alertView.show();
                // Returning true consumes the long press, so the tap listener does not also close
                // the screen.
                return true;
            }
        });
    }


}
