/*
 * Binds MusicWengaoActivity's title bar and WebView fields by id and throws if either view is
 * missing from the layout. No click routes are set up, so unbind only nulls the two fields, and a
 * second unbind throws.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MusicWengaoActivity_ViewBinding implements Unbinder {
    private MusicWengaoActivity target;

    public MusicWengaoActivity_ViewBinding(MusicWengaoActivity target, View source) {
        this.target = target;

        target.mMusicWengaoTitle = Utils.findRequiredViewAsType(source, R.id.music_wengao_title, "field 'mMusicWengaoTitle'", MyTitle.class);
        target.mMusicWengaoContent = Utils.findRequiredViewAsType(source, R.id.music_wengao_content, "field 'mMusicWengaoContent'", WebView.class);
    }

    @Override
    public void unbind() {
        MusicWengaoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMusicWengaoTitle = null;
        target.mMusicWengaoContent = null;
    }
}
