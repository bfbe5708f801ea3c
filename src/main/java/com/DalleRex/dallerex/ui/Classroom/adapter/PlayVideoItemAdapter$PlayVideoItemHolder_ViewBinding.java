/*
 * Binds the row's single title TextView into its holder and releases it on unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class PlayVideoItemAdapter$PlayVideoItemHolder_ViewBinding implements Unbinder {
    private PlayVideoItemAdapter.PlayVideoItemHolder target;

    public PlayVideoItemAdapter$PlayVideoItemHolder_ViewBinding(PlayVideoItemAdapter.PlayVideoItemHolder target, View source) {
        this.target = target;

        // Throws if the row has no TextView with this id; the quoted text names the field in that
        // error.
        target.mInviteName = Utils.findRequiredViewAsType(source, R.id.invite_name, "field 'mInviteName'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayVideoItemAdapter.PlayVideoItemHolder target = this.target;
        // Unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInviteName = null;
    }
}
