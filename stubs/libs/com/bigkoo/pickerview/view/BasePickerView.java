// Stand-in for Android-PickerView (com.bigkoo.pickerview): the bottom dialog every picker shows, with a bar of
// cancel / title / confirm above its wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout wheels;
    protected final TextView title;

    protected BasePickerView(Context context, String titleText) {
        this.context = context;
        // This stub always shows the picker in a Dialog, unlike Android-PickerView, which by
        // default adds it to the activity's decor view and uses a dialog only when built as one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(titleText);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFF057DFF);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            dismiss();
            onConfirm();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Called with the wheels' values when confirm is tapped. */
    protected abstract void onConfirm();

    /**
     * The wheels here are platform NumberPickers, unlike Android-PickerView, which draws its own
     * WheelView.
     */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
