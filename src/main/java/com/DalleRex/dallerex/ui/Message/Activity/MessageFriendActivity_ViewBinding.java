/*
 * Links MessageFriendActivity's four bound fields, the title, index side bar, swipe list and
 * empty-state text, to views found in a layout, and clears them again. The constructor looks up
 * each id in source and requires a view of the stated type to exist. unbind nulls all four fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class MessageFriendActivity_ViewBinding implements Unbinder {
    private MessageFriendActivity target;

    public MessageFriendActivity_ViewBinding(MessageFriendActivity target, View source) {
        this.target = target;

        target.mMessageGroupTitle = Utils.findRequiredViewAsType(source, R.id.message_group_title, "field 'mMessageGroupTitle'", MyTitle.class);
        target.mMessageGroupWave = Utils.findRequiredViewAsType(source, R.id.message_group_wave, "field 'mMessageGroupWave'", WaveSideBar.class);
        target.mMessageGroupRv = Utils.findRequiredViewAsType(source, R.id.message_group_rv, "field 'mMessageGroupRv'", SwipeMenuListView.class);
        target.mMessageGroupNo = Utils.findRequiredViewAsType(source, R.id.message_group_no, "field 'mMessageGroupNo'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageFriendActivity target = this.target;
        // Guards against unbinding twice, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageGroupTitle = null;
        target.mMessageGroupWave = null;
        target.mMessageGroupRv = null;
        target.mMessageGroupNo = null;
    }
}
