/*
 * Opens a bottom menu for one history row when its more button is tapped, and hands the chosen
 * option to MoreActionCallback. The menu shows the room name, type name, collect flag and type
 * flag.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.view.View;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.music.AbstractMusic;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.ui.widget.ItemMenuDialog;

class MoreClickListener implements View.OnClickListener {
    final MusicHisAdapter.MusicHisHolder holder;
    final MusicHisBean.MusicHisList item;
    final AbstractMusic music;
    /**
     * Index as of binding; every later menu action on this row uses it.
     */
    final int position;

    MoreClickListener(MusicHisAdapter.MusicHisHolder holder, MusicHisBean.MusicHisList item, AbstractMusic music, int position) {
        this.holder = holder;
        this.item = item;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ItemMenuDialog(
                holder.adapter.context, R.style.popup_bottom_anim, item.getRoom_name(),item.getType_name(), item.getCollect(), item.getType1(), new MoreActionCallback(this)).show();
    }
}
