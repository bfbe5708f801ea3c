/*
 * Bottom action menu for a list item. The constructor stores the texts and states. onCreate
 * inflates the layout, binds the views and labels, sets a bottom popup animation and attaches the
 * listeners. Each of the four options calls its listener method and then dismisses, while close
 * only dismisses.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class ItemMenuDialog extends Dialog {

    private String title;
    private String subtitle;
    private String playlistState;
    private String typeState;

    /**
     * listener, playlistState and typeState must be non-null. The states are compared with equals
     * during onCreate, and every option click calls the listener directly.
     */
    public ItemMenuDialog(Context context, int themeResId, String title, String subtitle, String playlistState, String typeState, ItemMenuListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.title = title;
        this.subtitle = subtitle;
        this.playlistState = playlistState;
        this.typeState = typeState;

    }

    TextView topOptionView;
    MineListItemLinearLayout typeOptionView;
    MineListItemLinearLayout playlistOptionView;
    MineListItemLinearLayout removeOptionView;
    TextView cancelView;
    TextView subtitleView;
    TextView titleView;
    ItemMenuListener listener;

    private void bindViews() {
        topOptionView = findViewById(R.id.dialog_item_menu_top);
        titleView = findViewById(R.id.dialog_item_menu_title);
        subtitleView = findViewById(R.id.dialog_item_menu_subtitle);
        typeOptionView = findViewById(R.id.dialog_item_menu_type);
        playlistOptionView = findViewById(R.id.dialog_item_menu_playlist);
        removeOptionView = findViewById(R.id.dialog_item_menu_remove);
        cancelView = findViewById(R.id.dialog_item_menu_close);

        // A null or empty title or subtitle keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }

        // Only "0" means the item is not yet in the playlist, which gives the add label and icon.
        // Any other value, including "", shows the remove variant.
        if (playlistState.equals("0")) {
            playlistOptionView.setLeftText("加到播放列表");
            playlistOptionView.setLeftImg(R.drawable.live_moment_function_play_list);
        } else {
            playlistOptionView.setLeftText("移除我的播放列表");
            playlistOptionView.setLeftImg(R.drawable.live_moment_function_delete_all);
        }

        // Only "1" shows the live-room label; every other value shows the transcript label.
        if (typeState.equals("1")) {
            typeOptionView.setLeftText("直播间");
        } else {
            typeOptionView.setLeftText("文稿");
        }

    }

    private void bindListeners() {
        topOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.onTopOption();
                dismiss();
            }
        });
        typeOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeOption();
                dismiss();
            }
        });

        playlistOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlaylistOption();
                dismiss();
            }
        });

        removeOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveOption();
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_item_menu);
        this.setCanceledOnTouchOutside(true);
        bindViews();
        getWindow().setWindowAnimations(R.style.popup_bottom_anim);
        bindListeners();
    }

    public interface ItemMenuListener {
        public void onTopOption();
        public void onPlaylistOption();
        public void onTypeOption();
        public void onRemoveOption();
    }
}
