/*
 * Inflates the layout id from setContextView, binds annotated views with ButterKnife, and creates
 * a UiHandler tied to this fragment and its activity. Messages sent to that handler arrive in
 * handleMessage. Views are unbound when the fragment's view is destroyed.
 */
package com.DalleRex.dallerex.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.DalleRex.dallerex.ui.widget.UiHandler;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of BaseActivity: inflates setContextView(), binds its views, and offers a
 * main-thread handler whose messages come to handleMessage.
 */
public abstract class BaseFragment extends Fragment implements UiHandler.MessageCallback {
    public Context context;
    public View rootView;
    public UiHandler myHandler;
    public Unbinder unbinder;

    public abstract int setContextView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is stored before onCreateView, so subclasses can use it while building views.
        // Nothing here clears it on detach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContextView(), container, false);
        rootView = view;
        // Binding needs the inflated view, so it must come after inflation. Bound fields are valid
        // only until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        myHandler = new UiHandler(this);
        // The fragment is attached by this point, so getActivity returns its host for the handler.
        myHandler.setActivity(getActivity());
        return view;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset mean a repeated onDestroyView does not call unbind on the
        // same binder twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
