/*
 * Base for bottom-anchored dialog fragments whose subclasses supply only a layout id. onCreate
 * applies the dialog style; onCreateView turns off the title, cancelling and the back key,
 * inflates the layout, sizes the window and binds ButterKnife views to the subclass; onDestroyView
 * releases those bindings. Subclasses can read context after onAttach and contentView after
 * onCreateView.
 */
package com.DalleRex.dallerex.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;

public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    protected View contentView;
    protected Context context;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, which the fragment lifecycle runs before onCreate and onCreateView, so
        // both can use it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes both its down and up events, so back
                // never closes the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        contentView = inflater.inflate(getLayoutId(), container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.gravity = Gravity.BOTTOM;
                // Full screen width comes from MyApplication.screenWidth and height wraps the
                // content; the transparent background below lets the layout's own shape show.
                params.width = MyApplication.screenWidth;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; it relies on onCreateView having run, since
        // unbinder is null otherwise.
        unbinder.unbind();
    }
}
