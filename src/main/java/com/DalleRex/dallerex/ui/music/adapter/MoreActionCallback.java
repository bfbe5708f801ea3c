/*
 * Turns the choices of a row's bottom menu into actions on the row that opened it. It reads the
 * holder, item, captured music and position from the MoreClickListener that built it. Playing and
 * collecting go back to the row holder, the type choice opens one of two detail screens, and the
 * last choice opens a share dialog.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.os.Bundle;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.music.MusicShareDialog;
import com.DalleRex.dallerex.ui.music.activity.MusicWengaoActivity;
import com.DalleRex.dallerex.ui.widget.ItemMenuDialog;
import com.DalleRex.dallerex.utils.ActivityUtils;

class MoreActionCallback implements ItemMenuDialog.ItemMenuListener {
    final MoreClickListener clickListener;

    MoreActionCallback(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTopOption() {
        // Passes the music captured when the row was bound, so play picks between toggling and
        // starting the playlist from that snapshot, as a row tap does.
        clickListener.holder.play(clickListener.music, clickListener.item,clickListener.position);
    }

    @Override
    public void onPlaylistOption() {
        clickListener.holder.toggleCollect(clickListener.position);
    }

    @Override
    public void onTypeOption() {
        // Music type "1" opens the room details screen with the room id and name; any other type
        // opens the text screen with the item's content. A null music type throws here.
        if(clickListener.item.getMusicType().equals("1")){
            Bundle bundle = new Bundle();
            bundle.putString("uid",clickListener.item.getRoomId());
            bundle.putString("title",clickListener.item.getRoom_name());
            ActivityUtils.launchActivity(clickListener.holder.adapter.context, WktDetailsActivity.class,bundle);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("content",clickListener.item.getContent());
            ActivityUtils.launchActivity(clickListener.holder.adapter.context, MusicWengaoActivity.class,bundle);
        }
    }

    @Override
    public void onRemoveOption() {
        String soundId ;
        // Adapter type 0 shares by the item id and other types by the sound id, the same choice
        // play makes for the listen report.
        if(clickListener.holder.adapter.type == 0) {
            soundId = clickListener.item.getId();
        }else{
            soundId = clickListener.item.getSound_id();
        }
        MusicShareDialog shareDialog = new MusicShareDialog(clickListener.holder.adapter.context, R.style.ShareDialogTheme,  clickListener.item.getImg_path(), clickListener.item.getRoom_name(),
                clickListener.item.getTeacherName(),clickListener.item.getShare_url(),soundId,clickListener.item.getPath(),false);
        shareDialog.show();
    }

}
