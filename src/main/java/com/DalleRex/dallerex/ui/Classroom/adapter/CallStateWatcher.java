package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

/**
 * Keeps one call-state listener registered while an adapter's list is on the window, and
 * unregisters it when the list leaves (so also when its screen is destroyed). The live-room chat
 * adapters share it.
 */
final class CallStateWatcher implements View.OnAttachStateChangeListener {
    private final PhoneStateListener listener;

    CallStateWatcher(PhoneStateListener listener) {
        this.listener = listener;
    }

    /** From the adapter's onAttachedToRecyclerView. */
    void attach(RecyclerView list) {
        list.addOnAttachStateChangeListener(this);
        listen(list, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /** From the adapter's onDetachedFromRecyclerView. */
    void detach(RecyclerView list) {
        list.removeOnAttachStateChangeListener(this);
        listen(list, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        listen(v, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        listen(v, PhoneStateListener.LISTEN_NONE);
    }

    private void listen(View list, int events) {
        ((TelephonyManager) list.getContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, events);
    }
}
