/*
 * Connects the group-info screen's views to a MessageGroupInfoActivity. The constructor looks up
 * seven views by id and stores them in the activity's fields. It then attaches debounced click
 * listeners to five views, and all five forward to the activity's single onViewClicked method.
 * Those five views are kept in fields here so that unbind can remove their listeners. Call unbind
 * once, after construction: it clears the activity's view fields and the listeners, and a second
 * call throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.suke.widget.SwitchButton;

public class MessageGroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it for null to reject a repeated call.
     */
    private MessageGroupInfoActivity target;

    /**
     * Each of these five views gets a listener in the constructor, and keeping the reference lets
     * unbind remove it.
     */
    private View viewGroupInfoExit;
    private View viewGroupInfoCodeShow;
    private View viewGroupInfoNoteRl;
    private View viewGroupInfoCodeRl;
    private View viewGroupInfoClear;

    public MessageGroupInfoActivity_ViewBinding(final MessageGroupInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.mGroupInfoTitle = Utils.findRequiredViewAsType(source, R.id.group_info_title, "field 'mGroupInfoTitle'", MyTitle.class);
        target.mGroupInfoRv = Utils.findRequiredViewAsType(source, R.id.group_info_rv, "field 'mGroupInfoRv'", RecyclerView.class);
        target.mGroupInfoName = Utils.findRequiredViewAsType(source, R.id.group_info_name, "field 'mGroupInfoName'", TextView.class);
        // This same group_info_code view is also made clickable below, so it is both a field of
        // the activity and a click source.
        target.mGroupInfoCode = Utils.findRequiredViewAsType(source, R.id.group_info_code, "field 'mGroupInfoCode'", ImageView.class);
        target.mGroupInfoNote = Utils.findRequiredViewAsType(source, R.id.group_info_note, "field 'mGroupInfoNote'", TextView.class);
        target.mGroupInfoSave = Utils.findRequiredViewAsType(source, R.id.group_info_save, "field 'mGroupInfoSave'", SwitchButton.class);
        target.mGroupInfoNoBuling = Utils.findRequiredViewAsType(source, R.id.group_info_no_buling, "field 'mGroupInfoNoBuling'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.group_info_del_and_exit, "method 'onViewClicked'");
        viewGroupInfoExit = view;
        // DebouncingOnClickListener ignores clicks that come right after one it has just handled,
        // so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners call the same method with the clicked view, so the activity
                // has to tell them apart itself, such as by view id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_info_code, "method 'onViewClicked'");
        viewGroupInfoCodeShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_info_note_layout, "method 'onViewClicked'");
        viewGroupInfoNoteRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_info_name_layout, "method 'onViewClicked'");
        viewGroupInfoCodeRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_info_look_more, "method 'onViewClicked'");
        viewGroupInfoClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the field can be nulled before the bindings are cleared.
        MessageGroupInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first means any later call fails the check above instead of clearing
        // things twice.
        this.target = null;

        target.mGroupInfoTitle = null;
        target.mGroupInfoRv = null;
        target.mGroupInfoName = null;
        target.mGroupInfoCode = null;
        target.mGroupInfoNote = null;
        target.mGroupInfoSave = null;
        target.mGroupInfoNoBuling = null;

        // Each anonymous listener captured the activity, so removing it stops these views from
        // keeping the activity reachable.
        viewGroupInfoExit.setOnClickListener(null);
        viewGroupInfoExit = null;
        viewGroupInfoCodeShow.setOnClickListener(null);
        viewGroupInfoCodeShow = null;
        viewGroupInfoNoteRl.setOnClickListener(null);
        viewGroupInfoNoteRl = null;
        viewGroupInfoCodeRl.setOnClickListener(null);
        viewGroupInfoCodeRl = null;
        viewGroupInfoClear.setOnClickListener(null);
        viewGroupInfoClear = null;
    }
}
