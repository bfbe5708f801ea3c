/*
 * A bottom-sheet menu for one music item. It shows the title and category and offers play, a
 * second entry (live room or transcript), add or remove from the play list, share, and cancel.
 * Every action except cancel first calls the matching MusicDialogListener method and then
 * dismisses. Build it with the seven-argument constructor: findView calls equals on the type
 * strings, and the click handlers call the listener without a null check.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class MusicBottomDialog extends Dialog {

    MusicDialogListener mDialogListener;
    private Context mContext;
    MineListItemLinearLayout mMusicDialogWengao;

    TextView mMusicDialogPlay;
    TextView mMusicDialogTitle;
    TextView mMusicDialogCate;
    MineListItemLinearLayout mMusicDialogAdd;
    MineListItemLinearLayout mMusicDialogShare;
    TextView mMusicDialogCancel;
    private String mMusicTitle;
    private String mMusicCate;
    private String mType;
    private String mMusicType;


    /**
     * This constructor and the protected one leave the title, type strings and listener null, so
     * they only fit if a subclass sets those fields before onCreate.
     */
    public MusicBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MusicBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public MusicBottomDialog(Context context, int theme, String musicTitle, String musicCate, String collect, String musicType, MusicDialogListener listener) {
        super(context, theme);
        mContext = context;
        mDialogListener = listener;
        mMusicTitle = musicTitle;
        mMusicCate = musicCate;
        mType = collect;
        mMusicType = musicType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_bottom_dialog);
        setCanceledOnTouchOutside(true);
        // findView has to run before initView, because initView attaches listeners to the views
        // that findView binds.
        findView();
        getWindow().setWindowAnimations(R.style.bottomShow);
        initView();

    }

    private void initView() {

        // Each handler calls the listener before dismiss(), so the callback runs while the dialog
        // is still showing.
        mMusicDialogPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogListener.setPlayListener();
                dismiss();
            }
        });

        mMusicDialogWengao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogListener.setWenGaoListener();
                dismiss();
            }
        });

        mMusicDialogAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogListener.setAddListener();
                dismiss();
            }
        });


        mMusicDialogShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogListener.setShareListener();
                dismiss();
            }
        });

        mMusicDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 绑定xml控件
     */
    private void findView() {
        mMusicDialogPlay = (TextView) findViewById(R.id.music_dialog_play);
        mMusicDialogTitle = (TextView) findViewById(R.id.music_dialog_title);
        mMusicDialogCate = (TextView) findViewById(R.id.music_dialog_cate);
        mMusicDialogWengao = (MineListItemLinearLayout) findViewById(R.id.music_dialog_wengao);
        mMusicDialogAdd = (MineListItemLinearLayout) findViewById(R.id.music_dialog_add);
        mMusicDialogShare = (MineListItemLinearLayout) findViewById(R.id.music_dialog_share);
        mMusicDialogCancel = (TextView) findViewById(R.id.music_dialog_cancel);

        // 数据填充
        if (!TextUtils.isEmpty(mMusicTitle)) {
            mMusicDialogTitle.setText(mMusicTitle);
        }
        if (!TextUtils.isEmpty(mMusicCate)) {
            mMusicDialogCate.setText(mMusicCate);
        }

        // A collect flag of "0" means the item is not yet in the play list and offers adding it;
        // any other value, such as "1", offers removal. A null flag throws here.
        if (mType.equals("0")) {
            mMusicDialogAdd.setLeftText("加到播放列表");
            mMusicDialogAdd.setLeftImg(R.mipmap.music_add_blue);
        } else {
            mMusicDialogAdd.setLeftText("移除我的播放列表");
            mMusicDialogAdd.setLeftImg(R.mipmap.music_delete_blue);
        }

        // A music type of "1" labels the entry as a live room; every other value labels it as a
        // transcript. The same setWenGaoListener callback fires either way.
        if (mMusicType.equals("1")) {
            mMusicDialogWengao.setLeftText("直播间");
        } else {
            mMusicDialogWengao.setLeftText("文稿");
        }

    }

    /**
     * The caller implements one callback per menu entry; cancel has no callback and only
     * dismisses.
     */
    public interface MusicDialogListener {
         void setPlayListener();
         void setWenGaoListener();
         void setAddListener();
         void setShareListener();
    }
}
