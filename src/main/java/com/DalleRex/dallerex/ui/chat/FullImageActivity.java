/*
 * Displays one full-screen image delivered as a sticky FullImageEvent, loading its URL through
 * BitmapUtils, and closes with no transition on tap. Because the event is sticky it still arrives
 * when posted before this activity registers; the handler removes it so a later launch does not
 * show the old image.
 */
package com.DalleRex.dallerex.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.utils.BitmapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the image of the sticky FullImageEvent over the whole screen; a tap closes it.
 */
public class FullImageActivity extends BaseActivity {
    private ImageView image;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_full_image;
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    public void init() {
        super.init();
        image = findViewById(R.id.full_image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Zero enter and exit animations make the close instant.
                overridePendingTransition(0, 0);
            }
        });
        // Registration comes after image is assigned because a pending sticky event is delivered
        // during register and showImage writes into image.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showImage(FullImageEvent event) {
        // Removing the sticky event first means each posted image is shown once only.
        EventBus.getDefault().removeStickyEvent(event);
        BitmapUtils.INSTANCE.ShowBitmap(image, event.getImgUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
