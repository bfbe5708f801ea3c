/*
 * Lets older dialog subclasses fit DialogController. The controller's buildDialog hook forwards to
 * the subclass's initDialog, and initMatchDialog passes its arguments unchanged to createDialog.
 */
package com.DalleRex.dallerex.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * DialogController under the names the older dialogs use.
 */
public abstract class BaseDialog extends DialogController {

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract Dialog initDialog(Context context);

    @Override
    public Dialog buildDialog(Context context) {
        return initDialog(context);
    }

    public Dialog initMatchDialog(View customView, Context context, int gravity, int animation) {
        return createDialog(customView, context, gravity, animation);
    }
}
